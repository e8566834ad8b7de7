/*
 * Stores tracking events and custom screen names through local DAOs, and uploads the stored events
 * to the server in one batch. saveTrackingEvent turns properties into a JSON string and the
 * timestamp into a Date. sendTrackingEvents reads the rows back, rebuilds the request objects,
 * posts them and marks them sent if the call succeeds. clearTrackingEvents deletes only rows
 * marked sent, so calling it after a failed send keeps the events for a later try.
 */
package app.renlera.sdk.network.di

import app.renlera.sdk.tracking.repository.TrackingEventRepository
import a.a.a.h.api.TrackingEventApi
import app.renlera.sdk.repository.database.dao.CustomScreenDao
import app.renlera.sdk.repository.database.dao.TrackingEventDao
import app.renlera.sdk.repository.database.entity.CustomScreenEntity
import app.renlera.sdk.repository.database.entity.TrackingEventEntity
import app.renlera.sdk.repository.datasource.TrackingEventRequest
import com.squareup.moshi.JsonAdapter
import java.io.IOException
import java.util.Calendar
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZonedDateTime

class TrackingEventRepositoryImpl @Inject constructor(
    private val trackingEventApi: TrackingEventApi,
    private val trackingEventDao: TrackingEventDao,
    private val customScreenDao: CustomScreenDao,
    private val uniqueIdGenerator: UniqueIdGenerator,
    private val jsonHashMapAdapter: JsonAdapter<HashMap<String, Any>>,
    private val jsonMapAdapter: JsonAdapter<Map<String, Any>>
) : TrackingEventRepository {

    override fun sendTrackingEvents(
        channelId: String,
        respondentId: String
    ): Boolean {
        val eventsToSend = trackingEventDao.getAll()

        // Nothing to send returns false, the same value as a failed upload.
        if (eventsToSend.isNullOrEmpty()) {
            return false
        }

        // Each send builds a fresh random idempotencyToken per event, so a retry after a failure
        // carries new tokens.
        val requestData = eventsToSend.map { eventEntity ->
            TrackingEventRequest(
                name = eventEntity.name,
                type = eventEntity.type,
                createdAt = DateTimeUtils.toZonedDateTime(Calendar.getInstance().apply {
                    time = eventEntity.createdAt
                }),
                properties = eventEntity.properties?.let {
                    // Stored JSON is parsed back into a map. Rows saved without properties keep
                    // null.
                    jsonMapAdapter.fromJson(it)
                },
                idempotencyToken = UUID.randomUUID().toString()
            )
        }

        var success = true
        // A network error or a non-success HTTP status counts as failure, so the events stay unsent.
        try {
            // isSuccessful is false for a non-2xx status, and that also keeps the events unmarked.
            success = trackingEventApi.service.postTrackingEvents(channelId, respondentId, requestData)
                .execute().isSuccessful
        } catch (e: IOException) {
            trackingEventApi.renleraLog.log(TAG, "Network error : ${e.localizedMessage}")
            success = false
        }

        if (success) {
            // Every row fetched by getAll is marked sent in one update, through copy(sent = true).
            trackingEventDao.update(eventsToSend.map { eventEntity ->
                eventEntity.copy(sent = true)
            })
        }

        return success
    }

    override fun saveTrackingEvent(
        name: String,
        type: String,
        createdAt: ZonedDateTime,
        map: HashMap<String, Any>?
    ) {
        // A null map and an empty map are both stored as null properties, so the two cases look
        // the same when read back.
        val propertiesJson = if (map.isNullOrEmpty()) null else jsonHashMapAdapter.toJson(map)
        trackingEventDao.insert(
            TrackingEventEntity(
                type = type,
                name = name,
                properties = propertiesJson,
                createdAt = DateTimeUtils.toDate(createdAt.toInstant())
            )
        )
    }

    override fun getDistinctEventNames(): List<String> =
        trackingEventDao.getScreenEvents().map { it.name }.distinct()

    override fun getCustomScreenNames(): List<String> = customScreenDao.getAll().map { it.name }

    override fun saveCustomScreens(notSentScreenList: List<String>) {
        // One entity is built per name, so a duplicate in the list becomes a second insert that
        // the DAO has to handle.
        customScreenDao.insert(notSentScreenList.map {
            CustomScreenEntity(name = it)
        })
    }

    override fun clearTrackingEvents() {
        // Rows that are not yet marked sent are kept.
        trackingEventDao.deleteSent()
    }

    companion object {
        private const val TAG = "TrackingEventApi"
    }
}
