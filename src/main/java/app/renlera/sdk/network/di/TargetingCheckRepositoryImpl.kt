/*
 * Asks the targeting endpoint whether a map of rules holds for a channel and respondent, and turns
 * the reply's lastResponseAt and rules into a TargetingCheck. The call blocks until the reply
 * arrives. An I/O error is logged through the API object's log and gives null, and so does an
 * empty body.
 */
package app.renlera.sdk.network.di

import app.renlera.sdk.targeting.model.TargetingCheck
import app.renlera.sdk.targeting.repository.Repository
import a.a.a.h.api.TargetingApi
import app.renlera.sdk.repository.datasource.JsonTargetingCheckRequest
import java.io.IOException
import javax.inject.Inject

class TargetingCheckRepositoryImpl @Inject constructor(
    private val targetingCheckApi: TargetingApi
) : Repository {

    override fun fetchTargetingCheck(channelId : String, respondentId: String, targetingMap: Map<String, List<String>>): TargetingCheck? {
        return try {
            targetingCheckApi.service.checkTargeting(
                channelId = channelId,
                respondentId = respondentId,
                rules = JsonTargetingCheckRequest(targetingMap))
                .execute().body()?.let { TargetingCheck(it.lastResponseAt, it.rules) }
        } catch (e: IOException) {
            // Only IOException is handled, so other exceptions propagate to the caller.
            targetingCheckApi.renleraLog.log(TAG, "Network error : ${e.localizedMessage}")

            return null
        }
    }

    companion object {
        private const val TAG = "TargetingCheckApi"
    }
}
