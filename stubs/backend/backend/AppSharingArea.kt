package backend

import com.google.gson.JsonObject

/** The backend's app-sharing data: the message and link the app is shared with; none when unset. */
class AppSharingArea(private val backend: BackendStandIn) {

    data class Sharing(val shareText: String, val shareLink: String)

    var sharing: Sharing? = null

    init {
        backend.route("GET", "app/sharing") {
            if (userId == null) fail(401, "Your session has ended, please sign in again")
            else ok(sharing?.let { backend.gson.toJsonTree(it) } ?: JsonObject())
        }
    }
}
