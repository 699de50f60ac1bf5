package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * Stand-in for the tutoring platform's backend API, which can't be had here: a small HTTP server
 * on this machine, with in-memory state, doing the work of each endpoint that the app calls. Tests
 * and the run command start it and point ValmeraBuildInfo.apiBaseUrl at [url].
 */
class BackendStandIn : AutoCloseable {

    /** A category (tag) as the backend keeps it. */
    data class Tag(val id: Int, val name: String)

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private val gson = Gson()
    private var nextTagId = 1

    /** The tags of each user, by user id. */
    val tags = mutableMapOf<Int, MutableList<Tag>>()

    val url: String
        get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/users/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val body = exchange.requestBody.reader().readText()
        val userId = path.getOrNull(1)?.toIntOrNull()
        if (exchange.requestMethod == "POST" && path.size == 3 && path[2] == "tags" && userId != null) {
            addTag(exchange, userId, gson.fromJson(body, JsonObject::class.java))
        } else {
            respond(exchange, 404, error("No such endpoint"))
        }
    }

    private fun addTag(exchange: HttpExchange, userId: Int, request: JsonObject?) {
        val name = request?.get("name")?.takeUnless { it.isJsonNull }?.asString?.trim()
        val userTags = tags.getOrPut(userId) { mutableListOf() }
        when {
            name.isNullOrEmpty() -> respond(exchange, 422, error("Enter a category name"))
            userTags.any { it.name.equals(name, ignoreCase = true) } ->
                respond(exchange, 409, error("Category $name already exists"))
            else -> {
                val tag = Tag(nextTagId++, name)
                userTags.add(tag)
                respond(exchange, 200, JsonObject().apply {
                    add("tag", JsonObject().apply { add("nameId", gson.toJsonTree(tag)) })
                })
            }
        }
    }

    private fun error(message: String) = JsonObject().apply { addProperty("message", message) }

    private fun respond(exchange: HttpExchange, status: Int, json: JsonObject) {
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
