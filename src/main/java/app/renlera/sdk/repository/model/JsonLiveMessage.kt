/*
 * Live message model with a nested payload. Because sent_at becomes a LocalDateTime, Moshi needs a
 * LocalDateTime adapter registered to read it.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import org.threeten.bp.LocalDateTime

@Keep
data class JsonLiveMessage(
    val id: String,
    val payload: JsonLiveMessageEmbedPayload,
    @Json(name = "sender_id")
    val senderId: String,
    @Json(name = "sent_at")
    val sentAt: LocalDateTime,
    val type: String,
)
