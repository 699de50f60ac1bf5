package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The backend's categories of each user, as a tree: the tags are its top level, each with the
 * sub-categories (subjects) under it. It also keeps the category and the subjects each user chose.
 */
class CategoriesArea(private val backend: BackendStandIn) {

    /** A category (tag) as the backend keeps it, with the sub-categories under it. */
    data class Tag(val id: Int, val name: String, val children: MutableList<Tag> = mutableListOf())

    private var nextTagId = 1

    /** The tags of each user, by user id. */
    val tags = mutableMapOf<Int, MutableList<Tag>>()

    /** The category each user chose, by user id. */
    val chosenCategory = mutableMapOf<Int, Int>()

    /** The subjects each user chose, by user id. */
    val chosenSubjects = mutableMapOf<Int, List<Int>>()

    /** The categories of each course, by course id. */
    val courseCategories = mutableMapOf<Int, List<Int>>()

    init {
        backend.route("POST", "users/{userId}/tags") { addTag(int("userId"), json()) }
        backend.route("POST", "categories/subcategories") { signedIn { addSubCategories(it, json()) } }
        backend.route("GET", "categories") { signedIn { listCategories(it, query["ids"].orEmpty(), query["type"]) } }
        backend.route("GET", "categories/choices") { signedIn { listChoices(it, query["parentId"]) } }
        backend.route("POST", "categories/choices") { signedIn { choose(it, json()) } }
    }

    private fun BackendStandIn.Call.signedIn(handle: (Int) -> Unit) = userId?.let(handle) ?: fail(401, "Log in again")

    /** The user's category [id] anywhere in the tree, or the top level (as a root) for -1. */
    private fun find(userId: Int, id: Int): Tag? {
        val top = tags.getOrPut(userId) { mutableListOf() }
        if (id == -1) return Tag(-1, "", top)
        fun search(list: List<Tag>): Tag? = list.firstOrNull { it.id == id } ?: list.firstNotNullOfOrNull { search(it.children) }
        return search(top)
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
                    add("tag", JsonObject().apply { add("nameId", nameId(tag)) })
                })
            }
        }
    }

    /** Adds the names of "subcategoryList" under the category "parentId"; a 406 says what is wrong. */
    private fun BackendStandIn.Call.addSubCategories(userId: Int, request: JsonObject) {
        val parent = request.get("parentId")?.asInt?.takeIf { it != -1 }?.let { find(userId, it) }
            ?: return fail(404, "No such category")
        val names = request.getAsJsonArray("subcategoryList")?.map { it.asString.trim() }.orEmpty()
        val taken = names.firstOrNull { name -> parent.children.any { it.name.equals(name, ignoreCase = true) } }
        when {
            names.isEmpty() || names.any { it.isEmpty() } -> fail(406, "Enter a sub-category name")
            taken != null -> fail(406, "Sub-category $taken already exists")
            else -> {
                val added = names.map { Tag(nextTagId++, it) }
                parent.children.addAll(added)
                ok(data(JsonObject().apply { add("list", list(added)) }))
            }
        }
    }

    /** The categories under the parents in [ids] ("[12]"), or the top level for no ids; type 0 with ids: the courses' categories. */
    private fun BackendStandIn.Call.listCategories(userId: Int, ids: String, type: String?) {
        val parentIds = ids.trim('[', ']').split(',').filter { it.isNotBlank() }.map { it.trim().toInt() }
        if (type == "0" && parentIds.isNotEmpty()) {
            val tags = parentIds.flatMap { courseCategories[it].orEmpty() }.mapNotNull { find(userId, it) }
            return ok(data(JsonObject().apply { add("categories", list(tags)) }))
        }
        val parents = if (parentIds.isEmpty()) listOf(find(userId, -1)) else parentIds.map { find(userId, it) }
        if (parents.any { it == null }) return fail(404, "No such category")
        ok(data(JsonObject().apply { add("categories", list(parents.flatMap { it!!.children })) }))
    }

    /** What the user may choose under [parentId] (the top level for none), and what they chose. */
    private fun BackendStandIn.Call.listChoices(userId: Int, parentId: String?) {
        val parent = find(userId, parentId?.toIntOrNull() ?: -1) ?: return fail(404, "No such category")
        val chosen = chosenSubjects[userId].orEmpty() + listOfNotNull(chosenCategory[userId])
        ok(data(JsonObject().apply {
            add("categories", list(parent.children))
            add("selected", backend.gson.toJsonTree(parent.children.map { it.id }.filter { it in chosen }))
        }))
    }

    /** Keeps the user's chosen "categoryId" and "subCategories", where the request has them. */
    private fun BackendStandIn.Call.choose(userId: Int, request: JsonObject) {
        val categoryId = request.get("categoryId")?.takeUnless { it.isJsonNull }?.asInt
        val subjects = request.getAsJsonArray("subCategories")?.map { it.asInt }
        if ((listOfNotNull(categoryId) + subjects.orEmpty()).any { find(userId, it) == null }) {
            return fail(404, "No such category")
        }
        categoryId?.let { chosenCategory[userId] = it }
        subjects?.let { chosenSubjects[userId] = it }
        ok(JsonObject().apply { addProperty("message", "Saved") })
    }

    private fun nameId(tag: Tag) = JsonObject().apply {
        addProperty("id", tag.id)
        addProperty("name", tag.name)
    }

    private fun list(tags: List<Tag>) = JsonArray().apply { tags.forEach { add(nameId(it)) } }

    private fun data(json: JsonObject) = JsonObject().apply { add("data", json) }
}
