/*
 * Moshi model of the app config: version, SDK version, platform and the listed screen names.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class JsonAppConfig(
    val version: String,
    @Json(name = "sdk_version")
    val sdkVersion: String,
    val platform: String,
    val screens: List<String>
)
