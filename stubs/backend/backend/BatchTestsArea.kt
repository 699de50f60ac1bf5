package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The backend's tests of batches and the students' marks in them: a batch's tests with a student's
 * marks, a student's dashboard computed from their marks, and the link where a test is taken.
 */
class BatchTestsArea(private val backend: BackendStandIn) {

    /** A test; times are GMT, yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; testType 1 online; onlineTestType 1, 2 CMS. */
    data class BatchTest(
        val id: Int, val batchCode: String, val name: String, val tutorName: String, val maxMarks: Int,
        val testType: Int, val onlineTestType: Int?, val startTime: String, val endTime: String
    )

    val tests = mutableListOf<BatchTest>()

    /** Marks scored, by test id and student id; a student without marks in a test was absent. */
    val marks = mutableMapOf<Pair<Int, Int>, Int>()

    init {
        backend.route("GET", "student/batch-tests") { signedIn { batchTests(student()) } }
        backend.route("GET", "student/dashboard") { signedIn { dashboard(student()) } }
        backend.route("GET", "batch-tests/{batchTestId}/link") { signedIn { link(int("batchTestId")) } }
    }

    private fun BackendStandIn.Call.signedIn(handle: BackendStandIn.Call.() -> Unit) =
        if (userId == null) fail(401, "Your session has ended, please sign in again") else handle()

    /** The student asked for, else the caller. */
    private fun BackendStandIn.Call.student() = query["studentId"]?.toInt() ?: userId!!

    private fun BackendStandIn.Call.batchTests(studentId: Int) = ok(JsonObject().apply {
        add("tests", JsonArray().apply {
            tests.filter { it.batchCode == query["batchCode"] }.sortedBy { it.startTime }.forEach { test ->
                add(JsonObject().apply {
                    addProperty("testName", test.name)
                    addProperty("tutorName", test.tutorName)
                    addProperty("scoredMarks", marks[test.id to studentId])
                    addProperty("maxMarks", test.maxMarks)
                    addProperty("testType", test.testType)
                    addProperty("onlineTestType", test.onlineTestType)
                    addProperty("startTime", test.startTime)
                    addProperty("endTime", test.endTime)
                })
            }
        })
    })

    private fun BackendStandIn.Call.dashboard(studentId: Int) {
        val attempted = tests.filter { marks[it.id to studentId] != null }
        val maxMarks = attempted.sumOf { it.maxMarks }
        ok(JsonObject().apply {
            add("dashboard", JsonObject().apply {
                addProperty("totalTests", tests.size)
                addProperty("attemptedTests", attempted.size)
                addProperty("averagePercentage",
                    if (maxMarks == 0) 0 else attempted.sumOf { marks[it.id to studentId]!! } * 100 / maxMarks)
            })
        })
    }

    private fun BackendStandIn.Call.link(batchTestId: Int) =
        if (tests.none { it.id == batchTestId }) fail(404, "No such test")
        else ok(JsonObject().apply {
            add("testLink", JsonObject().apply { addProperty("url", "${backend.url}tests/$batchTestId/attempt?student=$userId") })
        })
}
