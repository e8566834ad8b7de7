/*
 * Declares the Retrofit POST that sends a JsonResponseSessionRequest as the JSON body to a
 * channel's response endpoint and decodes the reply as JsonResponseSession; callers execute or
 * enqueue the returned Call themselves.
 */
package a.a.a.h.api

import app.logging.DebugLogger
import app.renlera.sdk.repository.datasource.JsonResponseSessionRequest
import app.renlera.sdk.repository.model.JsonResponseSession
import javax.inject.Inject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

class ResponseSessionApi @Inject constructor(
    val service: ResponseSessionService,
    val renleraLog: DebugLogger
) {

  interface ResponseSessionService {
    @POST("channel/{channelId}/response")
    fun postResponse(
        @Path("channelId") channelId: String,
        @Body request: JsonResponseSessionRequest
    ): Call<JsonResponseSession>
  }
}
