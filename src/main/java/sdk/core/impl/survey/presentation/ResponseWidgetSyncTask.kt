package sdk.core.impl.survey.presentation

import app.renlera.sdk.survey.device.DeviceIdRepository

/**
 * Tells the attached survey screen which channel and survey it shows.
 */
internal class ResponseWidgetSyncTask(
    private val presenter: DeviceIdRepository,
    private val channelId: String,
    private val surveyId: String,
    private val isWhitemark: Boolean,
) {
    /**
     * Runs against whichever screen the monitor holds when invoked, not when the task was built.
     */
    operator fun invoke() {
        presenter.connectivityMonitor.openSurvey(channelId, surveyId, isWhitemark)
    }
}
