package app.renlera.sdk.targeting.repository

import app.renlera.device.TargetSpec
import app.renlera.sdk.targeting.model.TargetingCheck
import org.threeten.bp.LocalDateTime

/**
 * Holds the channel's targeting, the session start, the stored targeting check and the screen
 * shown now.
 */
interface TargetCacheRepository {
    var currentActivityName: String?
    fun setTargeting(targeting: Map<String, List<TargetSpec>>)
    fun getTargeting(): Map<String, List<TargetSpec>>
    /**
     * Takes null, so the channel id can be cleared as well as set.
     */
    fun setChannelId(channelId: String?)
    fun getChannelId(): String?
    fun getSessionTime(): LocalDateTime?
    fun setTargetingCheck(targetingCheck: TargetingCheck)
    /**
     * Nullable, so callers must handle the case where no check is stored.
     */
    fun getTargetingCheck(): TargetingCheck?
}
