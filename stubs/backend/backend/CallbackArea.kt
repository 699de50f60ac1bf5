package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The premium tutors' numbers that a tutor can ask a callback on, and the callbacks asked for.
 */
class CallbackArea(private val backend: BackendStandIn) {

    /** A callback that a user asked for, on a number. */
    data class Request(val userId: Int, val mobile: String)

    /** The premium tutors' numbers, in the order the sheet lists them. */
    val premiumTutorNumbers = mutableListOf<String>()

    val requests = mutableListOf<Request>()

    init {
        backend.route("GET", "tutor/premium-tutors") { premiumTutors() }
        backend.route("POST", "tutor/callback-request") { requestCallback(json()) }
    }

    private fun BackendStandIn.Call.premiumTutors() {
        userId ?: return fail(401, "Log in again")
        ok(JsonObject().apply {
            add("tutorsList", JsonArray().apply { premiumTutorNumbers.forEach { add(JsonObject().apply { addProperty("mobile", it) }) } })
        })
    }

    private fun BackendStandIn.Call.requestCallback(request: JsonObject) {
        val user = userId ?: return fail(401, "Log in again")
        val mobile = request.get("mobile")?.takeUnless { it.isJsonNull }?.asString
        if (mobile.isNullOrEmpty()) return fail(422, "Pick a number to be called on")
        requests += Request(user, mobile)
        ok(JsonObject().apply {
            addProperty("headingText", "Request received")
            addProperty("subHeadingText", "Premium+ support will call you on $mobile within 2 hours")
        })
    }
}
