/*
 * Groups a non-null list of JsonLiveMessageButton under the JSON key buttons.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep

@Keep
data class JsonScore(
    val buttons: List<JsonLiveMessageButton>
)
