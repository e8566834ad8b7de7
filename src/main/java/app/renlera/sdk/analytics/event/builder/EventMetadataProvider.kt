package app.renlera.sdk.analytics.event.builder

import app.renlera.device.TargetSpec
import app.renlera.sdk.targeting.model.TargetingCheck

/**
 * Visitor property rule: the service compares the stored property, the targeting check holds its
 * answer.
 */
class EventMetadataProvider {
    /**
     * A missing check, a missing id or false all fail; the rule holds only on an explicit true.
     */
    fun holds(rule: TargetSpec.VisitorPropertyTarget, targetingCheck: TargetingCheck?): Boolean =
        targetingCheck?.rules?.get(rule.id) == true
}
