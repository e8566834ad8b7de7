/*
 * Display settings of a response session: header icon and texts, plus colours and a whitemark
 * flag.
 */
package app.survey.model

data class ResponseSettings(
    val iconUrl: String?,
    val title: String?,
    val subtitle: String?,
    val params: ResponseParams?
)

data class ResponseParams(
    val responseBackgroundColor: String?,
    val responseTextColor: String?,
    val whitemark: Boolean?
)
