/*
 * Moshi adapter that writes a map of property names to values as a single JSON object. Dates
 * become offset-formatted strings, and strings, numbers and booleans become plain JSON values.
 * Null serialization is switched on for the length of one write and switched off again in the
 * finally block.
 */
package app.renlera.sdk.repository.adapter

import android.util.Log
import app.datetime.DateFormats
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.util.Calendar
import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * Json adapter used to manage Visitor's properties.
 */
open class JsonPropertiesAdapter {

    @FromJson fun fromJson(json: String): HashMap<String, Any?>? {
        return null
    }

    /**
     * A null map still yields an empty object, because the safe call skips the loop while
     * beginObject and endObject still run.
     */
    @ToJson fun toJson(writer: JsonWriter, properties: HashMap<String, Any?>?) {

        /**
         * Moshi will not serialize null values unless we explicitly want it.
         * This is here to avoid dropping null values.
         */
        writer.serializeNulls = true
        writer.beginObject()

        try {
            properties?.forEach {
                if (it.value  == null) {
                    writer.name(it.key).nullValue()
                } else if (it.value is Date) {
                    val date = it.value as Date
                    // Calendar.getInstance uses the device's default time zone, so the offset
                    // written for a Date is the device's own.
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    val zoneDateTime = DateTimeUtils.toZonedDateTime(calendar)
                    writer.name(it.key).value(
                        DateFormats.offsetFormatter.format(zoneDateTime)
                    )
                } else if (it.value is LocalDateTime) {
                    // A LocalDateTime carries no zone, so it is placed in the system default zone
                    // before formatting.
                    writer.name(it.key).value(
                        DateFormats.offsetFormatter.format((it.value as LocalDateTime).atZone(ZoneId.systemDefault()))
                    )
                } else if (it.value is String) {
                    writer.name(it.key).value(it.value as String)
                } else if (it.value is Long) {
                    writer.name(it.key).value(it.value as Long)
                } else if (it.value is Double) {
                    writer.name(it.key).value(it.value as Double)
                } else if (it.value is Int) {
                    writer.name(it.key).value(it.value as Int)
                } else if (it.value is Boolean) {
                    // Values of any other type, such as Float or a nested map, are skipped, and no
                    // name is written for them.
                    writer.name(it.key).value(it.value as Boolean)
                }
            }
        } catch (exception: Exception) {
            // An exception ends the loop, so entries after the failing one are left out while
            // earlier ones stay written; the error is only logged.
            Log.d("VisitorPropertyAdapter", "error  : ${exception.localizedMessage}")
        } finally {
            // endObject runs even after an exception, which keeps the writer's nesting balanced,
            // and the reset stops later writes on this writer from emitting nulls.
            writer.endObject()
            writer.serializeNulls = false
        }
    }
}
