/*
 * Feeds raw JSON frames straight into the live message manager's onMessage and onClose, and
 * records which listener callback each frame reaches. The listener is put in place by reflection
 * in init, so no socket has to open for frames to be routed. A second test calls the send methods
 * first with no session and then with a cached session.
 */
package app.renlera.sdk.network.di

import a.a.a.h.websocket.WebSocketManager
import app.di.MoshiFactory
import app.di.RenleraModule
import app.renlera.sdk.repository.model.JsonLiveResponseMessage
import app.renlera.sdk.repository.model.JsonSendLive
import app.renlera.sdk.survey.model.ResponseSessionStatus
import app.survey.model.LiveItem
import app.survey.model.LiveMessageListener
import app.survey.model.ResponseSession
import org.junit.Assert.assertEquals
import org.junit.Test
import okhttp3.OkHttpClient

class LiveMessageManagerTest {
    private val moshi = MoshiFactory(RenleraModule()).get()
    private val cache = InMemoryCacheRepository()
    private val socket = WebSocketManager(OkHttpClient(), moshi)
    private val manager = LiveMessageManager(socket, moshi.adapter(JsonLiveResponseMessage::class.java),
        moshi.adapter(JsonSendLive::class.java), cache, UniqueIdGenerator())
    private val heard = ArrayList<String>()

    /**
     * Looks the field up by the name listener, so renaming that private field makes every test
     * here fail at construction.
     */
    init {
        val field = LiveMessageManager::class.java.getDeclaredField("listener").apply { isAccessible = true }
        field.set(manager, object : LiveMessageListener {
            override fun sendMessage(messageText: LiveItem.LiveMessageText) { heard.add("text ${messageText.text}") }
            override fun sendButtons(buttons: LiveItem.LiveButtons) { heard.add("buttons ${buttons.buttons.map { it.text }}") }
            override fun sendScore(score: LiveItem.LiveScore) { heard.add("score") }
            override fun sendInput(input: LiveItem.LiveInput) { heard.add("input ${input.payload}") }
            override fun showTypingIndicator() { heard.add("typing") }
            override fun showSeparator() { heard.add("start") }
            override fun closeSurvey() { heard.add("end") }
            override fun resumeSurvey() { heard.add("closed") }
        })
    }

    /**
     * Builds a response.message frame whose message payload holds the text Q and an input prompt
     * Say. The type argument picks the widget kind, and extra appends widget fields such as
     * buttons.
     */
    private fun message(type: String, extra: String) = """{"token":"t","type":"response.message","payload":{"message":{"id":"m",
        "payload":{"text":"Q","input":{"input_type":"text","payload":"Say","storageKey":"k"}$extra},
        "sender_id":"s","sent_at":"2026-01-02T03:04:05Z","type":"$type"}}}"""

    @Test
    fun framesAreRoutedByTheirEventAndWidget() {
        manager.onMessage("""{"type":"response.start"}""")
        manager.onMessage("""{"type":"event.typing"}""")
        manager.onMessage(message("widget_text", ""))
        manager.onMessage(message("widget_buttons", ""","buttons":[{"emoji":"1","payload":"p","storage_key":"k","text":"Yes"}]"""))
        manager.onMessage(message("widget_input", ""))
        // widget_video and event.unknown reach no callback, as the expected list shows.
        manager.onMessage(message("widget_video", ""))
        manager.onMessage("""{"type":"event.unknown"}""")
        manager.onMessage("""{"type":"response.end"}""")
        manager.onClose()

        // response.start calls showSeparator, event.typing calls showTypingIndicator, the text,
        // buttons and input widgets each reach their own callback, response.end calls closeSurvey,
        // and onClose calls resumeSurvey.
        assertEquals(listOf("start", "typing", "text Q", "buttons [Yes]", "input Say", "end", "closed"), heard)
    }

    @Test
    fun answerWithNoSessionOrNoOpenSocketIsDropped() {
        manager.sendResponse("m", "Yes", "p")
        cache.setResponseSession(ResponseSession(ResponseSessionStatus.STARTED, "r", "response", null, "token", null))
        manager.sendResponse("m", "Yes", "p")
        // No call here opens a socket, whether or not a session is cached, so the manager's socket
        // stays null.
        manager.endResponse(true)

        assertEquals(null, socket.socket)
    }
}
