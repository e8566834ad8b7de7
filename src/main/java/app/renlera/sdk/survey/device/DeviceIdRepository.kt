package app.renlera.sdk.survey.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.renlera.sdk.survey.view.RenleraActivity
import app.survey.model.LiveItem
import app.survey.model.ResponseSettings
import app.survey.model.WidgetParameters
import app.survey.widget.ActivityWidgetBinder
import app.survey.widget.ConnectivityMonitor
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Presenter of the survey screen: opens it with the first widget, hands it each widget, and
 * closes it at the end of the response.
 */
class DeviceIdRepository(
    private val context: Context,
    val connectivityMonitor: ConnectivityMonitor,
) {
    /**
     * Preloads the icon into Glide's cache so the screen can show it without a further download.
     */
    fun startLoadingIcon(url: String, scope: CoroutineScope) {
        scope.launch {
            Glide.with(context).load(url).preload()
        }
    }

    /**
     * Finishes the survey screen only when the monitor is an ActivityWidgetBinder holding an
     * Activity; otherwise nothing happens.
     */
    fun startLoading(scope: CoroutineScope) {
        scope.launch {
            ((connectivityMonitor as? ActivityWidgetBinder)?.activity as? Activity)?.finish()
        }
    }

    /**
     * Always runs on the main thread. The first widget opens the screen rather than being passed
     * on; later widgets go to the monitor.
     */
    fun showItem(item: LiveItem, isFirst: Boolean, settings: ResponseSettings) {
        CoroutineScope(Dispatchers.Main).launch {
            if (isFirst) {
                // The screen reads the widgets stored by then when it is created.
                context.startActivity(
                    Intent(context, RenleraActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } else {
                connectivityMonitor.showWidget(toLiveItem(item, isFirst, settings))
            }
        }
    }

    fun toLiveItem(item: LiveItem, isFirst: Boolean, settings: ResponseSettings): WidgetParameters =
        WidgetParameters(item, isFirst, settings)
}
