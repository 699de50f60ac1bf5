package backend

import com.google.gson.JsonObject

/**
 * The backend's notification settings of each user (e-mail, SMS, group study: 1 on, 0 off) and the
 * devices each user is logged in on, by their push tokens.
 */
class NotificationSettingsArea(private val backend: BackendStandIn) {

    /** Each user's settings by name ("email", "sms", "isGroupStudyEnabled"), by user id. */
    val settings = mutableMapOf<Int, MutableMap<String, Int>>()

    /** The push tokens of each user's logged-in devices, by user id. */
    val devices = mutableMapOf<Int, MutableSet<String>>()

    init {
        backend.route("PUT", "users/notification-settings") { update(json()) }
        backend.route("PUT", "users/devices") { device(json()) }
    }

    private fun BackendStandIn.Call.update(body: JsonObject) {
        val user = userId ?: return fail(401, "Log in again")
        val known = body.entrySet().filter { it.key in listOf("email", "sms", "isGroupStudyEnabled") }
        if (known.isEmpty()) return fail(422, "No setting to change")
        known.forEach { (key, value) -> settings.getOrPut(user) { mutableMapOf() }[key] = value.asInt }
        ok(backend.error("Settings updated"))
    }

    /** Adds the device (loggedIn true) or removes it (false). */
    private fun BackendStandIn.Call.device(body: JsonObject) {
        val user = userId ?: return fail(401, "Log in again")
        val token = body.get("deviceToken")?.takeUnless { it.isJsonNull }?.asString ?: return fail(422, "No device token")
        val userDevices = devices.getOrPut(user) { mutableSetOf() }
        if (body.get("loggedIn")?.asBoolean == true) userDevices += token else userDevices -= token
        ok(backend.error("Device updated"))
    }
}
