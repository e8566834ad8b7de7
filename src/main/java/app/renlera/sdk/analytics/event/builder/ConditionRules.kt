package app.renlera.sdk.analytics.event.builder

import app.renlera.device.ConditionOperator
import app.renlera.sdk.mapping.toOperatorMatcher

/**
 * A negative operator holds when no listed value matches, a positive one when any does.
 */
internal fun ConditionOperator.matchesList(observed: String, values: List<String>): Boolean {
    val matcher = toOperatorMatcher()
    // e.g. observed "Home" with NOT_EQUAL [Home, Cart] fails, because the matcher is false for
    // Home. With an empty list, a negative operator holds and a positive one fails.
    return if (this == ConditionOperator.NOT_EQUAL || this == ConditionOperator.NOT_CONTAINS) {
        values.all { matcher(observed, it) }
    } else {
        values.any { matcher(observed, it) }
    }
}
