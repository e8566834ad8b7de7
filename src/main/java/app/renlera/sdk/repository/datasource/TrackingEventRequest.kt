/*
 * Moshi body for one tracked event, with a zoned creation time, optional properties and snake_case
 * keys for time and token.
 */
package app.renlera.sdk.repository.datasource

import androidx.annotation.Keep
import com.squareup.moshi.Json
import org.threeten.bp.ZonedDateTime

@Keep
data class TrackingEventRequest(
    val name: String,
    val type: String,
    @Json(name = "created_at")
    val createdAt: ZonedDateTime,
    val properties: Map<String, Any>?,
    @Json(name = "idempotency_token")
    val idempotencyToken: String
)
