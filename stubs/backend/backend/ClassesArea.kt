package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime

/**
 * The backend's class schedules of each batch, with the batch's faculties and subjects: classes
 * are added (recurring on weekdays, or one-time on a date) and updated, and each day's class events
 * are computed from them.
 */
class ClassesArea(private val backend: BackendStandIn) {

    data class Named(val id: Int, val name: String)

    /** One class slot: recurring on [day] (Monday = 0), or one-time on [classDate] (yyyy-MM-dd). */
    data class BatchClass(
        val classId: Int, val batchId: Int, var facultyId: Int, var subjectId: Int, var isOneTimeClass: Boolean,
        var className: String?, var classDate: String?, var day: Int, var start: String, var end: String
    )

    /** Faculties, subjects and the number of students of each batch, by batch id. */
    val faculties = mutableMapOf<Int, MutableList<Named>>()
    val subjects = mutableMapOf<Int, MutableList<Named>>()
    val students = mutableMapOf<Int, Int>()

    val classes = mutableListOf<BatchClass>()
    private var nextClassId = 1

    init {
        backend.route("GET", "batches/{batchId}/class-events") { signedIn { classEvents(int("batchId")) } }
        backend.route("GET", "orgs/{orgId}/batches/{batchId}/faculties") {
            signedIn { list(faculties[int("batchId")].orEmpty()) }
        }
        backend.route("GET", "orgs/{orgId}/batches/{batchId}/subjects") {
            signedIn { list(subjects[int("batchId")].orEmpty()) }
        }
        backend.route("POST", "orgs/{orgId}/classes") { signedIn { addClasses(json()) } }
        backend.route("PUT", "orgs/{orgId}/classes") { signedIn { updateClass(json()) } }
    }

    private fun BackendStandIn.Call.signedIn(handle: BackendStandIn.Call.() -> Unit) =
        if (userId == null) fail(401, "Your session has ended, please sign in again") else handle()

    private fun BackendStandIn.Call.list(items: List<Named>) {
        val offset = query["offset"]?.toInt() ?: 0
        ok(JsonObject().apply {
            add("data", JsonObject().apply { add("list", backend.gson.toJsonTree(items.drop(offset))) })
        })
    }

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.number(name: String): Int? = get(name)?.takeUnless { it.isJsonNull }?.asInt

    private fun isTimeRange(start: String?, end: String?) =
        start != null && end != null && runCatching { LocalTime.parse(end) > LocalTime.parse(start) }.getOrDefault(false)

    private fun BackendStandIn.Call.addClasses(request: JsonObject) {
        val batchId = request.number("batchId") ?: return fail(422, "No batch")
        val facultyId = request.number("facultyId")
        val oneTime = request.number("isOneTimeClass") == 1
        val className = request.text("className")?.trim()
        val slots = request.getAsJsonArray("timings").flatMap { day ->
            day.asJsonObject.getAsJsonArray("classTimings").map { day.asJsonObject.number("day") to it.asJsonObject }
        }
        when {
            faculties[batchId].orEmpty().none { it.id == facultyId } -> fail(422, "Select a faculty of this batch")
            oneTime && className.isNullOrEmpty() -> fail(422, "Enter a class name")
            slots.isEmpty() -> fail(422, "Select at least one day")
            slots.any { (_, t) -> !isTimeRange(t.text("start"), t.text("end")) } ->
                fail(422, "A class must end after it starts")
            else -> {
                slots.forEach { (day, t) ->
                    classes += BatchClass(nextClassId++, batchId, facultyId!!, request.number("subjectId") ?: 0, oneTime,
                        className, request.text("classDate"), day ?: 0, t.text("start")!!, t.text("end")!!)
                }
                ok(message("Class added"))
            }
        }
    }

    private fun BackendStandIn.Call.updateClass(request: JsonObject) {
        val batchClass = classes.find { it.classId == request.number("classId") }
        val oneTime = request.number("isOneTimeClass") == 1
        when {
            batchClass == null -> fail(404, "No such class")
            faculties[batchClass.batchId].orEmpty().none { it.id == request.number("facultyId") } ->
                fail(422, "Select a faculty of this batch")
            oneTime && request.text("className").isNullOrBlank() -> fail(422, "Enter a class name")
            !isTimeRange(request.text("startTime"), request.text("endTime")) -> fail(422, "A class must end after it starts")
            else -> {
                batchClass.facultyId = request.number("facultyId")!!
                batchClass.subjectId = request.number("subjectId") ?: 0
                batchClass.isOneTimeClass = oneTime
                batchClass.className = request.text("className")
                batchClass.classDate = request.text("classDate")
                batchClass.day = request.number("day") ?: batchClass.day
                batchClass.start = request.text("startTime")!!
                batchClass.end = request.text("endTime")!!
                ok(message("Class updated"))
            }
        }
    }

    private fun occursOn(batchClass: BatchClass, date: LocalDate) =
        if (batchClass.isOneTimeClass) batchClass.classDate == date.toString() else batchClass.day == date.dayOfWeek.value - 1

    /** The classes of the batch on the asked day (today if none), searched and paged. */
    private fun BackendStandIn.Call.classEvents(batchId: Int) {
        val date = query["date"]?.let { LocalDate.parse(it) } ?: LocalDate.now()
        val search = query["search"]
        val batchClasses = classes.filter { it.batchId == batchId }
        val events = batchClasses.filter { occursOn(it, date) }.sortedBy { it.start }.map { event(it, date) }
            .filter { search == null || listOf("subjectName", "facultyName").any { key -> it.asJsonObject.get(key)?.takeUnless { v -> v.isJsonNull }?.asString.orEmpty().contains(search, true) } }
        val offset = query["offset"]?.toInt() ?: 0
        val pageSize = query["pageSize"]?.toInt() ?: events.size
        val studentCount = students[batchId] ?: 0
        ok(JsonObject().apply {
            add("data", JsonObject().apply {
                add("selectedDates", JsonArray().apply {
                    (-7L..7L).map { date.plusDays(it) }.filter { d -> batchClasses.any { occursOn(it, d) } }
                        .forEach { add(it.toString()) }
                })
                add("timings", JsonArray().apply { events.drop(offset).take(pageSize).forEach { add(it) } })
                addProperty("totalStudentCount", studentCount)
                addProperty("totalStudentInBatch", studentCount)
            })
        })
    }

    private fun event(batchClass: BatchClass, date: LocalDate): JsonElement = JsonObject().apply {
        val faculty = faculties[batchClass.batchId].orEmpty().find { it.id == batchClass.facultyId }
        val subject = subjects[batchClass.batchId].orEmpty().find { it.id == batchClass.subjectId }
        addProperty("classId", batchClass.classId)
        addProperty("subjectName", if (batchClass.isOneTimeClass) batchClass.className else subject?.name)
        addProperty("facultyName", faculty?.name)
        addProperty("className", batchClass.className)
        addProperty("date", date.toString())
        addProperty("day", batchClass.day)
        addProperty("start", batchClass.start)
        addProperty("end", batchClass.end)
        addProperty("isOneTimeClass", batchClass.isOneTimeClass)
        // attendance is taken once the class's day has come
        addProperty("canTakeAttendance", if (date > LocalDate.now()) 0 else 1)
        addProperty("marked", 0)
        addProperty("totalStudents", students[batchClass.batchId] ?: 0)
    }
}
