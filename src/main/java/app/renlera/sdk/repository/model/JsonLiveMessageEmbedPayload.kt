/*
 * Holds a live message's text, optional buttons and score, and a required input.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep

@Keep
data class JsonLiveMessageEmbedPayload(
    val text: String,
    val buttons: List<JsonLiveMessageButton>?,
    val score: JsonScore?,
    val input: JsonInput
)
