package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in for the tutoring platform's backend API, which can't be had here: a small HTTP server
 * on this machine, with in-memory state, doing the work of each endpoint that the app calls. Tests
 * and the run command start it and point ValmeraBuildInfo.apiBaseUrl at [url].
 *
 * Each area of the app has its endpoints and state in a class of its own in this folder, which
 * adds its routes here with [route].
 */
class BackendStandIn : AutoCloseable {

    /** One request: its path parameters ({name} in the route), query, body and session. */
    inner class Call(val exchange: HttpExchange, val params: Map<String, String>, val body: String) {
        val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=')) }

        fun json(): JsonObject = JsonParser.parseString(body.ifEmpty { "{}" }).asJsonObject

        fun int(name: String): Int = params.getValue(name).toInt()

        /** The user whose access token the call carries in its Authorization header, if any. */
        val userId: Int? get() = sessions[exchange.requestHeaders.getFirst("Authorization").orEmpty()]

        fun respond(status: Int, json: JsonElement) = this@BackendStandIn.respond(exchange, status, json)

        fun ok(json: JsonElement) = respond(200, json)

        fun fail(status: Int, message: String) = respond(status, error(message))

        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
    }

    private class Route(val method: String, val pattern: List<String>, val handler: Call.() -> Unit)

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private val routes = mutableListOf<Route>()
    val gson = Gson()

    /** Access tokens of the signed-in users: token to user id. */
    val sessions = mutableMapOf<String, Int>()

    /** Signs [userId] in and returns the access token that the app sends for it. */
    fun signIn(userId: Int): String = "token-$userId".also { sessions[it] = userId }

    val categories = CategoriesArea(this)
    val store = StoreArea(this)
    val batches = BatchesArea(this)
    val enquiries = EnquiriesArea(this)
    val payments = PaymentsArea(this)
    val counselling = CounsellingArea(this)
    val zoom = ZoomArea(this)
    val content = ContentArea(this)
    val freeResources = FreeResourcesArea(this)
    val attestation = AttestationArea(this)
    val rewards = RewardsArea(this)
    val classes = ClassesArea(this)
    val login = LoginArea(this)
    val callback = CallbackArea(this)
    val chat = ChatArea(this)
    val notifications = NotificationsArea(this)
    val notificationSettings = NotificationSettingsArea(this)
    val notices = NoticesArea(this)
    val grow = GrowArea(this)
    val appSharing = AppSharingArea(this)
    val attendance = AttendanceArea(this)
    val batchTests = BatchTestsArea(this)
    val timetable = TimetableArea(this)
    val homework = HomeworkArea(this)
    val students = StudentsArea(this)
    val topics = TopicsArea(this)
    val credits = CreditsArea(this)
    val checkout = CheckoutArea(this)

    val url: String
        get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
    }

    /** Serves [method] requests to [path] ("users/{userId}/tags"): {name} parts become params. */
    fun route(method: String, path: String, handler: Call.() -> Unit) {
        routes += Route(method, path.split('/'), handler)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val body = exchange.requestBody.reader().readText()
        for (route in routes) {
            if (route.method != exchange.requestMethod || route.pattern.size != path.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.pattern.indices.all { i ->
                val part = route.pattern[i]
                if (part.startsWith("{")) true.also { params[part.trim('{', '}')] = path[i] } else part == path[i]
            }
            if (matches) return Call(exchange, params, body).(route.handler)()
        }
        respond(exchange, 404, error("No such endpoint"))
    }

    fun error(message: String) = JsonObject().apply { addProperty("message", message) }

    private fun respond(exchange: HttpExchange, status: Int, json: JsonElement) {
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
