package app.renlera.sdk.repository.datasource

import androidx.annotation.Keep

/**
 * The properties are written by JsonPropertiesAdapter, which keeps null values.
 */
@Keep
data class JsonVisitorPropertyRequest(
    val properties: HashMap<String, Any?>
)
