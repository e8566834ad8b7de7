package app.renlera.sdk.repository.model

import androidx.annotation.Keep

/**
 * An outgoing live frame; payload is left out of events such as response.quit.
 */
@Keep
data class JsonSendLive(
    val token: String,
    val type: String,
    val payload: JsonSendLivePayload?
)
