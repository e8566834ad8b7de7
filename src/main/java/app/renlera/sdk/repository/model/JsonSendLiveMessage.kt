/*
 * Sent live message; the Json annotations map sender_id and sent_at to camel-case properties, and
 * sentAt may be null.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import org.threeten.bp.LocalDateTime

@Keep
data class JsonSendLiveMessage(
    val id: String,
    @Json(name = "sender_id")
    val senderId: String,
    val type: String,
    val payload: JsonSendLiveEmbedPayload,
    @Json(name = "sent_at")
    val sentAt: LocalDateTime?
)
