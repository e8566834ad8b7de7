package app.renlera.example

import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.renlera.stub.StandInService
import app.renlera.stub.StubMessage
import app.renlera.stub.StubSurvey
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start: runs the example host under Robolectric against the stand-in service, presses the
 * Activity's buttons and prints what the listener and the stand-in received.
 * Run with `mvn -B -q test -Dtest=ExampleRun`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApplication::class)
class ExampleRun {
    companion object {
        private val service = StandInService()

        @BeforeClass
        @JvmStatic
        fun startService() {
            service.addChannel(ExampleApplication.CHANNEL_ID)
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

    private fun run(seconds: Double) {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun press(activity: MainActivity, text: String) {
        val buttons = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout)
        (0 until buttons.childCount).map { buttons.getChildAt(it) as Button }.first { it.text == text }.performClick()
        println("[host] pressed \"$text\"")
        run(2.0)
    }

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        run(3.0)
        press(activity, "Set identity")
        press(activity, "Set properties")

        println("[stand-in] requests: ${service.requests}")
        println("[stand-in] app configs: ${service.appConfigs}")
        println("[stand-in] respondents: ${service.respondents}")
        println("[stand-in] properties: ${service.properties}")
    }
}
