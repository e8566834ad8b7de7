/*
 * The Json annotations map message_id and response_id to camel-case properties; responseId and cta
 * may be null.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class JsonSendLiveResponse(
    @Json(name = "message_id")
    val messageId: String,
    @Json(name = "response_id")
    val responseId: String?,
    val text: String,
    val cta: String?
)
