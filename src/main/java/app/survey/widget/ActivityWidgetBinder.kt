/*
 * Forwards widget and survey-opening calls to whichever SurveyActivity is attached between attach
 * and detach.
 */
package app.survey.widget

import app.survey.model.WidgetParameters
import javax.inject.Inject

class ActivityWidgetBinder @Inject constructor() : ConnectivityMonitor {

    /**
     * While no activity is attached, every forwarding call below does nothing, because it uses a
     * safe call.
     */
    var activity: SurveyActivity? = null

    override fun attach(activity: SurveyActivity) {
        this.activity = activity
    }

    override fun detach() {
        this.activity = null
    }

    override fun showWidget(widgetParameters: WidgetParameters) {
        activity?.showWidget(widgetParameters)
    }

    override fun showWidgets(widgetParametersList: List<WidgetParameters>) {
        activity?.showWidgets(widgetParametersList)
    }

    override fun openSurvey(channelId: String, surveyId: String, isFromDeepLink: Boolean) {
        activity?.openSurvey(channelId, surveyId, isFromDeepLink)
    }
}
