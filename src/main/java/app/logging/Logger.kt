package app.logging

import app.renlera.sdk.Renlera

/**
 * Hands every SDK log line to the host's LoggerListener through Renlera.onLog.
 */
class Logger(private val sdk: Renlera) {
    /**
     * No filtering or prefix here: every line goes to Renlera.onLog as given.
     */
    fun log(message: String) {
        sdk.onLog(message)
    }
}
