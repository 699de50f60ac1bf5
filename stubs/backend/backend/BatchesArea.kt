package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The backend's batches: their managers (owner and co-owners), students with their active flag and
 * attendance, tab order and the status of their videos. Only a batch's managers may change its
 * students; a student joins by the batch's code, or a request to take a student in is recorded.
 */
class BatchesArea(private val backend: BackendStandIn) {

    /** A student in a batch, as the batch keeps them. */
    class Member(var isActive: Int = 1, var classesAttended: Int = 0)

    class Batch(
        val id: Int, val code: String, val name: String, val managers: MutableSet<Int>,
        val contentMode: Int = 1, val courseName: String = "", val categoryName: String = "",
        var totalClasses: Int = 0, val createdDate: String = "2024-01-01"
    ) {
        /** The students in the batch, by user id. */
        val students = mutableMapOf<Int, Member>()
        val tabs = mutableListOf("Overview", "Students", "Tests")
        /** The status of each of the batch's videos, by YouTube video id. */
        val videoStatus = mutableMapOf<String, String>()
    }

    /** A student that a manager added, by user id. */
    data class Student(val id: Int, val name: String, val mobile: String, val countryExt: String?, val email: String?)

    /** A request, sent by [userId], that student [studentId] be taken into the batch [batchCode]. */
    data class Request(val userId: Int, val batchCode: String, val studentId: Int)

    val batches = mutableListOf<Batch>()
    val requests = mutableListOf<Request>()
    val students = mutableMapOf<Int, Student>()
    var nextStudentId = 1000

    init {
        backend.route("GET", "batches") { listBatches() }
        backend.route("POST", "batches/students") { addStudent(json()) }
        backend.route("GET", "students/{studentId}/batches") { progress(int("studentId")) }
        backend.route("DELETE", "batches/{batchCode}/students/{studentId}") { removeStudent(int("studentId")) }
        backend.route("PUT", "batches/students/status") { updateStatus(json()) }
        backend.route("POST", "batches/{batchCode}/join") { join() }
        backend.route("POST", "batches/requests") { request() }
        backend.route("GET", "batches/{batchCode}/tab-settings") {
            batchOrFail()?.let { ok(JsonObject().apply { add("tabs", backend.gson.toJsonTree(it.tabs)) }) }
        }
        backend.route("GET", "batches/{batchCode}") { detail() }
        backend.route("GET", "batches/{batchCode}/resources/{youtubeVideoId}") { videoStatus() }
    }

    fun batch(code: String?) = batches.find { it.code == code }

    /** The session's user and the batch of the {batchCode} parameter; else it answers the failure. */
    private fun BackendStandIn.Call.batchOrFail(): Batch? {
        if (userId == null) return null.also { fail(401, "Log in again") }
        return batch(params["batchCode"]) ?: null.also { fail(404, "No batch with code ${params["batchCode"]}") }
    }

    private fun BackendStandIn.Call.message(text: String) = ok(backend.error(text))

    private fun BackendStandIn.Call.listBatches() {
        val user = userId ?: return fail(401, "Log in again")
        if (query["permission"] != "canManageStudents") return fail(422, "Unknown permission ${query["permission"]}")
        val mode = query["contentMode"]?.toIntOrNull()
        val tutor = query["tutorId"]?.toIntOrNull() ?: user
        val list = batches.filter { tutor in it.managers && it.contentMode == mode }
            .map { JsonObject().apply { addProperty("batchCode", it.code); addProperty("name", it.name) } }
        ok(JsonObject().apply { add("data", backend.gson.toJsonTree(list)) })
    }

    private fun BackendStandIn.Call.addStudent(body: JsonObject) {
        val user = userId ?: return fail(401, "Log in again")
        val name = body.get("name")?.takeUnless { it.isJsonNull }?.asString?.trim()
        val mobile = body.get("mobile")?.takeUnless { it.isJsonNull }?.asString
        val codes = body.getAsJsonArray("batchCodeColl")?.map { it.asString }.orEmpty()
        val chosen = codes.map { batch(it) ?: return fail(404, "No batch with code $it") }
        when {
            name.isNullOrEmpty() -> return fail(422, "Enter the student's name")
            mobile.isNullOrEmpty() || !mobile.all { it.isDigit() } -> return fail(422, "Enter a valid mobile number")
            chosen.isEmpty() -> return fail(422, "Choose a batch")
        }
        chosen.find { user !in it.managers }?.let { return fail(403, "You can't manage batch ${it.name}") }
        val student = students.values.find { it.mobile == mobile }
            ?: Student(nextStudentId++, name, mobile, body.get("countryExt")?.takeUnless { it.isJsonNull }?.asString,
                body.get("email")?.takeUnless { it.isJsonNull }?.asString).also { students[it.id] = it }
        chosen.forEach { it.students.getOrPut(student.id) { Member() } }
        message("${student.name} added to ${chosen.size} batch(es)")
    }

    private fun BackendStandIn.Call.progress(studentId: Int) {
        val user = userId ?: return fail(401, "Log in again")
        val only = query["batchCode"]?.toIntOrNull() ?: 0
        val rows = JsonArray()
        batches.filter { studentId in it.students && (only == 0 || it.id == only) }.forEach { batch ->
            val member = batch.students.getValue(studentId)
            rows.add(JsonObject().apply {
                addProperty("batchId", batch.id)
                addProperty("batchCode", batch.code)
                addProperty("name", batch.name)
                addProperty("courseName", batch.courseName)
                addProperty("categoryName", batch.categoryName)
                addProperty("hasPermission", if (user in batch.managers) 1 else 0)
                addProperty("isActive", member.isActive)
                addProperty("createdDate", batch.createdDate)
                add("attendace", JsonObject().apply {
                    addProperty("classesAttended", member.classesAttended)
                    addProperty("totalClasses", batch.totalClasses)
                })
            })
        }
        ok(JsonObject().apply { add("data", JsonObject().apply { add("responseData", rows) }) })
    }

    private fun BackendStandIn.Call.removeStudent(studentId: Int) {
        val batch = batchOrFail() ?: return
        when {
            userId !in batch.managers -> fail(403, "You can't manage batch ${batch.name}")
            batch.students.remove(studentId) == null -> fail(404, "The student is not in batch ${batch.name}")
            else -> message("Student removed from ${batch.name}")
        }
    }

    private fun BackendStandIn.Call.updateStatus(body: JsonObject) {
        userId ?: return fail(401, "Log in again")
        val batch = batch(body.get("batchCode")?.asString) ?: return fail(404, "No such batch")
        val member = batch.students[body.get("studentId")?.asInt] ?: return fail(404, "The student is not in batch ${batch.name}")
        if (userId !in batch.managers) return fail(403, "You can't manage batch ${batch.name}")
        member.isActive = body.get("isActive").asInt
        message("Status updated")
    }

    private fun BackendStandIn.Call.join() {
        val batch = batchOrFail() ?: return
        val user = userId!!
        if (user in batch.students) return fail(409, "You are already in batch ${batch.name}")
        batch.students[user] = Member()
        message("You have joined ${batch.name}")
    }

    private fun BackendStandIn.Call.request() {
        val user = userId ?: return fail(401, "Log in again")
        val code = query["batchCode"]
        val batch = batch(code) ?: return fail(404, "No batch with code $code")
        val studentId = query["id"]?.toIntOrNull() ?: return fail(422, "No student")
        if (studentId in batch.students) return fail(409, "The student is already in batch ${batch.name}")
        requests += Request(user, batch.code, studentId)
        message("Request sent for ${batch.name}")
    }

    private fun BackendStandIn.Call.detail() {
        val batch = batchOrFail() ?: return
        ok(JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("name", batch.name)
                addProperty("courseName", batch.courseName)
                addProperty("studentCount", batch.students.size)
            })
        })
    }

    private fun BackendStandIn.Call.videoStatus() {
        val batch = batchOrFail() ?: return
        val status = batch.videoStatus[params["youtubeVideoId"]] ?: return fail(404, "No such video in batch ${batch.name}")
        ok(backend.error(status))
    }
}
