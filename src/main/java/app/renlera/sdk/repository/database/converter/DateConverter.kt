/*
 * Room converters that store a Date as epoch milliseconds and read it back; null stays null.
 */
package app.renlera.sdk.repository.database.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
