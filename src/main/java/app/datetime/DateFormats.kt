/*
 * Exposes the ISO zoned and offset date-time formatters as static fields for Java callers.
 */
package app.datetime

import org.threeten.bp.format.DateTimeFormatter

object DateFormats {
    @JvmField
    val zonedFormatter: DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME

    @JvmField
    val offsetFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
}
