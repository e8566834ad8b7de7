/*
 * Wraps one JsonSendLiveMessage under the JSON key message.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep

@Keep
data class JsonSendLivePayload(
    val message: JsonSendLiveMessage
)
