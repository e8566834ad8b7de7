package app.renlera.sdk.network.di

import android.content.Context
import android.content.pm.PackageManager
import app.renlera.storage.SessionStorage
import app.renlera.sdk.consent.model.ConsentStore
import a.a.a.h.api.AppConfigApi
import app.renlera.sdk.repository.model.JsonAppConfig
import javax.inject.Inject

/**
 * Sends the host app's version name and screen list to the config endpoint, using the channel id
 * held in session storage.
 */
class AppConfigRepository @Inject constructor(
    private val context: Context,
    private val appConfigApi: AppConfigApi,
    private val cacheRepository: SessionStorage
) : ConsentStore {


    override fun sendAppConfig(): Boolean {
        // Throws if no channel id has been stored yet, so a channel id must be set before this is
        // called.
        val channelId = cacheRepository.getChannelId()!!
        val versionName = getVersionName()
        // Activities declared by the host app, leaving out the SDK's own screens
        val screenList = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            .activities
            .map { it.name }
            .filter { !it.contains("RenleraActivity") }

        // The SDK version is sent as the fixed "1.0.0" and the platform as "android" on every
        // call.
        return appConfigApi.sendAppConfig(
            channelId,
            JsonAppConfig(versionName, "1.0.0", "android", screenList)
        )
    }

    /**
     * Returns the host app's version name.
     */
    override fun getAppVersion(): String {
        return getVersionName()
    }
    /**
     * Same request as sendAppConfig(), but the caller's screen list replaces the activities read
     * from the package manifest.
     */
    override fun sendAppConfig(customScreenList: List<String>): Boolean {
        val channelId = cacheRepository.getChannelId()!!
        val versionName = getVersionName()

        return appConfigApi.sendAppConfig(
            channelId,
            JsonAppConfig(versionName, "1.0.0", "android", customScreenList)
        )
    }

    private fun getVersionName() = context.packageManager.getPackageInfo(context.packageName, 0).versionName

}
