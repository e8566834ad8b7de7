package a.a.a.i.actions

import app.survey.interactor.LiveSurveyDependencies

/**
 * Runs the survey screen's actions against the live flow's dependencies.
 */
class WidgetCoordinator(val dependencies: LiveSurveyDependencies) {
    /**
     * Each call builds a new action object around this coordinator.
     */
    suspend fun refreshWidget() = WidgetRefreshAction(this)()

    suspend fun updateWidgets() = WidgetsUpdateAction(this)()

    suspend fun resetSession(visible: Boolean) = SessionResetAction(this, visible)()
}
