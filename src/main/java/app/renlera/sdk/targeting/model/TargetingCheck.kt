package app.renlera.sdk.targeting.model

import org.threeten.bp.LocalDateTime

/**
 * rules maps each stateful rule id to whether it holds.
 */
data class TargetingCheck(
    val lastResponseAt: LocalDateTime?,
    val rules: Map<String, Boolean>
)
