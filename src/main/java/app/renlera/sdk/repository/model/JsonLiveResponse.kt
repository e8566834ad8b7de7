/*
 * Module-internal envelope carrying an optional token and a required type string.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep

@Keep
internal data class JsonLiveResponse(
    val token: String?,
    val type: String
)
