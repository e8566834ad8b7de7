package app.renlera.sdk.analytics.event

/**
 * Checks each survey's targeting rules and starts the first survey whose rules all hold.
 */
interface EventService {
    /**
     * Starts nothing when no survey's rules all hold; the first match is taken in the targeting
     * map's order.
     */
    fun checkTargetingRules()
}
