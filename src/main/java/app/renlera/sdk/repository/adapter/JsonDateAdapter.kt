/*
 * Moshi adapter that parses a date string into a LocalDateTime with the shared zoned formatter;
 * any parse failure returns null instead of throwing.
 */
package app.renlera.sdk.repository.adapter

import app.datetime.DateFormats
import com.squareup.moshi.FromJson
import org.threeten.bp.LocalDateTime

class JsonDateAdapter {

    @FromJson
    fun fromJson(jsonDate: String): LocalDateTime? {
        return try {
            val formatter = DateFormats.zonedFormatter
            LocalDateTime.parse(jsonDate, formatter)
        } catch (e: Exception) {
            null
        }
    }
}
