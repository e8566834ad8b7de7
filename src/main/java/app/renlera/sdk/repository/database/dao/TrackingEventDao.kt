/*
 * Room access to queued events. getAll returns them in ascending id order, update rewrites rows
 * such as their sent flag, and deleteSent removes every row already marked sent. getScreenEvents
 * keeps only rows of type screen.
 */
package app.renlera.sdk.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.renlera.sdk.repository.database.entity.TrackingEventEntity

@Dao
interface TrackingEventDao {
    @Query("SELECT * FROM tracking_event ORDER BY id")
    fun getAll(): List<TrackingEventEntity>

    @Insert
    fun insert(trackingEvent: TrackingEventEntity)

    @Update
    fun update(trackingEvents: List<TrackingEventEntity>)

    @Query("SELECT * FROM tracking_event WHERE type = 'screen'")
    fun getScreenEvents(): List<TrackingEventEntity>

    @Query("DELETE FROM tracking_event WHERE sent = 1")
    fun deleteSent()
}
