package app.renlera.sdk.targeting.repository

import app.renlera.sdk.targeting.model.TargetingCheck

/**
 * Asks the service which stateful rules hold for the respondent.
 */
interface Repository {
    /**
     * Null means no check was obtained; targetingMap maps survey ids to their stateful rule ids.
     */
    fun fetchTargetingCheck(channelId: String, respondentId: String, targetingMap: Map<String, List<String>>): TargetingCheck?
}
