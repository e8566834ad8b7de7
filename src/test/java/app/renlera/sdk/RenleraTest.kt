/*
 * Drives the SDK through its public builder and calls against a local test service. It checks the
 * effects where they land: the requests and payloads the service recorded, the respondent id in
 * the DI component's storage, and the lines the registered log listener received. Each test builds
 * the SDK through TestHost and waits with await for an asynchronous effect. Tests use settle
 * before asserting that something did not happen. The service is kept in a field so that tearDown
 * can shut it down even when an assertion fails.
 */
package app.renlera.sdk

import android.app.Activity
import app.di.RenleraComponentImpl
import app.renlera.error.RenleraException
import app.renlera.stub.StandInService
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 1 to 5 and 9 through Renlera's public calls, against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
class RenleraTest {
    /**
     * Nullable because builderRequiresContextAndChannel starts no service; tearDown then skips the
     * shutdown.
     */
    private var service: StandInService? = null

    @After
    fun tearDown() {
        service?.shutdown()
    }

    @Test
    fun buildStartsTheGraphAndRunsTheInit() {
        val service = TestHost.service().also { service = it }
        val lines = CopyOnWriteArrayList<String>()
        // The integer 3 is expected back as 3.0 below, so the properties the service records hold
        // numbers as Double.
        TestHost.start(lines, properties = hashMapOf("plan" to "pro", "seats" to 3))

        TestHost.await("properties sent") { service.properties.isNotEmpty() }
        // The service maps channel and then visitor id to the respondent it created. getValue
        // fails the test if either key is missing, and the id must equal the one the SDK stored.
        val respondent = service.respondents.getValue(TestHost.CHANNEL).getValue("visitor-1")
        assertTrue(lines.contains("Channel initialized : ${TestHost.CHANNEL}"))
        assertEquals(respondent, TestHost.component.renleraStorage.respondentId)
        assertEquals(mapOf("plan" to "pro", "seats" to 3.0), service.properties[respondent])
        assertEquals("1.0", service.appConfigs.single()["version"])
    }

    @Test
    fun setIdentityStoresTheNewRespondentId() {
        val service = TestHost.service().also { service = it }
        val renlera = TestHost.start()
        TestHost.await("identity") { TestHost.component.renleraStorage.respondentId != null }

        renlera.setIdentity("other")

        // Two waits in order: first the service must create a respondent for the new visitor, then
        // storage must pick up that id. The !! in the second wait relies on the first wait having
        // seen the entry.
        TestHost.await("new identity") { service.respondents[TestHost.CHANNEL]?.containsKey("other") == true }
        TestHost.await("respondent id") { TestHost.component.renleraStorage.respondentId == service.respondents[TestHost.CHANNEL]!!["other"] }
    }

    @Test
    fun setVisitorPropertiesReachesTheCurrentRespondent() {
        val service = TestHost.service().also { service = it }
        val renlera = TestHost.start()
        TestHost.await("identity") { TestHost.component.renleraStorage.respondentId != null }

        renlera.setVisitorProperties(hashMapOf("plan" to "team"))

        // Read after the identity wait; setVisitorProperties sends to whichever respondent id is
        // stored at that point.
        val respondent = TestHost.component.renleraStorage.respondentId!!
        TestHost.await("properties") { service.properties[respondent]?.get("plan") == "team" }
    }

    @Test
    fun theListenerReceivesTheLogLines() {
        service = TestHost.service()
        val lines = CopyOnWriteArrayList<String>()
        val renlera = TestHost.start(lines)

        TestHost.await("log lines") { lines.contains("Channel initialized : ${TestHost.CHANNEL}") }
        renlera.setIdentity("other")
        // Commands are logged as "Command : " followed by their name, so this line shows that
        // setIdentity reached the dispatcher.
        TestHost.await("command line") { lines.contains("Command : SetIdentity") }
    }

    @Test
    fun anActivityAsContextStartsTheSdk() {
        service = TestHost.service()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Renlera.Builder().withContext(activity).withChannelId(TestHost.CHANNEL).withVisitorId("visitor-1").build()

        TestHost.await("identity") { TestHost.component.renleraStorage.respondentId != null }
    }

    @Test
    fun builderRequiresContextAndChannel() {
        // Each builder misses one required value, and build throws RenleraException with a message
        // naming the missing one; runCatching turns the throw into a value to inspect.
        val noChannel = runCatching { Renlera.Builder().withContext(TestHost.application()).build() }.exceptionOrNull()
        assertTrue(noChannel is RenleraException)
        assertEquals("Channel should not be null", noChannel!!.message)

        val noContext = runCatching { Renlera.Builder().withChannelId(TestHost.CHANNEL).build() }.exceptionOrNull()
        assertTrue(noContext is RenleraException)
        assertEquals("Context should not be null", noContext!!.message)
    }

    @Test
    fun unknownChannelLogsNoChannelAndStartsNoIdentityCall() {
        val service = TestHost.service().also { service = it }
        val lines = CopyOnWriteArrayList<String>()
        TestHost.start(lines, channel = "unknown")

        // The unknown channel is still requested, but settle gives later steps time to run before
        // the test asserts that no respondent call, no init log line and no stored id followed.
        TestHost.await("channel fetched") { service.requests.contains("GET /rpc/channel/unknown") }
        TestHost.settle()
        assertFalse(lines.any { it.startsWith("Channel initialized") })
        assertTrue(service.requests.none { it.contains("/respondent") })
        assertNull(TestHost.component.renleraStorage.respondentId)
    }

    @Test
    fun stoppedServiceCrashesNothing() {
        val service = TestHost.service()
        // Shut down before start, so every request fails. Commands must still be processed, as the
        // SetIdentity line shows, without an init line or a stored identity.
        service.shutdown()
        val lines = CopyOnWriteArrayList<String>()
        val renlera = TestHost.start(lines)

        renlera.setIdentity("other")
        TestHost.await("identity ran") { lines.contains("Command : SetIdentity") }
        assertFalse(lines.any { it.startsWith("Channel initialized") })
        assertNull(TestHost.component.renleraStorage.respondentId)
    }

    @Test
    fun trackedEventsAndScreensAreSentInOneBatchThenCleared() {
        val service = TestHost.service().also { service = it }
        val renlera = TestHost.start()
        TestHost.await("identity") { TestHost.component.renleraStorage.respondentId != null }
        // 1_700_000_000_000 ms is 2023-11-14 in UTC; the assertion checks only the date prefix of
        // the string the Date is sent as.
        val at = Date(1_700_000_000_000)

        renlera.trackEvent("purchase", hashMapOf("product" to "book", "amount" to 12.5, "at" to at))
        renlera.trackEvent("share")
        renlera.trackScreen("Checkout", hashMapOf("step" to 2))
        renlera.trackScreen("Receipt")
        // trackScreen updates the cached current activity name at once, before any batch is sent.
        assertEquals("Receipt", TestHost.component.targetCacheRepository.currentActivityName)
        TestHost.settle()
        // A resumed activity runs the flush schedule.
        Robolectric.buildActivity(Activity::class.java).setup()

        TestHost.await("batch") { service.eventBatches.isNotEmpty() }
        val batch = service.eventBatches.single()
        // All four calls arrive in one batch in call order, with trackEvent typed track and
        // trackScreen typed screen.
        assertEquals(listOf("purchase", "share", "Checkout", "Receipt"), batch.map { it["name"] })
        assertEquals(listOf("track", "track", "screen", "screen"), batch.map { it["type"] })
        val properties = batch[0]["properties"] as Map<*, *>
        assertEquals("book", properties["product"])
        assertEquals(12.5, properties["amount"])
        assertTrue((properties["at"] as String).startsWith("2023-11-14T"))
        // The screens named through trackScreen are sent in a second app config, in the order they
        // were tracked.
        TestHost.await("custom screens") { service.appConfigs.size == 2 }
        assertEquals(listOf("Checkout", "Receipt"), service.appConfigs[1]["screens"])

        // Two more settles give the dispatcher time to clear the sent events. The DAO is then
        // queried on a separate thread, and the table must be empty with no second batch or
        // config.
        TestHost.settle()
        TestHost.settle()
        val dao = (TestHost.component as RenleraComponentImpl).eventDaoProvider.get()
        assertTrue(Executors.newSingleThreadExecutor().submit(Callable { dao.getAll() }).get().isEmpty())
        assertEquals(1, service.eventBatches.size)
        assertEquals(2, service.appConfigs.size)
    }

    @Test
    fun eventsTrackedBeforeAnIdentityAreSentOnceOneExists() {
        // Started without a channel, so the start yields no respondent, and the early event stays
        // stored even after an activity resumes.
        val service = StandInService().apply { start() }.also { service = it }
        val renlera = TestHost.start()
        renlera.trackEvent("early")
        Robolectric.buildActivity(Activity::class.java).setup()
        TestHost.settle()
        assertTrue(service.eventBatches.isEmpty())

        // Once the channel exists, setting the identity again lets the stored event go out as a
        // single batch.
        service.addChannel(TestHost.CHANNEL)
        renlera.setIdentity("visitor-1")

        TestHost.await("batch") { service.eventBatches.isNotEmpty() }
        assertEquals(listOf("early"), service.eventBatches.single().map { it["name"] })
    }
}
