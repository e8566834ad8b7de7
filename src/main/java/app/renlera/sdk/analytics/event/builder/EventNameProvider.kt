package app.renlera.sdk.analytics.event.builder

import app.renlera.device.TargetSpec

/**
 * Screen rule: the current screen (resumed activity or last tracked screen) against the patterns.
 */
class EventNameProvider {
    /**
     * With no current screen the rule fails, even for NOT_EQUAL or NOT_CONTAINS.
     */
    fun holds(rule: TargetSpec.ScreenTarget, currentScreen: String?): Boolean =
        currentScreen != null && rule.operator.matchesList(currentScreen, rule.screenPatternList)
}
