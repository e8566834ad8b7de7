package app.survey.model

/**
 * Receives what the live socket brings: each widget, typing, the response start and end, and the
 * socket's close.
 */
interface LiveMessageListener {
    fun sendMessage(messageText: LiveItem.LiveMessageText)
    fun sendButtons(buttons: LiveItem.LiveButtons)
    fun sendScore(score: LiveItem.LiveScore)
    fun sendInput(input: LiveItem.LiveInput)
    /**
     * Typing and separator carry no data, matching the LiveItem objects of the same name.
     */
    fun showTypingIndicator()
    fun showSeparator()
    fun closeSurvey()
    fun resumeSurvey()
}
