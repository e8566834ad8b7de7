/*
 * A socket frame made of a token, a message type and an optional string payload.
 */
package app.renlera.sdk.repository.websocket

import androidx.annotation.Keep

@Keep
data class SendMessage(
    val token: String,
    val type: String,
    val payload: String?
)
