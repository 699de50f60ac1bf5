package backend

import com.google.gson.JsonObject

/**
 * The backend's student profiles: a student's name, photo, whether they are active and the tabs of
 * their profile; the photo and the status can be changed, and a student deleted.
 */
class StudentsArea(private val backend: BackendStandIn) {

    data class Student(val id: Int, val name: String, var imageUrl: String = "", var isActive: Int = 1, val tabs: List<String> = listOf())

    val students = mutableMapOf<Int, Student>()

    init {
        backend.route("GET", "students/{studentId}/tabs") {
            signedIn { withStudent { ok(JsonObject().apply { add("data", backend.gson.toJsonTree(it)) }) } }
        }
        backend.route("PUT", "students/{studentId}/image") {
            signedIn { withStudent { it.imageUrl = json().get("imageUrl").asString; ok(message("Photo changed")) } }
        }
        backend.route("PUT", "students/{studentId}/status") {
            signedIn { withStudent { it.isActive = query.getValue("isActive").toInt(); ok(message("Status changed")) } }
        }
        backend.route("DELETE", "students/{studentId}") {
            signedIn { if (students.remove(int("studentId")) == null) fail(404, "No such student") else ok(message("Student deleted")) }
        }
    }

    private fun BackendStandIn.Call.signedIn(handle: BackendStandIn.Call.() -> Unit) =
        if (userId == null) fail(401, "Your session has ended, please sign in again") else handle()

    private fun BackendStandIn.Call.withStudent(handle: (Student) -> Unit) =
        students[int("studentId")]?.let(handle) ?: fail(404, "No such student")

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }
}
