package app.renlera.sdk.repository.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A tracked event waiting to be sent; sent rows are deleted after the flush.
 */
@Entity(tableName = "tracking_event")
data class TrackingEventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val type: String,
    val name: String,
    val properties: String?,
    val createdAt: Date,
    val sent: Boolean = false
)
