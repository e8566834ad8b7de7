/*
 * Declares the Retrofit POST that checks targeting rules for one respondent. The channel id fills
 * the path, the respondent id goes into the respondent_id query, the rules travel as the body, and
 * the reply decodes as JsonTargetingCheck.
 */
package a.a.a.h.api

import app.logging.DebugLogger
import app.renlera.sdk.repository.datasource.JsonTargetingCheckRequest
import app.renlera.sdk.repository.model.JsonTargetingCheck
import javax.inject.Inject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class TargetingApi @Inject constructor (val service: TargetingService, val renleraLog: DebugLogger) {

  interface TargetingService {
    @POST("channel/{channelId}/targeting/check")
    fun checkTargeting(
        @Path("channelId") channelId: String,
        @Query("respondent_id") respondentId: String,
        @Body rules: JsonTargetingCheckRequest
    ): Call<JsonTargetingCheck>
  }
}
