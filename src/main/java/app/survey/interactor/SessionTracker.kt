package app.survey.interactor

import app.renlera.sdk.command.SurveyCommand
import app.renlera.sdk.command.dispatch.CommandDispatcher

/**
 * Starts a survey through the dispatcher, for the host's call and for the targeting rules.
 */
class SessionTracker(private val commandDispatcher: CommandDispatcher) {
    /**
     * Only dispatches a StartSurvey command; this class starts no session itself.
     */
    fun startSurvey(surveyId: String) {
        commandDispatcher.dispatch(SurveyCommand.StartSurvey(surveyId))
    }
}
