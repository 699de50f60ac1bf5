package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The backend's topics that tests cover, each of a subject: all topics or a subject's, with the
 * subjects that have topics.
 */
class TopicsArea(private val backend: BackendStandIn) {

    data class Topic(val id: Int, val name: String, val subjectId: Int, val subjectName: String)

    val topics = mutableListOf<Topic>()

    init {
        backend.route("GET", "topics") {
            if (userId == null) fail(401, "Your session has ended, please sign in again") else list(query["subjectId"]?.toInt())
        }
    }

    private fun BackendStandIn.Call.list(subjectId: Int?) = ok(JsonObject().apply {
        add("data", JsonObject().apply {
            add("topics", JsonArray().apply {
                topics.filter { subjectId == null || it.subjectId == subjectId }.forEach { add(named(it.id, it.name)) }
            })
            add("subjects", JsonArray().apply {
                topics.distinctBy { it.subjectId }.forEach { add(named(it.subjectId, it.subjectName)) }
            })
        })
    })

    private fun named(id: Int, name: String) = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", name)
    }
}
