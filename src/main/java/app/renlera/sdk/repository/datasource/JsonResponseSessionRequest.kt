/*
 * Moshi body asking to start a response session, with snake_case keys for the survey, environment
 * and max screen count.
 */
package app.renlera.sdk.repository.datasource

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class JsonResponseSessionRequest(
    @Json(name = "survey_id")
    val surveyId: String,
    @Json(name = "environment_id")
    val environmentId: String,
    val demo: Boolean,
    @Json(name = "max_screen_count")
    val maxScreenCount: Boolean
)
