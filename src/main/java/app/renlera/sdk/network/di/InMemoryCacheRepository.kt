package app.renlera.sdk.network.di

import app.renlera.device.Channel
import app.renlera.storage.SessionStorage
import app.survey.model.LiveItem
import app.survey.model.ResponseSession
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Holds session state in memory only, so all of it is lost when the process ends. Plain fields are
 * not synchronised, so only the two AtomicBoolean flags are safe to read and write across threads.
 */
class InMemoryCacheRepository @Inject constructor() : SessionStorage {
    private var channelId: String? = null
    private var session: ResponseSession? = null
    private var channel: Channel? = null
    private var surveyWidgets = ArrayList<LiveItem>()
    private var responseStarted = AtomicBoolean(false)
    private var identified = AtomicBoolean(false)
    private var appVersion: String? = null
    private var respondentId: String? = null

    override fun setGroupId(groupId: String) {
        this.channelId = groupId
    }

    override fun getGroupId(): String? = channelId

    override fun setTrackingMode(trackingMode: ResponseSession) {
        this.session = trackingMode
    }

    override fun getTrackingMode(): ResponseSession? = session

    override fun setPlatform(platform: Channel) {
        this.channel = platform
    }

    override fun getPlatform(): Channel? = channel

    override fun addPendingEvent(surveyWidget: LiveItem) {
        this.surveyWidgets.add(surveyWidget)
    }

    /**
     * Returns the live backing list rather than a copy, so a later resetSession or add changes
     * what the caller holds.
     */
    override fun getPendingEvents(): List<LiveItem> = this.surveyWidgets

    /**
     * Clears only the pending items; the group id, tracking mode, platform, flags, language and
     * api key stay set.
     */
    override fun resetSession() {
        surveyWidgets.clear()
    }

    /**
     * Opt-in is stored in the field named responseStarted; the names do not match their use.
     */
    override fun setOptedIn(optedIn: Boolean) {
        this.responseStarted.set(optedIn)
    }

    override fun isOptedIn(): Boolean = responseStarted.get()

    override fun setDebugMode(isDebug: Boolean) {
        this.identified.set(isDebug)
    }

    override fun isDebugMode(): Boolean = identified.get()

    override fun setLanguage(defaultLanguage: String?) {
        this.appVersion = defaultLanguage
    }

    override fun getLanguage(): String? = appVersion

    override fun setApiKey(apiKey: String) {
        this.respondentId = apiKey
    }

    override fun getApiKey(): String? = respondentId

    /**
     * The user id and user attributes are dropped and never stored here.
     */
    override fun setUserId(userId: String) {}

    override fun setUserAttributes(userAttributes: HashMap<String, Any>) {}
}
