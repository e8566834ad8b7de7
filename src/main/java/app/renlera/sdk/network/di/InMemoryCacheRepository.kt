/*
 * Holds SDK session state in memory only, so each new instance starts with no ids, no widgets and
 * both flags false. Setters overwrite the previous value, and nothing here checks the order in
 * which values are set.
 */
package app.renlera.sdk.network.di

import app.renlera.device.Channel
import app.renlera.storage.SessionStorage
import app.survey.model.LiveItem
import app.survey.model.ResponseSession
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class InMemoryCacheRepository @Inject constructor() : SessionStorage {
    private var channelId: String? = null
    private var session: ResponseSession? = null
    private var channel: Channel? = null
    /**
     * Widgets pile up in call order, duplicates included, and only resetSession() removes them.
     */
    private var surveyWidgets = ArrayList<LiveItem>()
    /**
     * The two flags are AtomicBoolean, so their reads and writes are atomic; the other fields are
     * plain vars.
     */
    private var surveyReduced = AtomicBoolean(false)
    private var responseStarted = AtomicBoolean(false)
    private var surveyId: String? = null
    private var respondentId: String? = null

    override fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    override fun getChannelId(): String? = channelId

    override fun setResponseSession(responseSession: ResponseSession) {
        this.session = responseSession
    }

    override fun getResponseSession(): ResponseSession? = session

    override fun setChannel(channel: Channel) {
        this.channel = channel
    }

    override fun getChannel(): Channel? = channel

    override fun addSurveyWidget(surveyWidget: LiveItem) {
        this.surveyWidgets.add(surveyWidget)
    }

    /**
     * Returns the backing ArrayList itself rather than a copy, so a later add or reset shows up in
     * a list the caller already holds.
     */
    override fun getSurveyWidgets(): List<LiveItem> = this.surveyWidgets

    /**
     * Clears only the survey widgets; the channel id, response session, channel, flags, survey id and
     * respondent id stay set.
     */
    override fun resetSession() {
        surveyWidgets.clear()
    }

    override fun setSurveyReduced(surveyReduced: Boolean) {
        this.surveyReduced.set(surveyReduced)
    }

    override fun isSurveyReduced(): Boolean = surveyReduced.get()

    override fun setResponseStarted(responseStarted: Boolean) {
        this.responseStarted.set(responseStarted)
    }

    override fun isResponseStarted(): Boolean = responseStarted.get()

    /**
     * Unlike the other id setters, this accepts null, so a caller can clear the stored survey id.
     */
    override fun setSurveyId(surveyId: String?) {
        this.surveyId = surveyId
    }

    override fun getSurveyId(): String? = surveyId

    override fun setRespondentId(respondentId: String) {
        this.respondentId = respondentId
    }

    override fun getRespondentId(): String? = respondentId

    /**
     * The visitor id and visitor properties are dropped and never stored here.
     */
    override fun setVisitorId(visitorId: String) {}

    override fun setVisitorProperties(visitorProperties: HashMap<String, Any>) {}
}
