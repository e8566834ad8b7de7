/*
 * Declares the Retrofit GET that fetches one channel by id and decodes the reply as JsonChannel;
 * the wrapper only holds the service and logger and adds no methods.
 */
package a.a.a.h.api

import app.logging.DebugLogger
import app.renlera.sdk.repository.model.JsonChannel
import javax.inject.Inject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class ChannelApi @Inject constructor(
    val service: ChannelService,
    val renleraLog: DebugLogger
) {

  interface ChannelService {
    @GET("channel/{channelId}")
    fun getChannel(@Path("channelId") channelId: String): Call<JsonChannel>
  }
}
