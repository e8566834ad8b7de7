/*
 * Carries a fetched session; every field but status may be null, so callers check responseId,
 * token and settings.
 */
package app.survey.model

import app.renlera.sdk.survey.model.ResponseSessionStatus
import org.threeten.bp.LocalDateTime

data class ResponseSession(
    val status: ResponseSessionStatus,
    val respondentId: String?,
    val responseId: String?,
    val createdAt: LocalDateTime?,
    val token: String?,
    val settings: ResponseSettings?
)
