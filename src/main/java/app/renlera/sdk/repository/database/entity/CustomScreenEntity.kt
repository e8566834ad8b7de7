package app.renlera.sdk.repository.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A screen name already sent with the app config.
 */
@Entity(tableName = "custom_screen")
data class CustomScreenEntity(
    @PrimaryKey
    val name: String
)
