/*
 * Drives the component's cache repository against the service from TestHost: events are saved and
 * sent on a background thread, then read straight from the event DAO as name and sent-flag pairs.
 * The service is shut down after each test.
 */
package app.renlera.sdk.network.di

import app.di.RenleraComponentImpl
import app.renlera.sdk.TestHost
import com.squareup.moshi.Moshi
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

/** The stored events' send, mark and clear, and the properties adapter, as the component joins them. */
@RunWith(RobolectricTestRunner::class)
class TrackingEventRepositoryImplTest {
    private val service = TestHost.service()
    /**
     * Lazy, so TestHost.start runs only when a test first reaches the component or the repository.
     */
    private val component by lazy {
        TestHost.start(visitorId = null)
        TestHost.component as RenleraComponentImpl
    }
    private val repository by lazy { component.cacheManagerProvider.get() }

    @After
    fun tearDown() = service.shutdown()

    /** Room refuses the main thread, which runs the test. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    private fun save(name: String) = io { repository.saveTrackingEvent(name, "track", ZonedDateTime.now(), null) }

    /**
     * Reads rows without going through the repository, so a test sees both whether an event was
     * deleted and whether it was marked sent.
     */
    private fun stored() = io { component.eventDaoProvider.get().getAll().map { it.name to it.sent } }

    @Test
    fun emptyQueueSendsNothing() {
        assertFalse(io { repository.sendTrackingEvents(TestHost.CHANNEL, "respondent") })
        assertTrue(service.eventBatches.isEmpty())
    }

    @Test
    fun failedSendKeepsTheEvents() {
        save("kept")
        // The stand-in answers an unknown channel with 404.
        assertFalse(io { repository.sendTrackingEvents("unknown", "respondent") })
        // With the service down, the real channel fails too, so the next send covers a failed
        // connection.
        service.shutdown()

        assertFalse(io { repository.sendTrackingEvents(TestHost.CHANNEL, "respondent") })
        io { repository.clearTrackingEvents() }
        assertEquals(listOf("kept" to false), stored())
    }

    @Test
    fun onlySentEventsAreDeleted() {
        save("sent")
        assertTrue(io { repository.sendTrackingEvents(TestHost.CHANNEL, "respondent") })
        // Saved after the send, so it was in no batch and remains when clearing deletes the marked
        // row.
        save("later")

        io { repository.clearTrackingEvents() }
        assertEquals(listOf("later" to false), stored())
    }

    @Test
    fun propertiesAdapterWritesEachValueType() {
        val json = component.mapAdapterProvider.get().toJson(hashMapOf(
            "string" to "a", "long" to 2L, "double" to 1.5, "int" to 3, "boolean" to true, "null" to null,
            "date" to Date(0), "local" to LocalDateTime.of(2026, 1, 2, 3, 4), "list" to listOf(1),
        ) as HashMap<String, Any>)

        // Moshi's plain Map adapter reads every JSON number as a Double, so the long and the int
        // come back as 2.0 and 3.0.
        val read = Moshi.Builder().build().adapter(Map::class.java).fromJson(json)!!
        // Only date and local are filtered out, so this equality also requires that no list entry
        // was written.
        assertEquals(mapOf("string" to "a", "long" to 2.0, "double" to 1.5, "int" to 3.0, "boolean" to true, "null" to null),
            read.filterKeys { it != "date" && it != "local" })
        assertTrue(json.contains("\"null\":null"))
        // Date(0) is the epoch; only the date and the T are checked, not the time or the zone.
        assertTrue((read["date"] as String).startsWith("1970-01-01T"))
        assertTrue((read["local"] as String).startsWith("2026-01-02T03:04:00"))
    }
}
