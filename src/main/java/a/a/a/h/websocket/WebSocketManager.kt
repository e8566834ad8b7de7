package a.a.a.h.websocket

import app.renlera.sdk.callback.ScreenSocket
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

/**
 * Holds the websocket opened for a response session.
 */
@Singleton
internal class WebSocketManager @Inject constructor(
    val client: OkHttpClient,
    val moshi: Moshi,
) {

  /**
   * These must be set before connect(), or reading the lateinit fields throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var responseId: String
  internal lateinit var token: String
  internal lateinit var webSocket: WebSocket
  var listener: ScreenSocket? = null

  fun connect() {
    // Evicting pooled connections first makes the socket open on a fresh connection.
    client.connectionPool().evictAll()
    val wsUrl = "wss://socket.service.example/ws?sid=$responseId&token=$token"
    val request = Request.Builder().url(wsUrl).build()

    // Each call replaces the previous webSocket reference without closing the old socket.
    webSocket = client.newWebSocket(request, ScreenSocketListener(this))
  }
}
