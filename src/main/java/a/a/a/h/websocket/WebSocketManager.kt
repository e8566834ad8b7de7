/*
 * Opens and holds the single injected OkHttp websocket for a response session. connect(token,
 * responseId) stores both values, then calls the no-argument connect, which rebuilds the URL from
 * them. That overload reconnects with the last stored session and throws if neither value was ever
 * set.
 */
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
class WebSocketManager @Inject constructor(
    val client: OkHttpClient,
    val moshi: Moshi,
) {

  internal lateinit var responseId: String
  internal lateinit var token: String
  var socket: WebSocket? = null
  var listener: ScreenSocket? = null

  fun connect(token: String, responseId: String) {
    this.token = token
    this.responseId = responseId
    connect()
  }

  /**
   * Throws NullPointerException if no connect call has run yet.
   */
  fun getWebSocket(): WebSocket = socket!!

  fun connect() {
    client.connectionPool().evictAll()
    // The base URL comes from a system property with a built-in default; sid and token are
    // appended as raw query values.
    val wsUrl = System.getProperty("renlera.socket.url", "wss://socket.service.example/ws") + "?sid=$responseId&token=$token"
    val request = Request.Builder().url(wsUrl).build()

    socket = client.newWebSocket(request, ScreenSocketListener(this))
  }
}
