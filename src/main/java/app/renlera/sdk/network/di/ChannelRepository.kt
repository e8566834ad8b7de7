/*
 * Looks up a channel by key with a blocking network call and maps the result to the targeting
 * Channel model.
 */
package app.renlera.sdk.network.di

import app.renlera.device.Channel
import app.renlera.storage.AttributeLookup
import a.a.a.h.api.ChannelApi
import app.renlera.sdk.mapping.toTargetingChannel
import java.io.IOException
import javax.inject.Inject

class ChannelRepository @Inject constructor(private val channelApi: ChannelApi) : AttributeLookup {
    override fun findAttributeByKey(key: String): Channel? = try {
        // execute() runs on the calling thread; a null body gives null without any log entry.
        val renleraChannel = channelApi.service.getChannel(key).execute().body()
        renleraChannel?.toTargetingChannel()
    } catch (e: IOException) {
        channelApi.renleraLog.log("ChannelApi", "Network error : ${e.localizedMessage}")
        null
    }
}
