/*
 * Moshi adapter that writes ZonedDateTime values as strings using the shared offset formatter.
 */
package app.renlera.sdk.repository.adapter

import app.datetime.DateFormats
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZonedDateTime

class JsonZonedDateAdapter {

    @FromJson
    fun fromJson(jsonDate: String): ZonedDateTime? {
        return null
    }

    @ToJson
    fun toJson(zonedDateTime: ZonedDateTime): String {
        val formatter = DateFormats.offsetFormatter
        return formatter.format(zonedDateTime)
    }
}
