/*
 * Wraps one JsonSendLiveResponse under the JSON key response.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep

@Keep
data class JsonSendLiveEmbedPayload(
    val response: JsonSendLiveResponse
)
