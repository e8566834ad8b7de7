/*
 * Live socket of one response: started with a response id, token and listener, then answered
 * message by message and ended.
 */
package app.renlera.sdk.survey.repository

import app.survey.model.LiveMessageListener

interface LiveSurveyRepository {
    fun startResponse(responseId: String, token: String, liveMessageListener: LiveMessageListener)
    fun sendResponse(messageId: String, text: String, payload: String?)
    fun endResponse(logout: Boolean)
    fun reconnect()
}
