/*
 * Wraps one JsonLiveMessage under the JSON key message.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep

@Keep
data class JsonLiveMessagePayload(
    val message: JsonLiveMessage
)
