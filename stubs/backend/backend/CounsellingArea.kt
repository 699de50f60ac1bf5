package backend

/**
 * The backend's counselling that the organisation offers each user.
 */
class CounsellingArea(private val backend: BackendStandIn) {

    class Counselling(val title: String, val description: String)

    /** By user id. */
    val counselling = mutableMapOf<Int, Counselling>()

    init {
        backend.route("GET", "counselling") {
            val user = userId ?: return@route fail(401, "Log in again")
            ok(backend.gson.toJsonTree(counselling[user] ?: return@route fail(404, "No counselling for you yet")))
        }
    }
}
