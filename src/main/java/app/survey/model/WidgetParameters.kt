package app.survey.model

/**
 * One widget for the survey screen, with the session settings it is drawn with.
 */
data class WidgetParameters(
    val item: LiveItem,
    val isFirst: Boolean,
    val settings: ResponseSettings
)
