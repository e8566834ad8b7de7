/*
 * Runs surveys end to end under Robolectric. The test service holds a two-message survey, buttons
 * then a text input; the SDK is started and asked to start it, and the test builds RenleraActivity
 * from the intent the SDK launched. The number of children in the widget container marks progress:
 * two once the first question is shown and four once the input widget appears. Helpers find that
 * container and click the first row of its RecyclerView. Other tests cover reducing to a bubble
 * and reopening, icon loading, a widget sync with no session, and adapter rows being rebound.
 */
package app.renlera.sdk

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.renlera.sdk.survey.adapter.ButtonsAdapter
import app.renlera.sdk.survey.adapter.ScoreAdapter
import app.renlera.sdk.survey.ui.item.ItemListener
import app.renlera.sdk.survey.view.RenleraActivity
import app.renlera.stub.StandInService
import app.renlera.stub.StubMessage
import app.renlera.stub.StubSurvey
import app.survey.model.SurveyItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Jobs 6 and 7: the live survey on its screen, reduced to the bubble and reopened. */
@RunWith(RobolectricTestRunner::class)
class SurveyTest {
    private val service: StandInService = TestHost.service().apply {
        addSurvey(StubSurvey("survey-1", "Visit", listOf(
            StubMessage("buttons", "Found it?", listOf("Yes", "No")),
            StubMessage("input", "Anything else?"),
        )))
    }

    @After
    fun tearDown() = service.shutdown()

    /**
     * Robolectric records started activities instead of launching them. This waits for the SDK's
     * intent and builds the screen from it; nextStartedActivity consumes the intent, so a later
     * call waits for a new one.
     */
    private fun openedScreen(): ActivityController<RenleraActivity> {
        TestHost.await("screen requested") { shadowOf(TestHost.application()).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(RenleraActivity::class.java, shadowOf(TestHost.application()).nextStartedActivity).setup()
    }

    private fun widgets(screen: Activity) = screen.findViewById<LinearLayout>(R.id.renlera_survey_widgets)

    private fun chooseFirst(screen: Activity) {
        val list = (0 until widgets(screen).childCount).map { widgets(screen).getChildAt(it) }.first { it is RecyclerView } as RecyclerView
        // The RecyclerView creates no row holders until it is measured and laid out, so without
        // these two calls the position-0 lookup would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 500, 500)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    private fun started(): RenleraActivity {
        val renlera = TestHost.start()
        TestHost.await("identity") { TestHost.component.renleraStorage.respondentId != null }
        renlera.startSurvey("survey-1")
        val screen = openedScreen().get()
        TestHost.await("question shown") { widgets(screen).childCount == 2 }
        return screen
    }

    @Test
    fun startedSurveyShowsEachWidgetSendsTheAnswersAndClosesAtTheEnd() {
        val screen = started()
        chooseFirst(screen)

        // Four children once the input widget is shown; the input is taken as the last child,
        // index 3.
        TestHost.await("input shown") { widgets(screen).childCount == 4 }
        val input = widgets(screen).getChildAt(3)
        input.findViewById<android.widget.EditText>(R.id.renlera_widget_input_text).setText("Fine")
        input.findViewById<View>(R.id.renlera_widget_input_send).performClick()

        TestHost.await("closed at the end") { screen.isFinishing }
        // Each answer is read through payload, message, payload and response down to text. The
        // survey yields a single response that holds both answers in the order they were given.
        val answers = service.responses.single().answers.map { ((it["payload"] as Map<*, *>)["message"] as Map<*, *>)["payload"] }
        assertEquals(listOf("Yes", "Fine"), answers.map { ((it as Map<*, *>)["response"] as Map<*, *>)["text"] })
    }

    @Test
    fun reducedSurveyShowsTheBubbleAndReopensWithItsWidgets() {
        val screen = started()
        chooseFirst(screen)
        TestHost.await("input shown") { widgets(screen).childCount == 4 }

        // Reduce finishes the screen at once. The next activity that resumes shows the bubble
        // overlay, and clicking the bubble launches the screen again with the from-reduced extra
        // set.
        screen.findViewById<View>(R.id.renlera_survey_reduce).performClick()
        assertTrue(screen.isFinishing)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bubble = host.findViewById<View>(R.id.renlera_overlay_survey_reduced)
        bubble.performClick()

        val reopened = openedScreen()
        assertTrue(reopened.intent.getBooleanExtra("RENLERA_EXTRA_PARAM_FROM_REDUCED", false))
        // The reopened screen gets back all four widgets, and the bubble is gone from the host.
        TestHost.await("widgets synced") { widgets(reopened.get()).childCount == 4 }
        assertEquals(null, host.findViewById<View>(R.id.renlera_overlay_survey_reduced))
    }

    @Test
    fun aStartedSurveyLoadsTheIconOfItsSession() {
        // The icon URL is built from the renlera.api.url system property, so the SDK fetches it
        // from the test service, which logs it under /rpc/. The request list is read while holding
        // the service's lock.
        val icon = System.getProperty("renlera.api.url") + "icon.png"
        service.addSurvey(StubSurvey("survey-2", "Icon", listOf(StubMessage("text", "Hi")), icon))
        val renlera = TestHost.start()
        TestHost.await("identity") { TestHost.component.renleraStorage.respondentId != null }
        renlera.startSurvey("survey-2")

        TestHost.await("icon fetched") { synchronized(service) { service.requests.contains("GET /rpc/icon.png") } }
    }

    @Test
    fun widgetsSyncWithNoSessionCachedDoesNothing() {
        TestHost.start()
        // No response session is cached, so updateWidgets must return without throwing; the test
        // has no assertion beyond that.
        runBlocking { TestHost.component.widgetCoordinator.updateWidgets() }
    }

    @Test
    fun aRecycledRowLosesTheAnsweredLook() {
        val parent = RecyclerView(TestHost.application()).apply { layoutManager = LinearLayoutManager(context) }
        // The first item is flagged true and the second false. A row bound to the first and then
        // rebound to the second must match a freshly created row.
        val items = arrayListOf(SurveyItem("1", "Yes", true), SurveyItem("2", "No", false))
        val buttons = ButtonsAdapter(items, object : ItemListener {}, {}, "#0D47A1", null, false)
        val freshRow = buttons.onCreateViewHolder(parent, 0)
        val row = buttons.onCreateViewHolder(parent, 0).also { buttons.onBindViewHolder(it, 0) }
        buttons.onBindViewHolder(row, 1)
        assertEquals(freshRow.textView.currentTextColor, row.textView.currentTextColor)
        assertEquals(freshRow.textView.textSize, row.textView.textSize)

        // Same check for the score adapter, comparing the icon's text size and its layout width.
        val score = ScoreAdapter(items, object : ItemListener {}, {}, null, false)
        val freshItem = score.onCreateViewHolder(parent, 0)
        val item = score.onCreateViewHolder(parent, 0).also { score.onBindViewHolder(it, 0) }
        score.onBindViewHolder(item, 1)
        assertEquals(freshItem.icon.textSize, item.icon.textSize)
        assertEquals(freshItem.icon.layoutParams.width, item.icon.layoutParams.width)
    }
}
