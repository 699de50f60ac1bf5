package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The backend's free resources: the free tests and their folders, the test bank they are added
 * from, and the study material's video resources (its tags are the user's categories).
 */
class FreeResourcesArea(private val backend: BackendStandIn) {

    /** A free test or folder ("folder"), in a folder ("" for the top); times are epoch millis. */
    data class FreeTest(
        val id: String, var name: String, val type: String = "test", val parentFolderId: String = "",
        var noOfAttempts: Int = -1, var epochStartTime: Long? = null, var epochEndTime: Long? = null
    )

    /** A test or folder of the test bank (folderId null: a folder at the top). */
    data class BankItem(val id: String, val name: String, val type: String = "test", val folderId: String? = null)

    private var nextId = 1

    val freeTests = mutableListOf<FreeTest>()
    val testBank = mutableListOf<BankItem>()

    /** What the backend says of each free video resource, by its key. */
    val videoResources = mutableMapOf<String, String>()

    init {
        backend.route("GET", "free-tests/{role}") { signedIn { listFreeTests(params.getValue("role")) } }
        backend.route("DELETE", "free-tests/{id}") { signedIn { delete(params.getValue("id"), "test") } }
        backend.route("DELETE", "free-tests/folders/{id}") { signedIn { delete(params.getValue("id"), "folder") } }
        backend.route("GET", "free-tests/shared/{id}") { signedIn { sharedUrl(params.getValue("id")) } }
        backend.route("POST", "free-tests") { signedIn { add(json()) } }
        backend.route("PUT", "free-tests/{id}") { signedIn { edit(params.getValue("id"), json()) } }
        backend.route("PUT", "free-tests/folders/{id}") { signedIn { rename(params.getValue("id"), json()) } }
        backend.route("GET", "test-bank/folders") { signedIn { page(testBank.filter { it.type == "folder" }.map(::json)) } }
        backend.route("GET", "test-bank/tests") { signedIn { page(testBank.filter { it.type == "test" && it.folderId == query["folderId"] }.map(::json)) } }
        backend.route("GET", "users/{userId}/resources/status") { signedIn { videoStatus() } }
        backend.route("GET", "users/{userId}/tags") { signedIn { tags(int("userId")) } }
    }

    private fun BackendStandIn.Call.signedIn(handler: BackendStandIn.Call.() -> Unit) {
        if (userId == null) fail(401, "Log in again") else handler()
    }

    private fun BackendStandIn.Call.listFreeTests(role: String) {
        val now = System.currentTimeMillis()
        var matching = freeTests.filter { it.parentFolderId == query["folderId"].orEmpty() }
        if (query["sortBy"] == "name") matching = matching.sortedBy { it.name.lowercase() }
        if (query["sortBy"] == "createdAt") matching = matching.reversed()
        page(matching.map { test ->
            json(test).apply {
                addProperty("testCategory", if ((test.epochStartTime ?: 0) > now) "UpComing" else "Live")
                add(if (role == "tutor") "testPreview" else "testStats", JsonObject().apply { addProperty("deeplink", "valmera://test/${test.id}/$role") })
            }
        })
    }

    /** A page (limit, offset) of [all] that match the search, with their total. */
    private fun BackendStandIn.Call.page(all: List<JsonObject>) {
        val search = query["search"].orEmpty()
        val matching = all.filter { it.get("name").asString.contains(search, ignoreCase = true) }
        val page = matching.drop(query.getValue("offset").toInt()).take(query.getValue("limit").toInt())
        ok(JsonObject().apply {
            add("responseData", JsonObject().apply {
                add("testFolderList", JsonArray().apply { page.forEach(::add) })
                addProperty("total", matching.size)
            })
        })
    }

    private fun json(test: FreeTest) = backend.gson.toJsonTree(test).asJsonObject.apply {
        addProperty("testURL", backend.url + "tests/" + test.id)
        addProperty("sharedTestid", "shared-" + test.id)
    }

    private fun json(item: BankItem) = backend.gson.toJsonTree(item).asJsonObject

    private fun BackendStandIn.Call.delete(id: String, type: String) {
        val test = freeTests.find { it.id == id && it.type == type } ?: return fail(404, "No such $type")
        freeTests.removeAll { it == test || it.parentFolderId == test.id }
        ok(backend.error("Deleted"))
    }

    private fun BackendStandIn.Call.sharedUrl(sharedTestId: String) {
        val test = freeTests.find { "shared-" + it.id == sharedTestId } ?: return fail(404, "No such test")
        ok(JsonObject().apply { addProperty("url", backend.url + "cms/" + test.id) })
    }

    /** Adds the bank's tests (testIds) or folders (folderIds) to the free tests. */
    private fun BackendStandIn.Call.add(body: JsonObject) {
        val ids = (body.getAsJsonArray("testIds") ?: body.getAsJsonArray("folderIds")).map { it.asString }
        val picked = ids.map { id -> testBank.find { it.id == id } ?: return fail(404, "No such test in the bank") }
        picked.forEach {
            freeTests += FreeTest("free-${nextId++}", it.name, it.type, body.get("parentFolderId")?.takeUnless { p -> p.isJsonNull }?.asString.orEmpty())
                .apply { setTimes(body) }
        }
        ok(backend.error("Added"))
    }

    private fun BackendStandIn.Call.edit(id: String, body: JsonObject) {
        val test = freeTests.find { it.id == id } ?: return fail(404, "No such test")
        test.setTimes(body)
        ok(backend.error("Saved"))
    }

    /** Renames a folder of the free tests to the body's name, which may not be empty. */
    private fun BackendStandIn.Call.rename(id: String, body: JsonObject) {
        val folder = freeTests.find { it.id == id && it.type == "folder" } ?: return fail(404, "No such folder")
        val name = body.get("name")?.takeUnless { it.isJsonNull }?.asString.orEmpty().trim()
        if (name.isEmpty()) return fail(422, "Enter the folder's name")
        folder.name = name
        ok(backend.error("Renamed"))
    }

    private fun FreeTest.setTimes(body: JsonObject) {
        noOfAttempts = body.get("noOfAttempts").asInt
        epochStartTime = body.get("epochStartTime")?.takeUnless { it.isJsonNull }?.asLong
        epochEndTime = body.get("epochEndTime")?.takeUnless { it.isJsonNull }?.asLong
    }

    private fun BackendStandIn.Call.videoStatus() {
        val status = videoResources[query["youtubeKey"]] ?: return fail(404, "No such video")
        ok(backend.error(status))
    }

    private fun BackendStandIn.Call.tags(userId: Int) {
        val list = backend.categories.tags[userId].orEmpty().map { backend.gson.toJsonTree(it) }
        ok(JsonObject().apply {
            add("tagsList", JsonObject().apply { add("list", JsonArray().apply { list.forEach(::add) }) })
        })
    }
}
