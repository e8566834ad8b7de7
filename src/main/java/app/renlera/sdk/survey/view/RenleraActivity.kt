/*
 * Attaches to the ConnectivityMonitor once its container is ready and detaches on destroy, so the
 * monitor can hand it widgets. Each LiveItem becomes one child view of the container. Answering a
 * button, score or input sends the answer on an IO thread, marks the item answered and rebuilds
 * that child in place. Every dependency comes from the component read at construction.
 */
package app.renlera.sdk.survey.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.RenleraComponent
import app.renlera.sdk.R
import app.renlera.sdk.survey.adapter.ButtonsAdapter
import app.renlera.sdk.survey.adapter.ScoreAdapter
import app.renlera.sdk.survey.ui.item.ItemListener
import app.survey.model.LiveButton
import app.survey.model.LiveItem
import app.survey.model.SurveyItem
import app.survey.model.WidgetParameters
import app.survey.widget.SurveyActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The survey screen: shows the session's header and each widget as it comes, and sends answers
 * back over the live socket.
 */
class RenleraActivity : Activity(), SurveyActivity, ItemListener {

    private val component = RenleraComponent.RenleraComponentHolder.component
    /**
     * Declared lateinit, so it must be set in onCreate before any widget is shown.
     */
    private lateinit var widgets: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_renlera_survey)
        widgets = findViewById(R.id.renlera_survey_widgets)
        // Close resets the session with true on an IO thread and finishes at once, without waiting
        // for the reset to end.
        findViewById<Button>(R.id.renlera_survey_close).setOnClickListener {
            val coordinator = component.widgetCoordinator
            CoroutineScope(Dispatchers.IO).launch { coordinator.resetSession(true) }
            finish()
        }
        // Reduce only stores the reduced flag before finishing; unlike close, it leaves the
        // session untouched.
        findViewById<Button>(R.id.renlera_survey_reduce).setOnClickListener {
            component.renleraStorage.setSurveyReduced(true)
            finish()
        }
        component.connectivityMonitor.attach(this)
        val coordinator = component.widgetCoordinator
        // Refresh runs before updateWidgets, both in one IO coroutine that starts after the screen
        // is attached.
        CoroutineScope(Dispatchers.IO).launch {
            coordinator.refreshWidget()
            coordinator.updateWidgets()
        }
    }

    /**
     * Detaches before the superclass teardown so the monitor stops handing widgets to this screen.
     */
    override fun onDestroy() {
        component.connectivityMonitor.detach()
        super.onDestroy()
    }

    /**
     * Fills the header from the stored session's settings; with no session or no settings, the
     * header stays as laid out.
     */
    override fun openSurvey(channelId: String, surveyId: String, isFromDeepLink: Boolean) {
        val settings = component.renleraStorage.getResponseSession()?.settings ?: return
        findViewById<TextView>(R.id.renlera_survey_title).text = settings.title
        findViewById<TextView>(R.id.renlera_survey_subtitle).text = settings.subtitle
        Glide.with(this).load(settings.iconUrl).into(findViewById<ImageView>(R.id.renlera_survey_icon))
    }

    /**
     * Removes every widget view and adds the list in order, so an empty list leaves the screen
     * blank.
     */
    override fun showWidgets(widgetParametersList: List<WidgetParameters>) {
        widgets.removeAllViews()
        widgetParametersList.forEach { showWidget(it) }
    }

    override fun showWidget(widgetParameters: WidgetParameters) {
        // A typing indicator stands only until the next widget comes.
        widgets.findViewWithTag<View>(LiveItem.LiveTypingIndicator)?.let { widgets.removeView(it) }
        widgets.addView(widgetView(widgetParameters))
    }

    /**
     * The when returns the view, so every LiveItem kind needs a branch.
     */
    private fun widgetView(widgetParameters: WidgetParameters): View {
        val settings = widgetParameters.settings
        return when (val item = widgetParameters.item) {
            is LiveItem.LiveMessageText -> TextView(this).apply { text = item.text }
            is LiveItem.LiveButtons -> list(LinearLayoutManager(this)) { replace ->
                ButtonsAdapter(surveyItems(item.buttons, item.isAnswered), this, {
                    // The answer is sent before the list is shrunk, because afterwards only index
                    // 0 exists. Example: tapping index 2 of five buttons sends button 2 and leaves
                    // a one-button list marked answered. The rebuilt row then shows only that
                    // button.
                    answer(item.id, item.buttons[it])
                    item.buttons = listOf(item.buttons[it])
                    item.isAnswered = true
                    replace(widgetParameters)
                }, settings.params?.responseTextColor ?: ANSWERED_COLOR, settings.iconUrl, item.isAnswered)
            }
            is LiveItem.LiveScore -> list(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)) { replace ->
                ScoreAdapter(surveyItems(item.buttons, item.isAnswered), this, {
                    // Same order as for buttons: send, shrink to the tapped score, mark answered,
                    // rebuild.
                    answer(item.id, item.buttons[it])
                    item.buttons = listOf(item.buttons[it])
                    item.isAnswered = true
                    replace(widgetParameters)
                }, settings.iconUrl, item.isAnswered)
            }
            is LiveItem.LiveInput -> inputView(item, widgetParameters)
            // Tagged so that the next showWidget call finds and removes it.
            LiveItem.LiveTypingIndicator -> TextView(this).apply {
                setText(R.string.renlera_survey_typing)
                tag = LiveItem.LiveTypingIndicator
            }
            // Inflated against the container for its layout params but not attached; the caller
            // adds it.
            LiveItem.LiveSeparator -> layoutInflater.inflate(R.layout.view_renlera_widget_separator, widgets, false)
        }
    }

    private fun list(
        layoutManager: RecyclerView.LayoutManager,
        adapter: ((WidgetParameters) -> Unit) -> RecyclerView.Adapter<*>
    ): View = RecyclerView(this).also { list ->
        list.layoutManager = layoutManager
        list.adapter = adapter { answered -> replaceWidget(list, answered) }
    }

    /**
     * An answered input shows only its stored text; otherwise the form is shown with the payload
     * as its hint.
     */
    private fun inputView(item: LiveItem.LiveInput, widgetParameters: WidgetParameters): View {
        if (item.isAnswered) return TextView(this).apply { text = item.answeredText }
        val view = layoutInflater.inflate(R.layout.view_renlera_widget_input, widgets, false)
        val input = view.findViewById<EditText>(R.id.renlera_widget_input_text)
        input.hint = item.payload
        // Sends the field's text, empty if nothing was typed, with no payload. The text is stored
        // on the item, the item is marked answered and the form is swapped for a text view.
        view.findViewById<Button>(R.id.renlera_widget_input_send).setOnClickListener {
            val text = input.text.toString()
            sendResponse(item.id, text, null)
            item.answeredText = text
            item.isAnswered = true
            replaceWidget(view, widgetParameters)
        }
        return view
    }

    /**
     * The index is read before removal so the new view takes the old one's place. If the old view
     * is no longer a child, the index is -1 and the new view is appended.
     */
    private fun replaceWidget(old: View, widgetParameters: WidgetParameters) {
        val index = widgets.indexOfChild(old)
        widgets.removeView(old)
        widgets.addView(widgetView(widgetParameters), index)
    }

    /**
     * One row per button from its emoji and text; a null text becomes empty, and every row gets
     * the given answered flag.
     */
    private fun surveyItems(buttons: List<LiveButton>, answered: Boolean) =
        ArrayList(buttons.map { SurveyItem(it.emoji, it.text ?: "", answered) })

    /**
     * Sends the button's text, or its emoji when the text is null, together with the button's
     * payload.
     */
    private fun answer(messageId: String, button: LiveButton) =
        sendResponse(messageId, button.text ?: button.emoji, button.payload)

    /**
     * The repository is read here, then the send runs on an IO thread and is not awaited.
     */
    private fun sendResponse(messageId: String, text: String, payload: String?) {
        val liveSurveyRepository = component.liveSurveyRepository
        CoroutineScope(Dispatchers.IO).launch { liveSurveyRepository.sendResponse(messageId, text, payload) }
    }

    companion object {
        /**
         * Button text colour used when the session settings give none.
         */
        private const val ANSWERED_COLOR = "#0D47A1"
    }
}
