/*
 * Drives the example host end to end under Robolectric. Before any test, a StandInService is
 * loaded with one channel's targeting and a four-message survey. The single test builds
 * MainActivity and waits for the targeted survey screen. It answers that screen across a reduce
 * and a reopen through the bubble, then presses each MainActivity button and prints what the
 * service recorded. Time passes only through run, which idles the main looper against the wall
 * clock, so real delays such as the two-second targeting delay actually elapse. Android does not
 * launch survey screens here: startedSurveyScreen builds each RenleraActivity from the intent the
 * SDK recorded.
 */
package app.renlera.example

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.renlera.sdk.R
import app.renlera.sdk.survey.view.RenleraActivity
import app.renlera.stub.StandInService
import app.renlera.stub.StubMessage
import app.renlera.stub.StubSurvey
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * The start: runs the example host under Robolectric against the stand-in service, presses the
 * Activity's buttons and prints what the listener and the stand-in received.
 * Run with `mvn -B -q test -Dtest=ExampleRun`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleRun {
    /**
     * One service serves the whole class: it is started before the first test and shut down after
     * the last.
     */
    companion object {
        private val service = StandInService()

        @BeforeClass
        @JvmStatic
        fun startService() {
            // The survey starts by itself 2 seconds after the Activity shows, once per respondent.
            service.addChannel(ExampleApplication.CHANNEL_ID, """{"${ExampleApplication.SURVEY_ID}": [
                {"id": "screen-1", "type": "screen", "operator": "contains", "value": {"vs": "MainActivity"}},
                {"id": "delay-1", "type": "delay", "value": {"vn": 2}},
                {"id": "multiple-1", "type": "multiple", "value": {"vb": false}}]}""")
            // The test answers the buttons message with its first choice, "Yes", and the
            // five-value score with its fifth, "5". It then types into the input message.
            service.addSurvey(StubSurvey(ExampleApplication.SURVEY_ID, "How was your visit?", listOf(
                StubMessage("text", "Hello! Three quick questions."),
                StubMessage("buttons", "Did you find what you needed?", listOf("Yes", "No")),
                StubMessage("score", "How likely are you to recommend us?", listOf("1", "2", "3", "4", "5")),
                StubMessage("input", "Anything else to tell us?"),
            )))
            service.start()
        }

        @AfterClass
        @JvmStatic
        fun stopService() = service.shutdown()
    }

    /**
     * Each round runs every task queued on the paused main looper and then sleeps 20 ms, until the
     * wall clock passes the deadline. For example, run(1.5) makes about 75 rounds. With 0.0 the
     * end equals the start, so the loop body never runs.
     */
    private fun run(seconds: Double) {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Takes the first child of the content view, which is MainActivity's vertical layout. It
     * clicks the first button whose label matches; first throws if none does.
     */
    private fun press(activity: MainActivity, text: String, seconds: Double = 2.0) {
        val buttons = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout)
        (0 until buttons.childCount).map { buttons.getChildAt(it) as Button }.first { it.text == text }.performClick()
        println("[host] pressed \"$text\"")
        // With seconds 0.0 no idling happens, so the next press follows with the click's work
        // still queued.
        run(seconds)
    }

    /** Android would start the activity the SDK asked for: the host's Robolectric does it here. */
    private fun startedSurveyScreen(): ActivityController<RenleraActivity> {
        // nextStartedActivity removes the recorded intent, so each call consumes exactly one start
        // by the SDK.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The reduced extra marks a screen reopened from the bubble rather than started by
        // targeting.
        println("[host] survey screen opened${if (intent.hasExtra("RENLERA_EXTRA_PARAM_FROM_REDUCED")) " from the bubble" else ""}")
        // setup takes the survey Activity through creation to a resumed, visible state, with the
        // recorded intent as its own.
        return Robolectric.buildActivity(RenleraActivity::class.java, intent).setup()
    }

    /**
     * This is the container of the survey's message widgets; the input step reads its last child
     * as the newest widget.
     */
    private fun widgets(screen: Activity) = screen.findViewById<LinearLayout>(R.id.renlera_survey_widgets)

    /**
     * NATIVE graphics mode on the class makes this draw real pixels into the bitmap, which is
     * written as a PNG under target.
     */
    private fun screenshot(screen: Activity, name: String) {
        val view = screen.window.decorView
        // createBitmap rejects a width or height of zero, which an unlaid-out view can report, so
        // both are raised to at least 1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[host] screenshot ${file.path}")
    }

    private fun choose(screen: Activity, index: Int) {
        // Takes the last RecyclerView among the widgets, which is the newest choice list, so an
        // earlier answered list is not clicked.
        val list = (0 until widgets(screen).childCount).map { widgets(screen).getChildAt(it) }.last { it is RecyclerView } as RecyclerView
        // The list needs a measure and layout pass to bind its view holders. Without it
        // findViewHolderForAdapterPosition finds nothing and the !! throws. The pass gives it at
        // most 1000 px of width and unbounded height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // index is zero-based, so index 4 prints as answer 5.
        println("[host] chose answer ${index + 1}")
        run(1.5)
    }

    @Test
    fun run() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        // After 1 second the two-second delay rule has not yet passed. peekNextStartedActivity
        // only looks, leaving any start in place for startedSurveyScreen.
        run(1.0)
        println("[host] no survey screen after 1 second: ${shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null}")
        // This brings the total to 3.5 seconds, past the delay, so the SDK should have asked for
        // the survey screen.
        run(2.5)
        // The host is paused before the survey screen takes over, as Android would do.
        main.pause()
        var controller = startedSurveyScreen()
        var screen = controller.get()
        run(1.5)
        choose(screen, 0)
        screenshot(screen, "survey-answered-buttons")
        // Reduce keeps the survey going as a bubble on the host Activity, so the screen is torn
        // down and the host resumed.
        screen.findViewById<Button>(R.id.renlera_survey_reduce).performClick()
        println("[host] pressed \"Reduce\"")
        controller.pause().stop().destroy()
        main.resume()
        run(1.0)
        val bubble = activity.findViewById<View>(R.id.renlera_overlay_survey_reduced)
        println("[host] bubble shown on the Activity: ${bubble != null}")
        screenshot(activity, "example-with-bubble")
        // Clicking the bubble makes the SDK start the survey screen again, this time with the
        // reduced extra.
        bubble.performClick()
        main.pause()
        controller = startedSurveyScreen()
        screen = controller.get()
        run(1.5)
        println("[host] widgets on the reopened screen: ${widgets(screen).childCount}")
        // Index 4 is the score "5" on the reopened screen's newest list.
        choose(screen, 4)
        // The last widget is the input message that follows the score.
        val input = widgets(screen).getChildAt(widgets(screen).childCount - 1)
        input.findViewById<EditText>(R.id.renlera_widget_input_text).setText("Great service")
        input.findViewById<Button>(R.id.renlera_widget_input_send).performClick()
        println("[host] sent \"Great service\"")
        run(2.0)
        screenshot(screen, "survey-end")
        println("[host] survey screen finished at the end: ${screen.isFinishing}")
        controller.pause().stop().destroy()
        main.resume()
        // This waits past the delay again with the host resumed. The printed check expects no new
        // start once the survey was answered.
        run(3.0)
        println("[host] no survey screen by itself once answered: ${shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null}")
        press(activity, "Start survey")
        // The 0.0 presses queue two events and two screens back to back; only the last "Track
        // screen" press idles, for two seconds.
        press(activity, "Track event", 0.0)
        press(activity, "Track event", 0.0)
        press(activity, "Track screen", 0.0)
        press(activity, "Track screen")
        press(activity, "Set identity")
        press(activity, "Set properties")

        println("[stand-in] requests: ${service.requests}")
        println("[stand-in] app configs: ${service.appConfigs}")
        println("[stand-in] respondents: ${service.respondents}")
        println("[stand-in] properties: ${service.properties}")
        println("[stand-in] event batches: ${service.eventBatches}")
        // Picks payload.message.payload out of each answer; the casts throw if a response has
        // another shape.
        println("[stand-in] answers: ${service.responses.flatMap { r -> r.answers.map { a -> ((a["payload"] as Map<*, *>)["message"] as Map<*, *>)["payload"] } }}")
    }
}
