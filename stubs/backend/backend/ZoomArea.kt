package backend

import com.google.gson.JsonObject

/**
 * The Zoom meeting link that each tutor gives for their classes.
 */
class ZoomArea(backend: BackendStandIn) {

    /** The Zoom link of each user, by user id. */
    val zoomUrls = mutableMapOf<Int, String>()

    init {
        backend.route("PUT", "tutor/zoom-url") {
            val user = userId ?: return@route fail(401, "Log in again")
            val url = json().get("zoomUrl")?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
            if (!url.startsWith("https://") || !url.contains("zoom.us/")) {
                fail(422, "Enter a valid Zoom meeting link")
            } else {
                zoomUrls[user] = url
                ok(JsonObject().apply { addProperty("message", "Zoom link saved") })
            }
        }
    }
}
