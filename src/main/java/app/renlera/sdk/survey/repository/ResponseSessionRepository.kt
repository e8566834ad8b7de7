/*
 * Starts a response session for a survey id, or returns null.
 */
package app.renlera.sdk.survey.repository

import app.survey.model.ResponseSession

interface ResponseSessionRepository {
    fun startSurvey(surveyId: String): ResponseSession?
}
