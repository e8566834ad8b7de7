package a.a.a.h.websocket

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Hands each text frame, and the socket's close or failure, to the manager's listener.
 */
internal class ScreenSocketListener(private val manager: WebSocketManager) : WebSocketListener() {
    override fun onMessage(webSocket: WebSocket, text: String) {
        // The listener is read on every frame; while it is null, frames are dropped.
        manager.listener?.onMessage(text)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        manager.listener?.onClose()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // A failure is reported like a close; the Throwable and response are dropped, so the
        // listener can't tell the two apart.
        manager.listener?.onClose()
    }
}
