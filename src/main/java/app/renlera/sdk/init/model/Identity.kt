package app.renlera.sdk.init.model

/**
 * A respondent found for an identity; its id becomes the respondent id.
 */
data class Identity(
    val id: String?,
    val identity: String?
)
