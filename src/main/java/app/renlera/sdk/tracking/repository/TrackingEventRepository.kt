/*
 * Local queue of tracked events plus the screen names already sent; sendTrackingEvents reports
 * success as a Boolean for a channel and respondent.
 */
package app.renlera.sdk.tracking.repository

import java.util.HashMap
import org.threeten.bp.ZonedDateTime

interface TrackingEventRepository {
    fun sendTrackingEvents(channelId: String, respondentId: String): Boolean
    fun saveTrackingEvent(name: String, type: String, createdAt: ZonedDateTime, map: HashMap<String, Any>?)
    fun getDistinctEventNames(): List<String>
    fun getCustomScreenNames(): List<String>
    fun saveCustomScreens(notSentScreenList: List<String>)
    fun clearTrackingEvents()
}
