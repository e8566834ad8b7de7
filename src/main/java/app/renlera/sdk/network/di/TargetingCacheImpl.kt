/*
 * Keeps targeting specs, the current channel session and the latest targeting check in memory, for
 * as long as this instance lives. Every getter and setter is @Synchronized on the instance, so a
 * reader never sees a half-applied update. currentActivityName takes no lock and relies on
 * @Volatile for visibility instead. setChannelId stamps the id with the current local time, so
 * getSessionTime reports when the id was last set.
 */
package app.renlera.sdk.network.di

import app.renlera.sdk.survey.session.model.ChannelSession
import app.renlera.sdk.targeting.model.TargetingCheck
import app.renlera.sdk.targeting.repository.TargetCacheRepository
import app.renlera.device.TargetSpec
import org.threeten.bp.LocalDateTime

/**
 * Implementation for the cache repository to store the targeting specs
 */
internal class TargetingCacheImpl : TargetCacheRepository {
    private var targeting: Map<String, List<TargetSpec>> = emptyMap()
    private var channelSession : ChannelSession? = null
    private var targetingCheck : TargetingCheck? = null
    /**
     * The volatile flag makes each write visible to other threads, but a read-then-write sequence
     * on it is not atomic.
     */
    @Volatile override var currentActivityName: String? = null

    @Synchronized
    override fun setTargeting(targeting: Map<String, List<TargetSpec>>) {
        this.targeting = targeting
    }

    @Synchronized
    override fun getTargeting(): Map<String, List<TargetSpec>> {
        return targeting
    }

    @Synchronized
    override fun setChannelId(channelId: String?) {
        // The id and its timestamp live in one ChannelSession, so passing null clears both, and
        // both getters then return null.
        channelSession = if(channelId != null){
            ChannelSession(channelId, LocalDateTime.now())
        } else {
            null
        }
    }

    @Synchronized
    override fun getChannelId(): String? {
        return channelSession?.channelId
    }

    @Synchronized
    override fun getSessionTime(): LocalDateTime? {
        return channelSession?.time
    }

    @Synchronized
    override fun setTargetingCheck(targetingCheck: TargetingCheck) {
        this.targetingCheck = targetingCheck
    }

    @Synchronized
    override fun getTargetingCheck(): TargetingCheck? {
        return targetingCheck
    }

}
