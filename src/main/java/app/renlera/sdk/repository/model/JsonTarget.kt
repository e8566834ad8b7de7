package app.renlera.sdk.repository.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * One targeting rule of a survey; its value is held in the field that fits its type.
 */
@Keep
data class JsonTarget(
    val id: String,
    val type: String,
    val operator: String?,
    val value: JsonTargetValue
)

/**
 * vs is a string, vsArr a string list, vn a number and vb a boolean.
 */
@Keep
data class JsonTargetValue(
    val vs: String? = null,
    @Json(name = "vs_arr")
    val vsArr: List<String>? = null,
    val vn: Int? = null,
    val vb: Boolean? = null
)
