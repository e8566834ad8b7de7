/*
 * Holds one selectable choice shown inside a LiveButtons or LiveScore item.
 */
package app.survey.model

data class LiveButton(
    val emoji: String,
    val payload: String?,
    val text: String?
)
