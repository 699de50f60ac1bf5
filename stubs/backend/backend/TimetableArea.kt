package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The backend's timetable: the classes and tests of batches on their days. The events from a day on
 * are listed (of the asked batches, else of all), paged; an event can be deleted.
 */
class TimetableArea(private val backend: BackendStandIn) {

    /** An event on [date] (yyyy-MM-dd) from [startTime] to [endTime] (HH:mm); a test's names its batch test. */
    data class Event(
        val id: Int, val batchId: Int, val batchName: String, val title: String, val date: String,
        val startTime: String, val endTime: String, val batchTestId: Int? = null
    )

    val events = mutableListOf<Event>()

    init {
        backend.route("GET", "timetable/events") { signedIn { list() } }
        backend.route("DELETE", "timetable/events/{eventId}") {
            signedIn {
                if (events.removeIf { it.id == int("eventId") }) ok(JsonObject().apply { addProperty("message", "Event deleted") })
                else fail(404, "No such event")
            }
        }
    }

    private fun BackendStandIn.Call.signedIn(handle: BackendStandIn.Call.() -> Unit) =
        if (userId == null) fail(401, "Your session has ended, please sign in again") else handle()

    private fun BackendStandIn.Call.list() {
        val from = query["startDate"].orEmpty().take(10)
        // "[3, 7]"; without it, the batch the timetable is opened for, if any
        val batches = query["batchIds"]?.trim('[', ']')?.split(',')?.map { it.trim().toInt() }
            ?: query["batchId"]?.toInt()?.takeIf { it > 0 }?.let { listOf(it) }
        val rows = events.filter { it.date >= from && (batches == null || it.batchId in batches) }
            .sortedWith(compareBy({ it.date }, { it.startTime }))
        val offset = query["offset"]?.toInt() ?: 0
        ok(JsonObject().apply {
            add("events", JsonObject().apply {
                add("timetableEvents", JsonArray().apply {
                    rows.drop(offset).take(query["limit"]?.toInt() ?: rows.size).forEach { event ->
                        add(JsonObject().apply {
                            addProperty("id", event.id)
                            addProperty("title", event.title)
                            addProperty("batchName", event.batchName)
                            addProperty("date", event.date)
                            addProperty("startTime", event.startTime)
                            addProperty("endTime", event.endTime)
                            backend.batchTests.tests.find { it.id == event.batchTestId }?.let { test ->
                                add("test", JsonObject().apply {
                                    addProperty("batchTestId", test.id)
                                    addProperty("name", test.name)
                                })
                            }
                        })
                    }
                })
            })
        })
    }
}
