package app.renlera.sdk.network.di

import android.content.res.Resources
import app.renlera.device.DeviceType
import app.renlera.sdk.analytics.repository.DeviceConfigurationRepository
import java.util.Locale
import javax.inject.Inject

/**
 * Reads the device type from the smallest screen width and the language and country from the
 * device locale.
 */
class DeviceConfigurationRepositoryImpl @Inject constructor() : DeviceConfigurationRepository {
    /**
     * Uses the system resources, not the app's; a smallest width of 600 dp or more is a tablet, so
     * 599 is mobile.
     */
    override fun getDeviceType(): DeviceType =
        if (Resources.getSystem().configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP) {
            DeviceType.TABLET
        } else {
            DeviceType.MOBILE
        }

    /**
     * Language and country follow the default locale at call time; country may be an empty string.
     */
    override fun getLanguage(): String = Locale.getDefault().language

    override fun getCountry(): String = Locale.getDefault().country

    companion object {
        private const val TABLET_MIN_WIDTH_DP = 600
    }
}
