package app.renlera.sdk.analytics.event.builder

import app.renlera.device.TargetSpec
import app.renlera.sdk.targeting.model.TargetingCheck

/**
 * Multiple and recurrence rules: they hold when the stored targeting check says so.
 */
class EventPayloadProvider {
    /**
     * Takes any TargetSpec and reads only its id; a missing check or id fails.
     */
    fun holds(rule: TargetSpec, targetingCheck: TargetingCheck?): Boolean =
        targetingCheck?.rules?.get(rule.id) == true
}
