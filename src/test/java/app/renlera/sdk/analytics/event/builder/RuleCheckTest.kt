/*
 * Unit-tests the targeting rule evaluators and the JSON-to-rule mapping without Android or
 * network. A fixed device reports mobile, fr and CA, and a fixed clock drives the delay rule. Each
 * evaluator is called through holds with one TargetSpec and any observed value it needs, such as a
 * screen name, a start time or a targeting check. The last test maps a JSON channel and checks the
 * kind of each rule and which kinds are stateful.
 */
package app.renlera.sdk.analytics.event.builder

import app.renlera.device.ConditionOperator
import app.renlera.device.DeviceType
import app.renlera.device.TargetSpec
import app.renlera.sdk.analytics.repository.DeviceConfigurationRepository
import app.renlera.sdk.mapping.isStatefulRule
import app.renlera.sdk.mapping.toOperatorMatcher
import app.renlera.sdk.mapping.toTargetingChannel
import app.renlera.sdk.repository.model.JsonChannel
import app.renlera.sdk.repository.model.JsonTarget
import app.renlera.sdk.repository.model.JsonTargetValue
import app.renlera.sdk.targeting.model.TargetingCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class RuleCheckTest {
    private val device = object : DeviceConfigurationRepository {
        override fun getDeviceType() = DeviceType.MOBILE
        override fun getLanguage() = "fr"
        override fun getCountry() = "CA"
    }

    @Test
    fun operatorsCompareTheObservedValueWithTheRuleValue() {
        // EQUAL is case-sensitive, CONTAINS checks that the observed value contains the rule
        // value, and UNKNOWN returns false even for equal strings.
        assertTrue(ConditionOperator.EQUAL.toOperatorMatcher()("Main", "Main"))
        assertFalse(ConditionOperator.EQUAL.toOperatorMatcher()("Main", "main"))
        assertTrue(ConditionOperator.NOT_EQUAL.toOperatorMatcher()("Main", "Cart"))
        assertTrue(ConditionOperator.CONTAINS.toOperatorMatcher()("app.MainActivity", "Main"))
        assertFalse(ConditionOperator.NOT_CONTAINS.toOperatorMatcher()("app.MainActivity", "Main"))
        assertFalse(ConditionOperator.UNKNOWN.toOperatorMatcher()("Main", "Main"))
    }

    @Test
    fun screenRuleHoldsForAnyPatternAndItsNegationForNone() {
        val screens = listOf("Cart", "Main")
        // CONTAINS holds when any listed screen is part of the name. NOT_CONTAINS fails because
        // Main matches, and EQUAL fails for a null screen name.
        assertTrue(EventNameProvider().holds(TargetSpec.ScreenTarget("s", ConditionOperator.CONTAINS, screens), "app.MainActivity"))
        assertFalse(EventNameProvider().holds(TargetSpec.ScreenTarget("s", ConditionOperator.NOT_CONTAINS, screens), "app.MainActivity"))
        assertTrue(EventNameProvider().holds(TargetSpec.ScreenTarget("s", ConditionOperator.NOT_EQUAL, screens), "Receipt"))
        assertFalse(EventNameProvider().holds(TargetSpec.ScreenTarget("s", ConditionOperator.EQUAL, screens), null))
    }

    @Test
    fun deviceLanguageCountryAndDelayRules() {
        // A device rule with EQUAL holds when the device type is in its list; NOT_EQUAL fails when
        // the device type is listed.
        assertTrue(EventRequest(device).holds(TargetSpec.DeviceTarget("d", ConditionOperator.EQUAL, listOf(DeviceType.TABLET, DeviceType.MOBILE))))
        assertFalse(EventRequest(device).holds(TargetSpec.DeviceTarget("d", ConditionOperator.NOT_EQUAL, listOf(DeviceType.MOBILE))))
        assertTrue(EventBatch(device).holds(TargetSpec.LanguageTarget("l", ConditionOperator.EQUAL, "fr")))
        assertFalse(EventBatch(device).holds(TargetSpec.CountryTarget("c", ConditionOperator.EQUAL, "FR")))

        // The clock is 2 seconds after the start time, so a 2-second delay holds and a 3-second
        // one does not: the delay is met once elapsed seconds reach it.
        val start = LocalDateTime.of(2026, 1, 1, 12, 0, 0)
        val clock = Clock.fixed(Instant.parse("2026-01-01T12:00:02Z"), ZoneOffset.UTC)
        assertTrue(EventFactory(clock).holds(TargetSpec.DelayTarget("t", 2), start))
        assertFalse(EventFactory(clock).holds(TargetSpec.DelayTarget("t", 3), start))
    }

    @Test
    fun statefulRulesFollowTheTargetingCheckAndFailWithoutOne() {
        // The check maps rule ids to results. m is true and holds, recurrence rule r has no entry
        // and fails, v is false, and a null check makes the multiple rule fail.
        val check = TargetingCheck(null, mapOf("m" to true, "v" to false))
        assertTrue(EventPayloadProvider().holds(TargetSpec.MultipleTarget("m", false), check))
        assertFalse(EventPayloadProvider().holds(TargetSpec.RecurrenceTarget("r", 60), check))
        assertFalse(EventPayloadProvider().holds(TargetSpec.MultipleTarget("m", false), null))
        assertFalse(EventMetadataProvider().holds(TargetSpec.VisitorPropertyTarget("v"), check))
    }

    @Test
    fun channelRulesMapToTheirKinds() {
        fun target(type: String, operator: String?, value: JsonTargetValue) = JsonTarget(type, type, operator, value)
        // Each JsonTarget uses its type as its id as well. "not contains" maps to NOT_CONTAINS, a
        // single vs becomes a one-item list, the device name watch becomes UNKNOWN, vn becomes the
        // recurrence count, visitor_property keeps only its id, and browser becomes
        // NotSupportedTarget.
        val channel = JsonChannel("c", "app", mapOf("s" to listOf(
            target("screen", "not contains", JsonTargetValue(vs = "Main")),
            target("device", "equal", JsonTargetValue(vsArr = listOf("tablet", "watch"))),
            target("recurrence", null, JsonTargetValue(vn = 7)),
            target("visitor_property", "equal", JsonTargetValue(vsArr = listOf("plan", "pro"))),
            target("browser", "equal", JsonTargetValue(vs = "x")),
        ))).toTargetingChannel()

        assertEquals(listOf(
            TargetSpec.ScreenTarget("screen", ConditionOperator.NOT_CONTAINS, listOf("Main")),
            TargetSpec.DeviceTarget("device", ConditionOperator.EQUAL, listOf(DeviceType.TABLET, DeviceType.UNKNOWN)),
            TargetSpec.RecurrenceTarget("recurrence", 7),
            TargetSpec.VisitorPropertyTarget("visitor_property"),
            TargetSpec.NotSupportedTarget("browser"),
        ), channel.targeting.getValue("s"))
        // Of the five rules, only recurrence and visitor_property count as stateful, the kinds the
        // TargetingCheck test evaluates from a check.
        assertEquals(listOf(false, false, true, true, false), channel.targeting.getValue("s").map { it.isStatefulRule() })
    }
}
