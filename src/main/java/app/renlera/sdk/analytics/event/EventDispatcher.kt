package app.renlera.sdk.analytics.event

/**
 * Fetches the channel's targeting again, starts the session time and stores the targeting check.
 */
interface EventDispatcher {
    /**
     * Takes no arguments: the channel and the respondent come from what the session has stored.
     */
    fun refreshTargeting()
}
