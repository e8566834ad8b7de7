/*
 * Moshi model of a response session as the service returns it: status string, respondent and
 * response ids, creation time, token and display settings. Every field is nullable, so a missing
 * key reads as null instead of failing the parse. The settings nest the icon, title, subtitle and
 * a colour parameter block with a whitemark flag.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import org.threeten.bp.LocalDateTime

@Keep
data class JsonResponseSession(
    val status: String?,
    @Json(name = "respondent_id")
    val respondentId: String?,
    @Json(name = "response_id")
    val responseId: String?,
    @Json(name = "created_at")
    val createdAt: LocalDateTime?,
    val token: String?,
    val settings: JsonResponseSettings?
)

@Keep
data class JsonResponseSettings(
    @Json(name = "icon_url")
    val iconUrl: String?,
    val title: String?,
    val subtitle: String?,
    val params: JsonResponseParams?
)

@Keep
data class JsonResponseParams(
    @Json(name = "response_background_color")
    val responseBackgroundColor: String?,
    @Json(name = "response_text_color")
    val responseTextColor: String?,
    val whitemark: Boolean?
)
