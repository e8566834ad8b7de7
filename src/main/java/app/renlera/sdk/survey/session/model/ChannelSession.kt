package app.renlera.sdk.survey.session.model

import org.threeten.bp.LocalDateTime

/**
 * The channel of the running session and the time it started.
 */
data class ChannelSession(
    val channelId: String,
    val time: LocalDateTime
)
