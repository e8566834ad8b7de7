package app.renlera.sdk

import android.app.Application
import android.os.Looper
import app.di.RenleraComponent
import app.renlera.stub.StandInService
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host app as Robolectric gives it (example/AndroidManifest.xml), and a started stand-in
 * service with one channel.
 */
object TestHost {
    const val CHANNEL = "channel-1"

    fun application(): Application = RuntimeEnvironment.getApplication()

    /**
     * The channel is added before the service starts, so the first fetch finds it.
     */
    fun service(targetingJson: String = "{}"): StandInService =
        StandInService().apply { addChannel(CHANNEL, targetingJson); start() }

    /** Builds Renlera like a host and records what its listener receives. */
    fun start(
        lines: MutableList<String> = CopyOnWriteArrayList(),
        visitorId: String? = "visitor-1",
        properties: HashMap<String, Any>? = null,
        channel: String = CHANNEL,
    ): Renlera {
        val builder = Renlera.Builder().withContext(application()).withChannelId(channel)
        // A null visitor id leaves it out of the builder entirely.
        visitorId?.let { builder.withVisitorId(it) }
        properties?.let { builder.withVisitorProperties(it) }
        return builder.build().also { renlera ->
            renlera.registerListener(object : Renlera.LoggerListener {
                override fun onLog(logText: String) {
                    lines.add(logText)
                }
            })
        }
    }

    /**
     * Reads the graph that the latest build placed in the holder.
     */
    val component: RenleraComponent get() = RenleraComponent.RenleraComponentHolder.component

    /** Waits, running the main looper, until the condition holds. */
    fun await(message: String, timeoutMillis: Long = 8000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition() && System.currentTimeMillis() < end) {
            // Main-looper work only runs when idled, so each poll drains it.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The condition is checked again here, so a timeout fails with the message.
        assertTrue(message, condition())
    }

    /** Lets the dispatcher finish what is queued, for checks that something did not happen. */
    fun settle() = repeat(25) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
