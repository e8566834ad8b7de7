/*
 * A survey screen attaches itself on create and detaches on destroy. SurveyActivity has the same
 * three display calls as the monitor, so the monitor can pass each call to the attached screen.
 */
package app.survey.widget

import app.survey.model.WidgetParameters

/**
 * Hands widgets to the survey screen that is attached to it.
 */
interface ConnectivityMonitor {
    fun attach(activity: SurveyActivity)
    fun detach()
    fun showWidget(widgetParameters: WidgetParameters)
    fun showWidgets(widgetParametersList: List<WidgetParameters>)
    fun openSurvey(channelId: String, surveyId: String, isFromDeepLink: Boolean)
}

interface SurveyActivity {
    fun showWidget(widgetParameters: WidgetParameters)
    fun showWidgets(widgetParametersList: List<WidgetParameters>)
    fun openSurvey(channelId: String, surveyId: String, isFromDeepLink: Boolean)
}
