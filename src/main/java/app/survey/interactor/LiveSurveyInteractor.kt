/*
 * Runs a live survey session, with session storage as the state the methods share. startSurvey
 * fetches a response session, clears and refills the storage, and for a fresh or ongoing session
 * opens a live response with this object as the listener. The listener callbacks then receive
 * text, button, score and input items. Each one goes to presenter.showItem with the stored
 * session's settings, and each is also added to storage as a survey widget. Typing indicators and
 * separators are shown but never stored. A session with settings must be stored before any
 * callback runs, because getSettings reads it back.
 */
package app.survey.interactor

import app.logging.DebugLogger
import app.renlera.config.DefaultConfig
import app.renlera.sdk.survey.model.ResponseSessionStatus
import app.renlera.storage.SessionStorage
import app.survey.model.LiveItem
import app.survey.model.LiveMessageListener
import app.survey.model.ResponseSettings
import app.renlera.sdk.survey.device.DeviceIdRepository
import app.renlera.sdk.survey.repository.LiveSurveyRepository
import app.renlera.sdk.survey.repository.ResponseSessionRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Singleton
class LiveSurveyInteractor @Inject constructor(
    val sessionSurveyRepository: ResponseSessionRepository,
    val liveSurveyRepository: LiveSurveyRepository,
    val cacheRepository: SessionStorage,
    val presenter: DeviceIdRepository,
    val htmlSanitizer: DefaultConfig,
    val renleraLog: DebugLogger
) : LiveMessageListener {

    /**
     * The session is fetched, storage is reset and the icon load is started before the null check.
     * So a null response still leaves the storage reset and starts no icon load.
     */
    fun startSurvey(surveyId: String) {
        val response = sessionSurveyRepository.startSurvey(surveyId)
        cacheRepository.resetSession()
        val icon = response?.settings?.iconUrl
        if (!icon.isNullOrBlank()) {
            // The icon comes from the fetched session's settings.
            presenter.startLoadingIcon(icon, CoroutineScope(Dispatchers.Main))
        }
        if (response != null) {
            // The session is stored for every non-null status, so getSettings works even when no
            // live response is opened.
            cacheRepository.setResponseSession(response)
            when (response.status) {
                // Both of these statuses open a live response, but only when responseId and token
                // are both non-blank. Otherwise the session is stored and nothing else happens.
                ResponseSessionStatus.NOT_STARTED,
                ResponseSessionStatus.STARTED -> {
                    val responseId = response.responseId
                    val token = response.token
                    if (!responseId.isNullOrBlank() && !token.isNullOrBlank()) {
                        // The started flag is set before startResponse, and resumeSurvey relies on
                        // it to decide whether to reconnect.
                        cacheRepository.setResponseStarted(true)
                        cacheRepository.setSurveyId(surveyId)
                        // Passing this makes the repository's callbacks arrive at the send and
                        // show methods below.
                        liveSurveyRepository.startResponse(responseId, token, this)
                    }
                }

                // These statuses only log. The response-started flag stays as resetSession left
                // it, and resumeSurvey reads that flag.
                ResponseSessionStatus.RESPONDED,
                ResponseSessionStatus.RESPONDED_BEFORE,
                ResponseSessionStatus.RESPONDED_FROM_DIFFERENT_DEVICE,
                ResponseSessionStatus.ANOTHER_SURVEY -> {
                    renleraLog.log(
                        "StartSurveyInteractor",
                        "Survey doesn't need to start (status ${response.status})"
                    )
                }

                ResponseSessionStatus.UNKNOWN -> {
                    renleraLog.log(
                        "StartSurveyInteractor",
                        "Unknown status ${response.status}"
                    )
                }
            }
        }
    }

    /**
     * Only the presenter's startLoading runs, on a new main-dispatcher scope; storage is left
     * untouched.
     */
    override fun closeSurvey() {
        presenter.startLoading(CoroutineScope(Dispatchers.Main))
    }

    /**
     * A copy of the item is rebuilt with only the text sanitized; id, sender, time and type are
     * kept.
     */
    override fun sendMessage(messageText: LiveItem.LiveMessageText) {
        // Example: on a freshly reset session the first text message gets true. Once that message
        // is stored, the next one gets false.
        val surveyWidgets = cacheRepository.getSurveyWidgets()
        val text = htmlSanitizer.sanitizeText(messageText.text)
        val item = LiveItem.LiveMessageText(
            messageText.id,
            messageText.senderId,
            messageText.sentAt,
            messageText.type,
            text
        )
        // A null list and an empty list are treated the same: this is the first message with
        // no widget before it.
        val noSurveyWidgets = surveyWidgets == null || surveyWidgets.isEmpty()
        // The item is shown before it is stored, so it is not yet counted among the survey widgets
        // when the flag above is computed.
        presenter.showItem(item, noSurveyWidgets, getSettings())
        cacheRepository.addSurveyWidget(item)
    }

    override fun sendButtons(buttons: LiveItem.LiveButtons) {
        // Buttons, scores and inputs always pass false, so only a text message can be flagged as
        // having no survey widgets.
        presenter.showItem(buttons, false, getSettings())
        cacheRepository.addSurveyWidget(buttons)
    }

    override fun sendScore(score: LiveItem.LiveScore) {
        presenter.showItem(score, false, getSettings())
        cacheRepository.addSurveyWidget(score)
    }

    override fun sendInput(input: LiveItem.LiveInput) {
        presenter.showItem(input, false, getSettings())
        cacheRepository.addSurveyWidget(input)
    }

    override fun showTypingIndicator() {
        // Typing indicators and separators are shown but never stored as survey widgets.
        presenter.showItem(LiveItem.LiveTypingIndicator, false, getSettings())
    }

    override fun showSeparator() {
        presenter.showItem(LiveItem.LiveSeparator, false, getSettings())
    }

    /**
     * Reconnects only after startSurvey opened a live response. A blank token, or a status such as
     * RESPONDED, leaves this a no-op.
     */
    override fun resumeSurvey() {
        if (cacheRepository.isResponseStarted()) liveSurveyRepository.reconnect()
    }

    /**
     * The !! throws a NullPointerException when no session is stored or the stored session has
     * null settings. Every show path above goes through here.
     */
    fun getSettings(): ResponseSettings {
        return cacheRepository.getResponseSession()?.settings!!
    }
}
