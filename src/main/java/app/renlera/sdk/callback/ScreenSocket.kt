package app.renlera.sdk.callback

/**
 * Receives the frames of the live socket and its close.
 */
interface ScreenSocket {
    fun send2(message: String)
    fun close()
}
