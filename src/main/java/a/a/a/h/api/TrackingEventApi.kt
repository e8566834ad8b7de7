/*
 * Declares the Retrofit POST that uploads a batch of tracking events for one respondent. Both ids
 * fill path segments and the whole list is sent as one request body; Call<Unit> gives callers no
 * decoded value, only the response status.
 */
package a.a.a.h.api

import app.logging.DebugLogger
import app.renlera.sdk.repository.datasource.TrackingEventRequest
import javax.inject.Inject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

class TrackingEventApi @Inject constructor(
    val service: TrackingEventService,
    val renleraLog: DebugLogger
) {

  interface TrackingEventService {
    @POST("channel/{channelId}/respondent/{respondentId}/event")
    fun postTrackingEvents(
        @Path("channelId") channelId: String,
        @Path("respondentId") respondentId: String,
        @Body trackingEventRequestList: List<TrackingEventRequest>
    ): Call<Unit>
  }
}
