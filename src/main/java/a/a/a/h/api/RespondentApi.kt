/*
 * Declares the Retrofit GET for a channel's respondent. Because identity is nullable, Retrofit
 * leaves the identity query parameter out when it is null, so one call serves lookups with and
 * without it.
 */
package a.a.a.h.api

import app.logging.DebugLogger
import app.renlera.sdk.repository.model.JsonIdentity
import javax.inject.Inject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class RespondentApi @Inject constructor(
    val service: RespondentService,
    val renleraLog: DebugLogger
) {

  interface RespondentService {
    @GET("channel/{channelId}/respondent")
    fun getRespondent(
        @Path("channelId") channelId: String,
        @Query("identity") identity: String?
    ): Call<JsonIdentity>
  }
}
