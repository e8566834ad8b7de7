package app.renlera.sdk

import app.renlera.error.RenleraException
import app.renlera.stub.StandInService
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 1, 2, 3 and 9 through Renlera's public calls, against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
class RenleraTest {
    private var service: StandInService? = null

    @After
    fun tearDown() {
        service?.shutdown()
    }

    @Test
    fun buildStartsTheGraphAndRunsTheInit() {
        val service = TestHost.service().also { service = it }
        val lines = CopyOnWriteArrayList<String>()
        TestHost.start(lines, properties = hashMapOf("plan" to "pro", "seats" to 3))

        TestHost.await("properties sent") { service.properties.isNotEmpty() }
        val respondent = service.respondents.getValue(TestHost.CHANNEL).getValue("visitor-1")
        assertTrue(lines.contains("Channel initialized : ${TestHost.CHANNEL}"))
        assertEquals(respondent, TestHost.component.renleraStorage.apiKey)
        assertEquals(mapOf("plan" to "pro", "seats" to 3.0), service.properties[respondent])
        assertEquals("1.0", service.appConfigs.single()["version"])
    }

    @Test
    fun setIdentityMakesTheNewRespondentTheApiKey() {
        val service = TestHost.service().also { service = it }
        val renlera = TestHost.start()
        TestHost.await("identity") { TestHost.component.renleraStorage.apiKey != null }

        renlera.setIdentity("other")

        TestHost.await("new identity") { service.respondents[TestHost.CHANNEL]?.containsKey("other") == true }
        TestHost.await("api key") { TestHost.component.renleraStorage.apiKey == service.respondents[TestHost.CHANNEL]!!["other"] }
    }

    @Test
    fun setVisitorPropertiesReachesTheCurrentRespondent() {
        val service = TestHost.service().also { service = it }
        val renlera = TestHost.start()
        TestHost.await("identity") { TestHost.component.renleraStorage.apiKey != null }

        renlera.setVisitorProperties(hashMapOf("plan" to "team"))

        val respondent = TestHost.component.renleraStorage.apiKey!!
        TestHost.await("properties") { service.properties[respondent]?.get("plan") == "team" }
    }

    @Test
    fun theListenerReceivesTheLogLines() {
        service = TestHost.service()
        val lines = CopyOnWriteArrayList<String>()
        val renlera = TestHost.start(lines)

        TestHost.await("log lines") { lines.contains("Channel initialized : ${TestHost.CHANNEL}") }
        renlera.setIdentity("other")
        TestHost.await("command line") { lines.contains("Command : SetIdentity") }
    }

    @Test
    fun builderRequiresContextAndChannel() {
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

        TestHost.await("channel fetched") { service.requests.contains("GET /rpc/channel/unknown") }
        TestHost.settle()
        assertFalse(lines.any { it.startsWith("Channel initialized") })
        assertTrue(service.requests.none { it.contains("/respondent") })
        assertNull(TestHost.component.renleraStorage.apiKey)
    }

    @Test
    fun stoppedServiceCrashesNothing() {
        val service = TestHost.service()
        service.shutdown()
        val lines = CopyOnWriteArrayList<String>()
        val renlera = TestHost.start(lines)

        renlera.setIdentity("other")
        TestHost.await("identity ran") { lines.contains("Command : SetIdentity") }
        assertFalse(lines.any { it.startsWith("Channel initialized") })
        assertNull(TestHost.component.renleraStorage.apiKey)
    }
}
