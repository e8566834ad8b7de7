/*
 * Starts the SDK under Robolectric against the test service several times with different app
 * version names. It checks, through shared preferences and the app configs the service recorded,
 * that an app config is posted only when the version changes. It also checks that the initialized
 * flag follows whether that post succeeded. The service keeps its request log across starts within
 * one test, so the expected channel-fetch counts grow with each start.
 */
package app.init.interactor

import android.content.Context
import app.renlera.sdk.TestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app version's token and the tracking flag, through the SDK's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class InitInteractorTest {
    private val service = TestHost.service()

    @After
    fun tearDown() = service.shutdown()

    private fun prefs() = TestHost.application().getSharedPreferences("RENLERA_PREFS_FILE", Context.MODE_PRIVATE)

    /**
     * Sets the version name the package manager reports, then starts the SDK. It waits until a
     * respondent exists and the channel has been fetched channelsFetched times in total, then
     * settles so that any app config call can finish.
     */
    private fun startVersion(version: String, channelsFetched: Int) {
        val app = TestHost.application()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = version
        TestHost.start()
        TestHost.await("start $channelsFetched") { service.respondents.isNotEmpty() && service.requests.count { it == "GET /rpc/channel/channel-1" } == channelsFetched }
        TestHost.settle()
    }

    @Test
    fun appConfigIsSentOncePerAppVersion() {
        startVersion("1.0", 1)
        assertEquals(listOf("1.0"), service.appConfigs.map { it["version"] })
        assertTrue(prefs().getBoolean("RENLERA_PREF_IS_INITIALIZED", false))

        // Same version again: the channel is fetched a second time, but no new app config is
        // posted.
        startVersion("1.0", 2)
        assertEquals(1, service.appConfigs.size)

        startVersion("2.0", 3)
        assertEquals(listOf("1.0", "2.0"), service.appConfigs.map { it["version"] })
        assertEquals("2.0", prefs().getString("RENLERA_PREF_APP_VERSION", null))
    }

    @Test
    fun aNewVersionWhoseConfigFailsLeavesTrackingOff() {
        startVersion("1.0", 1)
        // With the service stopped, the config call for version 2.0 fails. The stored version
        // still moves to 2.0, but the initialized flag is written as false, which the true default
        // in the assertion distinguishes from an unset flag.
        service.shutdown()
        val app = TestHost.application()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.0"
        val lines = java.util.concurrent.CopyOnWriteArrayList<String>()
        TestHost.start(lines).setIdentity("x")

        // The SetIdentity log line shows that the dispatcher has worked past the start commands,
        // so the preferences can be read.
        TestHost.await("identity ran") { lines.contains("Command : SetIdentity") }
        assertFalse(prefs().getBoolean("RENLERA_PREF_IS_INITIALIZED", true))
        assertEquals("2.0", prefs().getString("RENLERA_PREF_APP_VERSION", null))
    }
}
