/*
 * Channel model in which targeting maps each key to a list of JsonTarget values.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep

@Keep
data class JsonChannel(
    val id: String?,
    val type: String?,
    val targeting: Map<String, List<JsonTarget>>
)
