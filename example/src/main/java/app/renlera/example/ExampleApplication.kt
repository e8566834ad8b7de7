package app.renlera.example

import android.app.Application
import app.renlera.sdk.Renlera

/**
 * The host app's part: builds Renlera once, with a channel, a visitor and two properties, and
 * prints every line the SDK logs.
 */
class ExampleApplication : Application() {
    /**
     * lateinit: MainActivity reads this in its own onCreate, and a read before this assignment
     * throws instead of returning null.
     */
    lateinit var renlera: Renlera

    override fun onCreate() {
        super.onCreate()
        renlera = Renlera.Builder()
            .withContext(this)
            .withChannelId(CHANNEL_ID)
            .withVisitorId("visitor-1")
            .withVisitorProperties(hashMapOf("plan" to "pro", "seats" to 3))
            .build()
        renlera.registerListener(object : Renlera.LoggerListener {
            override fun onLog(logText: String) {
                println("[renlera] $logText")
            }
        })
    }

    companion object {
        const val CHANNEL_ID = "example-channel"
        const val SURVEY_ID = "example-survey"
    }
}
