package app.renlera.sdk.callback

/**
 * Receives the frames of the live socket and its close.
 */
interface ScreenSocket {
    fun onMessage(message: String)
    /**
     * Called for a normal close and for a failure alike, with no reason given.
     */
    fun onClose()
}
