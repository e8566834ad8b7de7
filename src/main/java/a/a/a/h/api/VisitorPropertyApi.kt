/*
 * Declares the Retrofit PUT that writes a visitor property for one respondent in a channel, with
 * JsonVisitorPropertyRequest as the body. Call<Unit> yields no decoded value, so callers can act
 * only on the response status.
 */
package a.a.a.h.api

import app.logging.DebugLogger
import app.renlera.sdk.repository.datasource.JsonVisitorPropertyRequest
import javax.inject.Inject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

class VisitorPropertyApi @Inject constructor(
    val service: VisitorPropertyService,
    val renleraLog: DebugLogger
) {

  interface VisitorPropertyService {
    @PUT("channel/{channelId}/respondent/{respondentId}/property")
    fun putVisitorProperty(
        @Path("channelId") channelId: String,
        @Path("respondentId") respondentId: String,
        @Body jsonVisitorPropertyRequest: JsonVisitorPropertyRequest
    ): Call<Unit>
  }
}
