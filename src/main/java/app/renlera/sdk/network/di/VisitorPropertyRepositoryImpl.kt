/*
 * Sends visitor properties for a channel and respondent with one blocking call and returns
 * nothing. An I/O failure is logged through the API object's log and then swallowed. The response
 * is discarded whether or not it succeeded, so callers get no signal of the outcome.
 */
package app.renlera.sdk.network.di

import app.renlera.sdk.identity.repository.VisitorPropertyRepository
import a.a.a.h.api.VisitorPropertyApi
import app.renlera.sdk.repository.datasource.JsonVisitorPropertyRequest
import java.io.IOException
import javax.inject.Inject

class VisitorPropertyRepositoryImpl @Inject constructor(
    private val visitorPropertyApi: VisitorPropertyApi
) : VisitorPropertyRepository {

    override fun sendVisitorProperties(
        channelId: String,
        respondentId: String,
        visitorProperties: HashMap<String, Any?>
    ) {
        try {
            // Null values are allowed in the map and go into the request as they are.
            visitorPropertyApi.service.putVisitorProperty(channelId, respondentId, JsonVisitorPropertyRequest(visitorProperties)).execute()
        } catch (e: IOException) {
            visitorPropertyApi.renleraLog.log(TAG, "Network error : ${e.localizedMessage}")
        }
    }

    companion object {
        private const val TAG = "VisitorPropertyApi"
    }
}
