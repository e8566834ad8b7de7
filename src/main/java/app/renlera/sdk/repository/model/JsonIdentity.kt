/*
 * Moshi model of an identity lookup; both fields may be absent.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep

@Keep
data class JsonIdentity(
    val id: String?,
    val identity: String?
)
