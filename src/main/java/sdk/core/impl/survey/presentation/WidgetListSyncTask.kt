package sdk.core.impl.survey.presentation

import app.renlera.sdk.survey.device.DeviceIdRepository
import app.survey.model.WidgetParameters

/**
 * Hands the attached survey screen every widget received so far.
 */
internal class WidgetListSyncTask(
    private val presenter: DeviceIdRepository,
    private val respondentEvents: List<WidgetParameters>,
) {
    /**
     * Replaces nothing by itself; the screen receives the full list in one call.
     */
    operator fun invoke() {
        presenter.connectivityMonitor.showWidgets(respondentEvents)
    }
}
