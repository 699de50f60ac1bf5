package backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The backend's enquiries (leads) of each tutor: their status out of the tutor's statuses, their
 * follow-up activities, and the enquirer added as a student to the tutor's batches. A caretaker
 * names the tutor they work for (tutorId); else the enquiry is the user's own.
 */
class EnquiriesArea(private val backend: BackendStandIn) {

    class Status(val name: String, val value: String, val colorCode: String)

    class Activity(val id: Int, val type: String, val endTime: String, var status: String = "pending")

    class Enquiry(val id: Int, val tutorId: Int, var status: String) {
        val activities = mutableListOf<Activity>()
        /** The student the enquirer became, if any. */
        var studentId: Int? = null
    }

    /** The statuses that each tutor's enquiries can take, by tutor id. */
    val statuses = mutableMapOf<Int, MutableList<Status>>()
    val enquiries = mutableListOf<Enquiry>()
    private var nextActivityId = 1

    init {
        backend.route("GET", "enquiries/{enquiryId}/activities") { enquiryOrFail()?.let { activities(it) } }
        backend.route("POST", "enquiries/{enquiryId}/activities") { enquiryOrFail()?.let { addActivity(it, json()) } }
        backend.route("PUT", "enquiries/{enquiryId}/activities/{activityId}") {
            enquiryOrFail()?.let { updateActivity(it, json()) }
        }
        backend.route("PUT", "enquiries/{enquiryId}/status") { enquiryOrFail()?.let { updateStatus(it, json()) } }
        backend.route("DELETE", "enquiries/{enquiryId}") {
            enquiryOrFail()?.let { enquiries.remove(it); ok(backend.error("Enquiry deleted")) }
        }
        backend.route("POST", "enquiries/students") { addStudent(json()) }
    }

    fun enquiry(id: Int) = enquiries.find { it.id == id }

    /** The enquiry of the {enquiryId} parameter, of the user or of the tutor they name; else it answers the failure. */
    private fun BackendStandIn.Call.enquiryOrFail(): Enquiry? {
        val user = userId ?: return null.also { fail(401, "Log in again") }
        val tutor = query["tutorId"]?.toIntOrNull() ?: user
        return enquiries.find { it.id == int("enquiryId") && it.tutorId == tutor }
            ?: null.also { fail(404, "No enquiry ${params["enquiryId"]}") }
    }

    private fun BackendStandIn.Call.activities(enquiry: Enquiry) = ok(JsonObject().apply {
        add("data", backend.gson.toJsonTree(enquiry.activities))
        addProperty("status", enquiry.status)
        add("statuses", backend.gson.toJsonTree(statuses[enquiry.tutorId].orEmpty()))
    })

    private fun BackendStandIn.Call.addActivity(enquiry: Enquiry, body: JsonObject) {
        val type = body.get("type")?.takeUnless { it.isJsonNull }?.asString?.trim()
        val time = body.get("time")?.takeUnless { it.isJsonNull }?.asString
        if (type.isNullOrEmpty()) return fail(422, "Enter the activity")
        if (time == null || runCatching { SimpleDateFormat(TIME_PATTERN, Locale.US).apply { isLenient = false }.parse(time) }.isFailure) {
            return fail(422, "Enter when the activity is due")
        }
        enquiry.activities += Activity(nextActivityId++, type, time)
        ok(backend.error("Activity added"))
    }

    private fun BackendStandIn.Call.updateActivity(enquiry: Enquiry, body: JsonObject) {
        val activity = enquiry.activities.find { it.id == int("activityId") }
            ?: return fail(404, "No activity ${params["activityId"]}")
        activity.status = body.get("status")?.takeUnless { it.isJsonNull }?.asString ?: return fail(422, "No status")
        ok(backend.error("Activity updated"))
    }

    private fun BackendStandIn.Call.updateStatus(enquiry: Enquiry, body: JsonObject) {
        val value = body.get("status")?.takeUnless { it.isJsonNull }?.asString
        if (statuses[enquiry.tutorId].orEmpty().none { it.value == value }) return fail(422, "Unknown status $value")
        enquiry.status = value!!
        ok(backend.error("Status updated"))
    }

    /** Adds the enquirer as a student to batches that the enquiry's tutor manages. */
    private fun BackendStandIn.Call.addStudent(body: JsonObject) {
        userId ?: return fail(401, "Log in again")
        val enquiry = enquiry(body.get("enquiryId")?.asInt ?: 0) ?: return fail(404, "No such enquiry")
        val name = body.get("name")?.takeUnless { it.isJsonNull }?.asString?.trim()
        val mobile = body.get("mobile")?.takeUnless { it.isJsonNull }?.asString
        val codes = body.getAsJsonArray("batchCodeColl")?.map { it.takeUnless { c -> c.isJsonNull }?.asString }.orEmpty()
        val chosen = codes.map { backend.batches.batch(it) ?: return fail(404, "No batch with code $it") }
        when {
            name.isNullOrEmpty() -> return fail(422, "Enter the student's name")
            mobile.isNullOrEmpty() -> return fail(422, "Enter a valid mobile number")
            chosen.isEmpty() -> return fail(422, "Choose a batch")
        }
        chosen.find { enquiry.tutorId !in it.managers }?.let { return fail(403, "You can't manage batch ${it.name}") }
        val students = backend.batches.students
        val student = students.values.find { it.mobile == mobile }
            ?: BatchesArea.Student(backend.batches.nextStudentId++, name, mobile,
                body.get("countryExt")?.takeUnless { it.isJsonNull }?.asString, body.get("email")?.takeUnless { it.isJsonNull }?.asString)
                .also { students[it.id] = it }
        chosen.forEach { it.students.getOrPut(student.id) { BatchesArea.Member() } }
        enquiry.studentId = student.id
        ok(backend.error("${student.name} added to ${chosen.size} batch(es)"))
    }

    companion object {
        /** How the app sends an activity's end time, and how it is kept. */
        const val TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
    }
}
