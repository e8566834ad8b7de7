package app.renlera.sdk.repository.datasource

import androidx.annotation.Keep

/**
 * Maps each survey id to the ids of its stateful rules.
 */
@Keep
data class JsonTargetingCheckRequest(
    val rules: Map<String, List<String>>
)
