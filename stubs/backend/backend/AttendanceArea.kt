package backend

import com.google.gson.JsonObject

/**
 * The backend's attendance: each student's each class in a batch, by day, with the student's
 * feedback on it. A month's attendance is paged, a batch's (staff) or one student's.
 */
class AttendanceArea(private val backend: BackendStandIn) {

    /** One class of a student; [date] is GMT, yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; status 1 present, 0 absent. */
    data class Attendance(
        val attendanceId: Int, val batchId: Int, val studentId: Int, val studentName: String, val date: String,
        val status: Int, var feedback: String? = null, var rating: Int? = null
    )

    val attendance = mutableListOf<Attendance>()

    init {
        backend.route("GET", "batches/{batchId}/attendance") { signedIn { month { it.batchId == int("batchId") } } }
        backend.route("GET", "batches/{batchId}/students/{studentId}/attendance") {
            signedIn { month { it.batchId == int("batchId") && it.studentId == int("studentId") } }
        }
        backend.route("POST", "attendance/feedback") { signedIn { feedback(json()) } }
    }

    private fun BackendStandIn.Call.signedIn(handle: BackendStandIn.Call.() -> Unit) =
        if (userId == null) fail(401, "Your session has ended, please sign in again") else handle()

    /** The asked month's (every month's, if none is asked) attendance that [matches], by day, paged. */
    private fun BackendStandIn.Call.month(matches: (Attendance) -> Boolean) {
        val month = query["year"]?.let { year -> "%s-%02d".format(year, query["month"]?.toInt() ?: 1) }
        val rows = attendance.filter { matches(it) && (month == null || it.date.startsWith(month)) }
            .sortedWith(compareBy({ it.date }, { it.studentName }))
        val offset = query["offset"]?.toInt() ?: 0
        ok(JsonObject().apply {
            add("attendanceData", JsonObject().apply {
                add("studentAttendances", backend.gson.toJsonTree(rows.drop(offset).take(query["limit"]?.toInt() ?: rows.size)))
            })
        })
    }

    private fun BackendStandIn.Call.feedback(request: JsonObject) {
        val entry = attendance.find { it.attendanceId == request.get("attendanceId")?.takeUnless { it.isJsonNull }?.asInt }
        when {
            entry == null || entry.batchId != request.get("batchId").asInt -> fail(404, "No such class in this batch")
            else -> {
                entry.feedback = request.get("feedback")?.takeUnless { it.isJsonNull }?.asString
                entry.rating = request.get("rating")?.takeUnless { it.isJsonNull }?.asInt
                ok(JsonObject().apply { addProperty("message", "Thank you for your feedback") })
            }
        }
    }
}
