/*
 * Runs a live survey conversation over a WebSocket. startResponse() stores the listener, registers
 * itself with the socket manager, connects and sends a response.start event. sendResponse() and
 * endResponse() read the token and response id from the cached response session to build outgoing
 * frames. Incoming frames reach onMessage(), which picks a case by substring and forwards the
 * parsed widgets to the listener.
 */
package app.renlera.sdk.network.di

import app.renlera.storage.SessionStorage
import app.renlera.sdk.callback.ScreenSocket
import a.a.a.h.websocket.WebSocketManager
import app.renlera.sdk.repository.model.JsonLiveResponseMessage
import app.renlera.sdk.repository.model.JsonSendLive
import app.renlera.sdk.repository.model.JsonSendLiveEmbedPayload
import app.renlera.sdk.repository.model.JsonSendLiveMessage
import app.renlera.sdk.repository.model.JsonSendLivePayload
import app.renlera.sdk.repository.model.JsonSendLiveResponse
import app.renlera.sdk.repository.websocket.SendMessage
import app.survey.model.LiveButton
import app.survey.model.LiveItem
import app.survey.model.LiveMessageListener
import app.renlera.sdk.survey.repository.LiveSurveyRepository
import com.squareup.moshi.JsonAdapter
import okhttp3.WebSocket
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveMessageManager @Inject constructor(
        private val liveSocket: WebSocketManager,
        private val responseAdapter: JsonAdapter<JsonLiveResponseMessage>,
        private val sendLiveAdapter: JsonAdapter<JsonSendLive>,
        private val cacheRepository: SessionStorage,
        private val uniqueIdGenerator: UniqueIdGenerator
    ) : LiveSurveyRepository, ScreenSocket {

    /**
     * Null until startResponse() runs, so any earlier callback reaches no one; each later call
     * replaces the previous listener.
     */
    private var listener: LiveMessageListener? = null

    override fun startResponse(responseId: String, token: String, liveMessageListener: LiveMessageListener) {
        listener = liveMessageListener
        liveSocket.listener = this
        liveSocket.connect(
            token =  token,
            responseId = responseId
        )
        // The start event uses the token held by liveSocket after connect() and the simple
        // SendMessage shape, with no payload.
        sendMessage(ws = liveSocket.getWebSocket(), token = liveSocket.token, eventType = "response.start")
    }

    override fun sendResponse(messageId: String, text: String, payload: String?) {
        // Nothing is sent when there is no cached session, or when its token or response id is
        // null or blank.
        val session = cacheRepository.getResponseSession() ?: return
        val token = session.token
        val responseId = session.responseId

        if (token.isNullOrBlank() || responseId.isNullOrBlank()) {
            return
        }

        // Each frame gets a fresh random UUID as its own id, separate from messageId, which goes
        // with text and payload into the nested response.
        val liveMessage = JsonSendLive(
            token,
            "response.message",
            JsonSendLivePayload(
                JsonSendLiveMessage(
                    UUID.randomUUID().toString(),
                    responseId,
                    "widget_response",
                    JsonSendLiveEmbedPayload(
                        JsonSendLiveResponse(messageId, null, text, payload)
                    ),
                    null
                )
            )
        )

        val textMessage = sendLiveAdapter.toJson(liveMessage)

        // If liveSocket.socket is null, the serialized message is dropped; nothing here queues it
        // or retries.
        if (liveSocket.socket != null) {
            liveSocket.getWebSocket().send(textMessage)
        }
    }

    /**
     * Builds a Moshi adapter from liveSocket's Moshi on every call, then writes the JSON to the
     * given socket.
     */
    private fun sendMessage(ws: WebSocket, token: String, eventType: String) {
        val message = SendMessage(token, eventType, null)
        val json = liveSocket.moshi.adapter(SendMessage::class.java).toJson(message)
        ws.send(json)
    }

    /**
     * With logout true and a usable session, a response.quit frame goes out first; in every case
     * an existing socket is then cancelled.
     */
    override fun endResponse(logout: Boolean) {
        if (logout) {
            val session = cacheRepository.getResponseSession()
            val token = session?.token
            val responseId = session?.responseId

            if (!token.isNullOrBlank() && !responseId.isNullOrBlank()) {
                val text = sendLiveAdapter.toJson(JsonSendLive(token, "response.quit", null))

                if (liveSocket.socket != null) {
                    liveSocket.getWebSocket().send(text)
                }
            }
        }

        if (liveSocket.socket != null) {
            // Blocks the calling thread for 3000 ms first; OkHttp's cancel() discards frames still
            // queued, so the wait lets the quit frame go out before the cancel.
            Thread.sleep(3000)
            liveSocket.getWebSocket().cancel()
        }
    }

    override fun reconnect() {
        // Waits two seconds on the calling thread, then uses the no-argument connect(); unlike
        // startResponse(), it sends no start event.
        Thread.sleep(2000)
        liveSocket.connect();
    }

    override fun onMessage(message: String) {
        // Cases are matched by substring on the raw text in this order, so a frame holding both
        // response.message and response.end is handled only as a message.
        if (message.contains("response.message")) {

            val fromJson = responseAdapter.fromJson(message)
            // A null parse result is ignored, and so is a message that matches none of the four
            // widget types.
            if (fromJson != null) {
                if (message.contains("widget_text")) {
                    listener?.sendMessage(LiveItem.LiveMessageText(
                        id = fromJson.payload.message.id,
                        senderId = fromJson.payload.message.senderId,
                        sentAt = fromJson.payload.message.sentAt,
                        type = fromJson.payload.message.type,
                        text = fromJson.payload.message.payload.text,
                    ))
                } else if (message.contains("widget_buttons")) {
                    // buttons!! throws NullPointerException if a widget_buttons message has no
                    // buttons list.
                    listener?.sendButtons(LiveItem.LiveButtons(
                        id = fromJson.payload.message.id,
                        senderId = fromJson.payload.message.senderId,
                        sentAt = fromJson.payload.message.sentAt,
                        type = fromJson.payload.message.type,
                        isAnswered = false,
                        buttons = fromJson.payload.message.payload.buttons!!.map {
                            LiveButton(
                                text = it.text,
                                payload = it.payload,
                                emoji = it.emoji,
                            )
                        }
                    ))
                } else if (message.contains("widget_score")) {
                    // Score widgets become LiveScore items with buttons taken from score.buttons;
                    // a missing score object throws through !!.
                    listener?.sendScore(LiveItem.LiveScore(
                        id = fromJson.payload.message.id,
                        senderId = fromJson.payload.message.senderId,
                        sentAt = fromJson.payload.message.sentAt,
                        type = fromJson.payload.message.type,
                        isAnswered = false,
                        buttons = fromJson.payload.message.payload.score!!.buttons.map {
                            LiveButton(
                                text = it.text,
                                payload = it.payload,
                                emoji = it.emoji,
                            )
                        }
                    ))
                } else if (message.contains("widget_input")) {
                    listener?.sendInput(LiveItem.LiveInput(
                        id = fromJson.payload.message.id,
                        senderId = fromJson.payload.message.senderId,
                        sentAt = fromJson.payload.message.sentAt,
                        type = fromJson.payload.message.type,
                        payload = fromJson.payload.message.payload.input.payload,
                        inputType = fromJson.payload.message.payload.input.inputType,
                        isAnswered = false,
                        answeredText = null
                    ))
                }
            }
        } else if (message.contains("response.start")) {
            listener?.showSeparator()
        } else if (message.contains("event.typing")) {
            listener?.showTypingIndicator()
        } else if (message.contains("response.end")) {
            listener?.closeSurvey()
        }
    }

    /**
     * The listener decides how to resume; nothing reconnects from here.
     */
    override fun onClose() {
        listener?.resumeSurvey()
    }

}
