/*
 * Writes targeting rules as JSON into the test service's channel. It then checks, by whether the
 * service records a response, which surveys a resumed activity starts.
 */
package app.renlera.sdk

import android.app.Activity
import app.renlera.stub.StandInService
import app.renlera.stub.StubMessage
import app.renlera.stub.StubSurvey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 8: while an activity is resumed, a survey whose rules all hold starts by itself. */
@RunWith(RobolectricTestRunner::class)
class TargetingTest {
    private var service: StandInService? = null

    @After
    fun tearDown() {
        service?.shutdown()
    }

    /**
     * Builds one rule object. A null operator is written as JSON null and any other operator is
     * quoted. The value is inserted raw, so callers pass JSON.
     */
    private fun rule(id: String, type: String, operator: String?, value: String) =
        """{"id": "$id", "type": "$type", "operator": ${operator?.let { "\"$it\"" }}, "value": $value}"""

    /**
     * Serializes the map as an object from survey id to its rule array and gives each survey a
     * single text message. It then starts the SDK and waits for a respondent, so targeting has an
     * identity to check against.
     */
    private fun startWith(targeting: Map<String, List<String>>): StandInService {
        val json = targeting.entries.joinToString(",", "{", "}") { (survey, rules) -> "\"$survey\": [${rules.joinToString(",")}]" }
        val service = TestHost.service(json).also { service = it }
        targeting.keys.forEach { service.addSurvey(StubSurvey(it, it, listOf(StubMessage("text", "Hi")))) }
        TestHost.start()
        TestHost.await("identity") { TestHost.component.renleraStorage.respondentId != null }
        return service
    }

    /**
     * A started survey shows up as a response on the service, so the survey ids of the responses
     * list what started.
     */
    private fun startedSurveys(service: StandInService) = service.responses.map { it.survey.id }

    @Test
    fun surveyWhoseRulesHoldStartsByItselfAfterItsDelay() {
        val service = startWith(mapOf("survey-1" to listOf(
            rule("screen", "screen", "contains", """{"vs": "Activity"}"""),
            rule("delay", "delay", null, """{"vn": 1}"""),
            rule("multiple", "multiple", null, """{"vb": false}"""))))

        Robolectric.buildActivity(Activity::class.java).setup()

        TestHost.await("started by itself") { startedSurveys(service) == listOf("survey-1") }
    }

    @Test
    fun surveyWithAFailingRuleDoesNotStart() {
        // Each survey fails on a different rule: a screen that is not current, a desktop device,
        // language xx, a country not-equal to the JVM's own, an unsupported browser rule, a
        // visitor property, and multiple set false for a survey already answered.
        val service = startWith(mapOf(
            "other-screen" to listOf(rule("s", "screen", "equal", """{"vs_arr": ["OtherActivity"]}""")),
            "other-device" to listOf(rule("d", "device", "equal", """{"vs_arr": ["desktop"]}""")),
            "other-language" to listOf(rule("l", "language", "equal", """{"vs": "xx"}""")),
            "other-country" to listOf(rule("c", "country", "not equal", """{"vs": "${java.util.Locale.getDefault().country}"}""")),
            "unsupported" to listOf(rule("u", "browser", "equal", """{"vs": "any"}""")),
            "unknown-property" to listOf(rule("v", "visitor_property", "equal", """{"vs_arr": ["plan", "pro"]}""")),
            "answered" to listOf(rule("m", "multiple", null, """{"vb": false}""")),
        ))
        // A completed earlier response for this respondent is what makes the multiple:false rule
        // fail for "answered".
        service.responses.add(StandInService.StubResponse("old", "t", TestHost.component.renleraStorage.respondentId!!,
            StubSurvey("answered", "answered", emptyList())).apply { completedAt = java.time.OffsetDateTime.now() })

        Robolectric.buildActivity(Activity::class.java).setup()
        TestHost.await("targeting checked") { service.requests.any { it.endsWith("/targeting/check") } }
        // Extra settles give any delayed start time to happen before the test asserts that no
        // response request was made.
        repeat(4) { TestHost.settle() }

        assertTrue(service.requests.none { it.endsWith("/response") })
    }
}
