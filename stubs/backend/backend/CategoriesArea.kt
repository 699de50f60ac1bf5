package backend

import com.google.gson.JsonObject

/**
 * The backend's categories (tags) of each user.
 */
class CategoriesArea(private val backend: BackendStandIn) {

    /** A category (tag) as the backend keeps it. */
    data class Tag(val id: Int, val name: String)

    private var nextTagId = 1

    /** The tags of each user, by user id. */
    val tags = mutableMapOf<Int, MutableList<Tag>>()

    init {
        backend.route("POST", "users/{userId}/tags") { addTag(int("userId"), json()) }
    }

    private fun BackendStandIn.Call.addTag(userId: Int, request: JsonObject) {
        val name = request.get("name")?.takeUnless { it.isJsonNull }?.asString?.trim()
        val userTags = tags.getOrPut(userId) { mutableListOf() }
        when {
            name.isNullOrEmpty() -> fail(422, "Enter a category name")
            userTags.any { it.name.equals(name, ignoreCase = true) } -> fail(409, "Category $name already exists")
            else -> {
                val tag = Tag(nextTagId++, name)
                userTags.add(tag)
                ok(JsonObject().apply {
                    add("tag", JsonObject().apply { add("nameId", backend.gson.toJsonTree(tag)) })
                })
            }
        }
    }
}
