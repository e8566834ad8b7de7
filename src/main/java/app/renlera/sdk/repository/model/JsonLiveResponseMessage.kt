/*
 * Envelope pairing an optional token and a type with a message payload.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep

@Keep
data class JsonLiveResponseMessage(
    val token: String?,
    val type: String,
    val payload: JsonLiveMessagePayload
)
