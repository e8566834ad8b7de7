/*
 * Defines the closed set of items a live survey can show: text, button sets, scores, free inputs
 * and two markers without data.
 */
package app.survey.model

import org.threeten.bp.LocalDateTime

/**
 * Live flow messages
 */
sealed class LiveItem {

    data class LiveMessageText(
        val id: String,
        val senderId: String,
        val sentAt: LocalDateTime,
        val type: String,
        val text: String
    ) : LiveItem()

    /**
     * buttons and isAnswered are var, so a stored item can be changed in place after it is shown.
     */
    data class LiveButtons(
        val id: String,
        val senderId: String,
        val sentAt: LocalDateTime,
        val type: String,
        var buttons: List<LiveButton>,
        var isAnswered: Boolean
    ) : LiveItem()

    /**
     * Has the same fields as LiveButtons but is a distinct type, so when-branches can tell the two
     * apart.
     */
    data class LiveScore(
        val id: String,
        val senderId: String,
        val sentAt: LocalDateTime,
        val type: String,
        var buttons: List<LiveButton>,
        var isAnswered: Boolean
    ) : LiveItem()

    /**
     * answeredText is null until an answer is recorded, alongside isAnswered.
     */
    data class LiveInput(
        val id: String,
        val senderId: String,
        val sentAt: LocalDateTime,
        val type: String,
        val payload: String?,
        val inputType: String,
        var isAnswered: Boolean,
        var answeredText: String?
    ) : LiveItem()

    /**
     * A single shared instance with no fields.
     */
    object LiveTypingIndicator : LiveItem()

    object LiveSeparator : LiveItem()
}
