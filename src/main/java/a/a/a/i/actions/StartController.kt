/*
 * Launches the survey start in the caller's scope and returns at once; the session tracker does
 * the work inside the coroutine.
 */
package a.a.a.i.actions

import app.survey.interactor.SessionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartController(private val sessionTracker: SessionTracker) {
    fun startSurvey(surveyId: String, scope: CoroutineScope) {
        scope.launch {
            sessionTracker.startSurvey(surveyId)
        }
    }
}
