// Stand-in for the SDK's survey service, which can't be had here: a small working replacement on
// OkHttp's MockWebServer that keeps its own state and answers the REST calls and the live socket.
package app.renlera.stub

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** A survey the stand-in can run: its header and the messages it plays in order. */
class StubSurvey(val id: String, val title: String, val messages: List<StubMessage>, val iconUrl: String? = null)

/** One live message: type is text, buttons, score or input; choices are the buttons' texts. */
class StubMessage(val type: String, val text: String, val choices: List<String> = emptyList())

class StandInService {
    private val server = MockWebServer()
    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val listAdapter = moshi.adapter<List<Map<String, Any?>>>(
        Types.newParameterizedType(List::class.java, Map::class.java))

    /** Channel id to its targeting: survey id to the rule list, as the SDK reads it. */
    private val channels = HashMap<String, Map<String, Any?>>()
    private val surveys = HashMap<String, StubSurvey>()
    private var nextId = 0

    /** channel to identity to respondent id; a null identity gets a fresh respondent each time. */
    val respondents = HashMap<String, HashMap<String, String>>()
    val properties = HashMap<String, MutableMap<String, Any?>>()
    val appConfigs = ArrayList<Map<String, Any?>>()
    val eventBatches = ArrayList<List<Map<String, Any?>>>()
    val responses = ArrayList<StubResponse>()
    val requests = ArrayList<String>()

    class StubResponse(val id: String, val token: String, val respondentId: String, val survey: StubSurvey) {
        val answers = ArrayList<Map<String, Any?>>()
        var next = 0
        var completedAt: OffsetDateTime? = null
    }

    @Synchronized
    fun addChannel(channelId: String, targetingJson: String = "{}") {
        channels[channelId] = mapAdapter.fromJson(targetingJson)!!
    }

    @Synchronized
    fun addSurvey(survey: StubSurvey) {
        surveys[survey.id] = survey
    }

    /** Starts the server and points the SDK's two URL settings at it. */
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start()
        System.setProperty("renlera.api.url", server.url("/rpc/").toString())
        System.setProperty("renlera.socket.url", server.url("/ws").toString().replaceFirst("http", "ws"))
    }

    fun shutdown() = server.shutdown()

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val body = request.body.readUtf8()
        requests.add("${request.method} ${url.encodedPath()}")
        if (url.encodedPath() == "/ws") return socket(url.queryParameter("sid"), url.queryParameter("token"))
        val path = url.pathSegments().drop(1)
        val channelId = path.getOrNull(1)
        val targeting = channels[channelId] ?: return status(404)
        return when {
            path.size == 2 && request.method == "GET" ->
                json(mapOf("id" to channelId, "type" to "app", "targeting" to targeting))
            path.size == 3 && path[2] == "client" -> appConfigs.add(mapAdapter.fromJson(body)!!).let { json(emptyMap()) }
            path.size == 3 && path[2] == "respondent" -> respondent(channelId!!, url.queryParameter("identity"))
            path.size == 5 && path[4] == "property" -> {
                val sent = mapAdapter.fromJson(body)!!["properties"] as Map<*, *>
                properties.getOrPut(path[3]) { HashMap() }.putAll(sent.mapKeys { it.key as String })
                status(200)
            }
            path.size == 5 && path[4] == "event" -> eventBatches.add(listAdapter.fromJson(body)!!).let { status(200) }
            path.size == 3 && path[2] == "response" -> response(mapAdapter.fromJson(body)!!)
            path.size == 4 && path[3] == "check" ->
                targetingCheck(targeting, url.queryParameter("respondent_id")!!, mapAdapter.fromJson(body)!!)
            else -> status(404)
        }
    }

    private fun respondent(channelId: String, identity: String?): MockResponse {
        val known = respondents.getOrPut(channelId) { HashMap() }
        val id = if (identity == null) "respondent-${++nextId}" else known.getOrPut(identity) { "respondent-${++nextId}" }
        return json(mapOf("id" to id, "identity" to identity))
    }

    private fun response(request: Map<String, Any?>): MockResponse {
        val survey = surveys[request["survey_id"]] ?: return status(404)
        val respondentId = request["environment_id"] as String
        val settings = mapOf("icon_url" to survey.iconUrl, "title" to survey.title, "subtitle" to "${survey.messages.count { it.type != "text" }} questions",
            "params" to mapOf("response_background_color" to "#FFFFFF", "response_text_color" to "#0D47A1", "whitemark" to false))
        if (responses.any { it.respondentId == respondentId && it.survey == survey && it.completedAt != null }) {
            return json(mapOf("status" to "responded before", "respondent_id" to respondentId, "settings" to settings))
        }
        val response = StubResponse("response-${++nextId}", "token-${++nextId}", respondentId, survey)
        responses.add(response)
        return json(mapOf("status" to "not started", "respondent_id" to respondentId, "response_id" to response.id,
            "created_at" to now().toString(), "token" to response.token, "settings" to settings))
    }

    /** Answers each stateful rule the SDK asks about from the respondent's stored responses and properties. */
    private fun targetingCheck(targeting: Map<String, Any?>, respondentId: String, request: Map<String, Any?>): MockResponse {
        val asked = request["rules"] as Map<*, *>
        val own = responses.filter { it.respondentId == respondentId && it.completedAt != null }
        val rules = HashMap<String, Boolean>()
        asked.forEach { (surveyId, ids) ->
            val completed = own.filter { it.survey.id == surveyId }.mapNotNull { it.completedAt }.maxOrNull()
            (targeting[surveyId] as? List<*>).orEmpty().map { it as Map<*, *> }.filter { it["id"] in (ids as List<*>) }.forEach { rule ->
                val value = rule["value"] as Map<*, *>
                rules[rule["id"] as String] = when (rule["type"]) {
                    "multiple" -> value["vb"] == true || completed == null
                    "recurrence" -> completed == null ||
                        Duration.between(completed, now()).seconds >= (value["vn"] as Number).toLong()
                    "visitor_property" -> visitorProperty(respondentId, rule["operator"] as String?, value["vs_arr"] as List<*>)
                    else -> false
                }
            }
        }
        return json(mapOf("last_response_at" to own.mapNotNull { it.completedAt }.maxOrNull()?.toString(), "rules" to rules))
    }

    /** The rule's vs_arr is [property, expected value]; a missing property never holds. */
    private fun visitorProperty(respondentId: String, operator: String?, value: List<*>): Boolean {
        val stored = properties[respondentId]?.get(value[0])?.toString() ?: return false
        val expected = value[1].toString()
        return when (operator) {
            "equal" -> stored == expected
            "not equal" -> stored != expected
            "contains" -> stored.contains(expected)
            "not contains" -> !stored.contains(expected)
            else -> false
        }
    }

    private fun socket(responseId: String?, token: String?): MockResponse {
        val response = responses.firstOrNull { it.id == responseId && it.token == token } ?: return status(401)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                synchronized(this@StandInService) {
                    val frame = mapAdapter.fromJson(text)!!
                    when (frame["type"]) {
                        "response.start" -> {
                            webSocket.send(mapAdapter.toJson(mapOf("token" to response.token, "type" to "response.start")))
                            play(webSocket, response)
                        }
                        "response.message" -> {
                            response.answers.add(frame)
                            play(webSocket, response)
                        }
                        "response.quit" -> webSocket.close(1000, "quit")
                    }
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {}
        })
    }

    /**
     * Sends the messages up to and including the next one that waits for an answer, then the end.
     * A question's text comes as a text message before its widget.
     */
    private fun play(webSocket: WebSocket, response: StubResponse) {
        while (response.next < response.survey.messages.size) {
            val message = response.survey.messages[response.next++]
            webSocket.send(mapAdapter.toJson(mapOf("token" to response.token, "type" to "event.typing")))
            if (message.type != "text") webSocket.send(mapAdapter.toJson(liveMessage(response, StubMessage("text", message.text))))
            webSocket.send(mapAdapter.toJson(liveMessage(response, message)))
            if (message.type != "text") return
        }
        if (response.completedAt == null) {
            response.completedAt = now()
            webSocket.send(mapAdapter.toJson(mapOf("token" to response.token, "type" to "response.end")))
        }
    }

    private fun liveMessage(response: StubResponse, message: StubMessage): Map<String, Any?> {
        val buttons = message.choices.mapIndexed { i, choice ->
            mapOf("emoji" to "${i + 1}", "payload" to "choice-${i + 1}", "storage_key" to "choice", "text" to choice)
        }
        val payload = mapOf("text" to message.text,
            "buttons" to buttons.takeIf { message.type == "buttons" },
            "score" to mapOf("buttons" to buttons).takeIf { message.type == "score" },
            "input" to mapOf("input_type" to "text", "payload" to message.text, "storageKey" to "input"))
        return mapOf("token" to response.token, "type" to "response.message", "payload" to mapOf("message" to mapOf(
            "id" to "message-${response.next}-${message.type}", "payload" to payload, "sender_id" to "survey",
            "sent_at" to now().toString(), "type" to "widget_${message.type}")))
    }

    private fun now() = OffsetDateTime.now(ZoneOffset.UTC)

    private fun json(body: Map<String, Any?>) = MockResponse().setHeader("Content-Type", "application/json").setBody(mapAdapter.toJson(body))

    private fun status(code: Int) = MockResponse().setResponseCode(code)
}
