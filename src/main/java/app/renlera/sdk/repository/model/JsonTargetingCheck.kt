package app.renlera.sdk.repository.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import org.threeten.bp.LocalDateTime

/**
 * rules maps each stateful rule id to whether it holds for the respondent.
 */
@Keep
data class JsonTargetingCheck(
    @Json(name = "last_response_at")
    val lastResponseAt: LocalDateTime?,
    val rules: Map<String, Boolean>
)
