/*
 * Runs LiveSurveyInteractor with fake session and socket repositories and an in-memory cache. The
 * session fake returns the session field as it stands. The socket fake records opened response ids
 * and counts reconnects, and the tests read their outcomes from these and from the cache.
 */
package app.survey.interactor

import app.logging.DebugLogger
import app.renlera.config.DefaultConfig
import app.renlera.sdk.survey.device.DeviceIdRepository
import app.renlera.sdk.survey.model.ResponseSessionStatus
import app.renlera.sdk.survey.repository.LiveSurveyRepository
import app.renlera.sdk.survey.repository.ResponseSessionRepository
import app.renlera.sdk.network.di.InMemoryCacheRepository
import app.survey.model.LiveItem
import app.survey.model.LiveMessageListener
import app.survey.model.ResponseSession
import app.survey.model.ResponseSettings
import app.survey.widget.ActivityWidgetBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class LiveSurveyInteractorTest {
    private val settings = ResponseSettings(null, "Title", null, null)
    private var session: ResponseSession? = null
    private val opened = ArrayList<String>()
    private var reconnects = 0
    private val cache = InMemoryCacheRepository()
    private val interactor = LiveSurveyInteractor(
        object : ResponseSessionRepository {
            override fun startSurvey(surveyId: String) = session
        },
        object : LiveSurveyRepository {
            // Only the response id is recorded; the listener is never called, so no live message
            // arrives.
            override fun startResponse(responseId: String, token: String, liveMessageListener: LiveMessageListener) {
                opened.add(responseId)
            }
            override fun sendResponse(messageId: String, text: String, payload: String?) {}
            override fun endResponse(logout: Boolean) {}
            override fun reconnect() {
                reconnects++
            }
        },
        cache,
        DeviceIdRepository(RuntimeEnvironment.getApplication(), ActivityWidgetBinder()),
        DefaultConfig(),
        DebugLogger(false),
    )

    @Test
    fun onlyAStartableSessionWithIdAndTokenOpensTheSocket() {
        // Called before any session exists; together with the final resume, it must produce
        // exactly one reconnect.
        interactor.resumeSurvey()
        ResponseSessionStatus.values().forEach { status ->
            session = ResponseSession(status, "respondent", status.name, null, "token", settings)
            interactor.startSurvey("survey")
        }
        // A token of one space is blank but not empty; this session is cached yet opens nothing.
        session = ResponseSession(ResponseSessionStatus.STARTED, "respondent", "blank token", null, " ", settings)
        interactor.startSurvey("survey")
        // A null session opens nothing and leaves the cached blank-token session in place.
        session = null
        interactor.startSurvey("survey")

        assertEquals(listOf("NOT_STARTED", "STARTED"), opened)
        assertEquals("blank token", cache.getResponseSession()!!.responseId)
        interactor.resumeSurvey()
        assertEquals(1, reconnects)
    }

    @Test
    fun textIsStrippedOfTagsAndEveryWidgetButTypingIsKept() {
        session = ResponseSession(ResponseSessionStatus.STARTED, "respondent", "response", null, "token", settings)
        interactor.startSurvey("survey")

        // The tags are removed but the space after the closing tag stays, giving the checked text.
        interactor.sendMessage(LiveItem.LiveMessageText("1", "s", LocalDateTime.of(2026, 1, 2, 3, 4), "widget_text", "<b>Hi</b> there"))
        // The typing indicator keeps no widget, which is why the size is two.
        interactor.showTypingIndicator()
        interactor.sendInput(LiveItem.LiveInput("2", "s", LocalDateTime.of(2026, 1, 2, 3, 4), "widget_input", null, "text", false, null))

        val kept = cache.getSurveyWidgets()
        assertEquals("Hi there", (kept[0] as LiveItem.LiveMessageText).text)
        assertEquals(2, kept.size)
        assertTrue(kept[1] is LiveItem.LiveInput)
    }
}
