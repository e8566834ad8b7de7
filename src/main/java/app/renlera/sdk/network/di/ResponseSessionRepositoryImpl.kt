/*
 * Starts a survey response session by reading the channel and respondent ids from session storage,
 * posting a request built from them and the survey id, and mapping the reply body to a
 * ResponseSession. A blank id, an I/O error or an empty body all give null. Whatever comes back,
 * null included, is serialized with Moshi and written to the logger before it is returned.
 */
package app.renlera.sdk.network.di

import app.logging.Logger
import app.survey.model.ResponseSession
import app.renlera.sdk.survey.repository.ResponseSessionRepository
import app.renlera.sdk.mapping.toResponseSession
import a.a.a.h.api.ResponseSessionApi
import app.renlera.sdk.repository.datasource.JsonResponseSessionRequest
import app.renlera.storage.SessionStorage
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.inject.Inject

class ResponseSessionRepositoryImpl @Inject constructor(
    private val responseSessionApi: ResponseSessionApi,
    private val cacheRepository: SessionStorage,
    private val logger: Logger,
    private val moshi: Moshi
) : ResponseSessionRepository {

    override fun startSurvey(surveyId: String): ResponseSession? {
        val channelId = cacheRepository.getChannelId()
        val respondentId = cacheRepository.getRespondentId()
        // Both the channel id and the respondent id must be non-blank before any request is built;
        // otherwise null is returned without a network call.
        if (channelId.isNullOrBlank()) {
            return null
        }

        if (respondentId.isNullOrBlank()) {
            return null
        }

        // The respondent id is sent as environmentId, and demo and maxScreenCount are always
        // false.
        val jsonResponseSessionRequest = JsonResponseSessionRequest(
            surveyId = surveyId,
            environmentId = respondentId,
            demo = false,
            maxScreenCount = false)
        // execute() blocks the calling thread until the reply arrives, so this method does network
        // I/O on whichever thread calls it.
        val responseSession = try {
            responseSessionApi.service
                .postResponse(channelId, jsonResponseSessionRequest)
                .execute()
                .body()
                ?.let {
                    it.toResponseSession()
                }
        } catch (e: IOException) {
            // Only IOException is caught here, so any other exception from the call or the mapping
            // reaches the caller.
            responseSessionApi.renleraLog.log(
                TAG,
                "Network error : ${e.localizedMessage}"
            )
            null
        }
        // This runs on both paths, so the logged text also records the null result of a failed or
        // empty call.
        val response = moshi.adapter(ResponseSession::class.java).toJson(responseSession)
        logger.log(
            message = "StartSurveyRepositoryImpl : ${response.toString()}"
        )
        return responseSession
    }

    companion object {
        private const val TAG = "ResponseSessionApi"
    }
}
