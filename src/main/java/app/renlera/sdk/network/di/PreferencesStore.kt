/*
 * Persists the tracking flag and the last app version in SharedPreferences, so both survive
 * process restarts.
 */
package app.renlera.sdk.network.di

import android.content.SharedPreferences
import androidx.core.content.edit
import app.renlera.storage.PreferenceStore
import javax.inject.Inject

class PreferencesStore @Inject constructor(private val sharedPreferences: SharedPreferences) : PreferenceStore {
    override fun setTrackingEnabled(isTrackingEnabled: Boolean) {
        // The androidx edit extension uses apply() by default, so the write to disk is
        // asynchronous.
        sharedPreferences.edit {
            putBoolean(RENLERA_PREF_IS_INITIALIZED, isTrackingEnabled)
        }
    }

    /**
     * The tracking flag is stored under the key RENLERA_PREF_IS_INITIALIZED, and reads default to
     * false when it was never written.
     */
    override fun isTrackingEnabled(): Boolean = sharedPreferences.getBoolean(RENLERA_PREF_IS_INITIALIZED, false)

    /**
     * Returns an empty string, never null, when no version has been stored.
     */
    override fun getAppVersion(): String = sharedPreferences.getString(RENLERA_PREF_APP_VERSION, "") ?: ""

    override fun setAppVersion(appVersion: String) {
        sharedPreferences.edit {
            putString(RENLERA_PREF_APP_VERSION, appVersion)
        }
    }

    companion object {
        const val RENLERA_PREF_IS_INITIALIZED = "RENLERA_PREF_IS_INITIALIZED"
        const val RENLERA_PREF_APP_VERSION = "RENLERA_PREF_APP_VERSION"
    }
}
