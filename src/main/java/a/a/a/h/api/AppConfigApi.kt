/*
 * Posts a client config for a channel and reduces the outcome to a Boolean. sendAppConfig runs the
 * call through the injected Retrofit service and blocks the calling thread until it finishes. Only
 * an IOException is caught: it is logged and turned into false, and any other exception reaches
 * the caller.
 */
package a.a.a.h.api

import app.logging.DebugLogger
import app.renlera.sdk.repository.model.JsonAppConfig
import java.io.IOException
import javax.inject.Inject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

class AppConfigApi @Inject constructor(
    val service: AppConfigService,
    val renleraLog: DebugLogger
) {

  interface AppConfigService {
    @POST("channel/{channelId}/client")
    fun postClientConfig(
        @Path("channelId") channelId: String,
        @Body jsonAppConfig: JsonAppConfig
    ): Call<Any>
  }

  fun sendAppConfig(
      channelId: String,
      jsonAppConfig: JsonAppConfig
  ): Boolean {
    return try {
      // Only a success HTTP status counts as sent; execute() throws for network failures.
      service.postClientConfig(channelId, jsonAppConfig).execute().isSuccessful
    } catch (ex: IOException) {
      renleraLog.log("AppConfigApi", "Network error : ${ex.localizedMessage}")
      false
    }
  }

}
