package backend

import com.google.gson.JsonObject

/**
 * The backend's homework of batches and what each student hands in for it: a batch's homework
 * (all of it, or what a user is given), newest first, searched and paged; a homework's detail for a
 * student; submitting files (adding some, removing some) and replacing them.
 */
class HomeworkArea(private val backend: BackendStandIn) {

    /** A homework; [createdAt] is GMT, yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; [students] null means every student. */
    data class Homework(
        val id: Int, val batchId: Int, val title: String, val category: String, val createdAt: String,
        val description: String = "", val students: Set<Int>? = null
    )

    data class Attachment(val id: Int, val url: String, val fileName: String)

    val homework = mutableListOf<Homework>()

    /** The files each student has handed in, by homework id and student id. */
    val submissions = mutableMapOf<Pair<Int, Int>, MutableList<Attachment>>()
    private var nextAttachmentId = 1

    init {
        backend.route("GET", "batches/{batchId}/homework") { signedIn { list { it.batchId == int("batchId") } } }
        backend.route("GET", "batches/{batchId}/users/{userId}/homework") {
            signedIn { list { it.batchId == int("batchId") && (it.students == null || int("userId") in it.students) } }
        }
        backend.route("GET", "homework/{homeworkId}") { signedIn { withHomework { detail(it) } } }
        backend.route("POST", "homework/{homeworkId}/submission") { signedIn { withHomework { submit(it, json(), true) } } }
        backend.route("PUT", "homework/{homeworkId}/attachments") { signedIn { withHomework { submit(it, json(), false) } } }
    }

    private fun BackendStandIn.Call.signedIn(handle: BackendStandIn.Call.() -> Unit) =
        if (userId == null) fail(401, "Your session has ended, please sign in again") else handle()

    private fun BackendStandIn.Call.withHomework(handle: (Homework) -> Unit) =
        homework.find { it.id == int("homeworkId") }?.let(handle) ?: fail(404, "No such homework")

    private fun BackendStandIn.Call.list(matches: (Homework) -> Boolean) {
        val keyword = query["keyword"]
        val rows = homework.filter {
            matches(it) && (keyword == null || it.title.contains(keyword, true)) && (query["subject"] ?: it.category) == it.category
        }.sortedByDescending { it.createdAt }
        val offset = query["offset"]?.toInt() ?: 0
        ok(JsonObject().apply {
            add("data", JsonObject().apply {
                add("homework", backend.gson.toJsonTree(rows.drop(offset).take(query["limit"]?.toInt() ?: rows.size)))
            })
        })
    }

    /** The student asked for, else the caller. */
    private fun BackendStandIn.Call.student() = query["studentId"]?.toInt() ?: userId!!

    private fun BackendStandIn.Call.detail(homework: Homework) {
        val files = submissions[homework.id to student()]
        ok(JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("homeworkId", homework.id)
                addProperty("title", homework.title)
                addProperty("description", homework.description)
                addProperty("isSubmitted", files != null)
                add("attachments", backend.gson.toJsonTree(files.orEmpty()))
            })
        })
    }

    /** Adds the request's files to the caller's (or, when [add] is false, puts them in their place). */
    private fun BackendStandIn.Call.submit(homework: Homework, request: JsonObject, add: Boolean) {
        val files = submissions.getOrPut(homework.id to userId!!) { mutableListOf() }
        if (!add) files.clear()
        request.getAsJsonArray("attachmentIdsDel")?.forEach { id -> files.removeIf { it.id == id.asInt } }
        request.getAsJsonArray("attachments").forEach {
            val file = it.asJsonObject
            files += Attachment(nextAttachmentId++, file.get("attachment").asString, file.get("filename").asString)
        }
        ok(JsonObject().apply { addProperty("message", if (add) "Homework submitted" else "Files updated") })
    }
}
