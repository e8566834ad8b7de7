/*
 * Button model for live messages. Only text may be null, and storage_key maps to storageKey.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class JsonLiveMessageButton(
    val emoji: String,
    val payload: String,
    @Json(name = "storage_key")
    val storageKey: String,
    val text: String?
)
