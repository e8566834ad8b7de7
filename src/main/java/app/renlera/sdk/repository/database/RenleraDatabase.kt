/*
 * Room database holding the tracking event and custom screen tables, with one DAO getter per
 * table. Room generates the implementations of this abstract class and its getters.
 */
package app.renlera.sdk.repository.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.renlera.sdk.repository.database.converter.DateConverter
import app.renlera.sdk.repository.database.dao.CustomScreenDao
import app.renlera.sdk.repository.database.dao.TrackingEventDao
import app.renlera.sdk.repository.database.entity.CustomScreenEntity
import app.renlera.sdk.repository.database.entity.TrackingEventEntity

@Database(
    entities = [TrackingEventEntity::class, CustomScreenEntity::class],
    version = 1,
)
/**
 * Registered at the database level, so every entity and DAO here can use these conversions.
 */
@TypeConverters(DateConverter::class)
abstract class RenleraDatabase : RoomDatabase() {
    abstract fun trackingEventDao(): TrackingEventDao
    abstract fun customScreenDao(): CustomScreenDao
}
