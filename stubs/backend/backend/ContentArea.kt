package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The backend's course content: folders and their items, course purchases (paid through the
 * store's gateway, [StoreArea.pay]), progress events, content views, who may take which test, and
 * the files that documents download.
 */
class ContentArea(private val backend: BackendStandIn) {

    /** An item of a folder (folderId null: the top level); documents point at a file here. */
    data class Item(
        val id: Int, val folderId: Int?, val name: String, val contentType: Int, val courseId: Int = 0,
        val isFree: Boolean = false, val fileName: String? = null, val testId: Int = 0, val allowOutsideApp: Int = 0
    )

    data class Purchase(val userId: Int, val orderId: String, val paymentTransactionId: String, val totalAmount: Long, val state: String?)

    data class Event(val userId: Int, val courseId: Int, val folderId: Int, val contentId: Int, val contentType: Int)

    data class View(val userId: Int, val courseId: Int, val contentId: Int, val contentType: Int, val deviceName: String)

    val items = mutableListOf<Item>()
    val courses = mutableSetOf<Int>()
    val purchases = mutableListOf<Purchase>()
    val events = mutableListOf<Event>()
    val views = mutableListOf<View>()

    /** The users who may take each test, by test id. */
    val testTakers = mutableMapOf<Int, MutableSet<Int>>()

    /** The files that documents download, by name. */
    val files = mutableMapOf<String, ByteArray>()

    init {
        backend.route("GET", "content") { signedIn { list() } }
        backend.route("POST", "courses/purchases") { signedIn { purchase(it, json()) } }
        backend.route("POST", "courses/{courseId}/events") { signedIn { event(it, int("courseId"), json()) } }
        backend.route("POST", "content/views") { signedIn { view(it, json()) } }
        backend.route("GET", "organizations/{orgId}/tests/{testId}/access") { signedIn { access(it, int("testId")) } }
        backend.route("GET", "files/{name}") { download(params.getValue("name")) }
    }

    private fun BackendStandIn.Call.signedIn(handler: (Int) -> Unit) {
        userId?.let(handler) ?: fail(401, "Log in again")
    }

    private fun BackendStandIn.Call.list() {
        val folderId = query["folderId"]?.toInt()
        val search = query["search"]
        val courseId = query["courseId"]?.toInt()
        val matching = items.filter {
            it.folderId == folderId && (search == null || it.name.contains(search, ignoreCase = true)) &&
                (courseId == null || it.courseId == courseId) && (query["isFree"] != "1" || it.isFree)
        }
        val page = matching.drop(query.getValue("offset").toInt()).take(query.getValue("limit").toInt())
        ok(JsonObject().apply {
            add("batchContentModel", JsonObject().apply {
                add("contentList", JsonArray().apply { page.forEach { add(json(it)) } })
            })
        })
    }

    private fun json(item: Item) = JsonObject().apply {
        addProperty("id", item.id)
        addProperty("name", item.name)
        addProperty("contentType", item.contentType)
        addProperty("originalCourseId", item.courseId)
        addProperty("testId", item.testId)
        addProperty("isAllowOutSideAppPdfDownload", item.allowOutsideApp)
        item.fileName?.let { addProperty("url", backend.url + "files/" + it) }
    }

    private fun BackendStandIn.Call.purchase(userId: Int, body: JsonObject) {
        val state = body.get("state")?.takeUnless { it.isJsonNull }?.asString
        // Like the store's, only a payment that the gateway took (a test's own) buys the course.
        if (!backend.store.paid(body.get("paymentTransactionId")?.asString, body.get("totalAmount").asLong)) return fail(402, "Payment not received")
        purchases += Purchase(userId, body.get("orderId").asString, body.get("paymentTransactionId").asString, body.get("totalAmount").asLong, state)
        ok(backend.error("Purchased"))
    }

    private fun BackendStandIn.Call.event(userId: Int, courseId: Int, body: JsonObject) {
        if (courseId !in courses) return fail(404, "No such course")
        events += Event(userId, courseId, body.get("folderId").asInt, body.get("contentId").asInt, body.get("contentType").asInt)
        ok(backend.error("Saved"))
    }

    private fun BackendStandIn.Call.view(userId: Int, body: JsonObject) {
        views += View(userId, body.get("courseId").asInt, body.get("contentId").asInt, body.get("contentType").asInt, body.get("deviceName").asString)
        ok(backend.error("Saved"))
    }

    private fun BackendStandIn.Call.access(userId: Int, testId: Int) {
        if (userId in testTakers[testId].orEmpty()) ok(backend.error("Allowed")) else fail(403, "This test is not open to you")
    }

    private fun BackendStandIn.Call.download(name: String) {
        val bytes = files[name] ?: return fail(404, "No such file")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
