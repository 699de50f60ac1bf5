package backend

import com.google.gson.JsonObject

/**
 * The backend's Grow marketing material: poster tags and their posters, video template categories
 * and their templates (each served page by page, in the order added), each user's own videos (the
 * "My videos" emblem shows their count) and the emblem's texts and colours.
 */
class GrowArea(private val backend: BackendStandIn) {

    data class Tag(val id: Int, val name: String, val category: String)
    data class Poster(val id: Int, val tagId: Int, val title: String, val imageUrl: String?)
    data class Template(val id: Int, val category: String, val title: String, val thumbnailUrl: String?)
    data class Emblem(val header: String, val subHeader: String, val color: String?, val bgColor: String?, val iconUrl: String?)

    val posterTags = mutableListOf<Tag>()
    val posters = mutableListOf<Poster>()
    val templateCategories = mutableListOf<Tag>()
    val templates = mutableListOf<Template>()

    /** The titles of each user's videos, by user id. */
    val userVideos = mutableMapOf<Int, MutableList<String>>()
    var emblem: Emblem? = null

    init {
        backend.route("GET", "grow/posters/filters") {
            signedIn { ok(JsonObject().apply { add("marketingFilterTags", backend.gson.toJsonTree(posterTags)) }) }
        }
        backend.route("GET", "grow/posters") {
            signedIn { ok(JsonObject().apply { add("data", page(posters.filter { it.tagId == query["tagId"]?.toInt() })) }) }
        }
        backend.route("GET", "grow/videos/filters") { signedIn { videoFilters(userId!!) } }
        backend.route("GET", "grow/videos/templates") {
            signedIn { ok(JsonObject().apply { add("videoTemplates", page(templates.filter { it.category == query["category"] })) }) }
        }
    }

    private fun BackendStandIn.Call.signedIn(handle: BackendStandIn.Call.() -> Unit) =
        if (userId == null) fail(401, "Your session has ended, please sign in again") else handle()

    private fun BackendStandIn.Call.page(items: List<Any>) = backend.gson.toJsonTree(
        items.drop((query.getValue("page").toInt() - 1) * query.getValue("limit").toInt()).take(query.getValue("limit").toInt())
    )

    private fun BackendStandIn.Call.videoFilters(userId: Int) = ok(JsonObject().apply {
        add("videoFilters", JsonObject().apply {
            add("emblem", backend.gson.toJsonTree(emblem))
            addProperty("userVideoCount", userVideos[userId].orEmpty().size)
            add("templateCategories", backend.gson.toJsonTree(templateCategories))
        })
    })
}
