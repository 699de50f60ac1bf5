package backend

import com.google.gson.JsonObject

/**
 * The backend's notices of each batch, newest first, with their status: 0 awaits the tutor's
 * answer, 1 is sent, 2 is rejected.
 */
class NoticesArea(private val backend: BackendStandIn) {

    data class Notice(val id: Int, val batchCode: String, val message: String, val time: String, val tutorName: String, var status: Int)

    private var nextId = 1

    val notices = mutableListOf<Notice>()

    fun add(batchCode: String, message: String, time: String, tutorName: String, status: Int) =
        Notice(nextId++, batchCode, message, time, tutorName, status).also { notices += it }

    init {
        backend.route("GET", "batches/{batchCode}/notices") { history(params.getValue("batchCode")) }
        backend.route("PUT", "notices/{noticeId}/status") { answer(params.getValue("noticeId"), json()) }
    }

    private fun BackendStandIn.Call.history(batchCode: String) {
        userId ?: return fail(401, "Log in again")
        val batchNotices = notices.filter { it.batchCode == batchCode }.sortedByDescending { it.time }
        ok(JsonObject().apply { add("notices", backend.gson.toJsonTree(batchNotices)) })
    }

    /** Accepting (1) sends the notice; rejecting (0) marks it rejected (2). */
    private fun BackendStandIn.Call.answer(noticeId: String, body: JsonObject) {
        userId ?: return fail(401, "Log in again")
        val notice = notices.firstOrNull { it.id.toString() == noticeId } ?: return fail(404, "No such notice")
        if (notice.status != 0) return fail(409, "This notice has been answered")
        notice.status = if (body.get("status")?.asInt == 1) 1 else 2
        ok(backend.error(if (notice.status == 1) "Notice sent" else "Notice rejected"))
    }
}
