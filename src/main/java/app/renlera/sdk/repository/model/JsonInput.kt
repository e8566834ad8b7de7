/*
 * Only inputType is renamed, so storageKey is read under its camel-case key, unlike in
 * JsonLiveMessageButton.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class JsonInput(
    @Json(name = "input_type")
    val inputType: String,
    val payload: String,
    val storageKey: String,
)
