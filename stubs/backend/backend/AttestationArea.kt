package backend

import com.google.gson.JsonObject
import java.util.UUID

/**
 * Device attestation: the server hands each device a nonce to attest with, checks the integrity
 * token that comes back against it, and keeps every report a device sends.
 */
class AttestationArea(private val backend: BackendStandIn) {

    /** One report from a device: the token (checked against the nonces issued) or the error code. */
    data class Report(val userId: Int, val token: String?, val verified: Boolean, val errorCode: Int?)

    class Device(val id: String) {
        val nonces = mutableListOf<String>()
        val reports = mutableListOf<Report>()
        val status get() = reports.lastOrNull()?.let { if (it.verified) "verified" else "failed" } ?: "pending"
    }

    /** The server's attestation settings: 1 asks for Play Integrity, else SafetyNet with [key]. */
    var apiType = 1
    var key = "safetynet-key"
    var projectId = "4400"

    val devices = mutableMapOf<String, Device>()

    init {
        backend.route("GET", "devices/{deviceId}/attestation") { fetch(params.getValue("deviceId")) }
        backend.route("POST", "devices/attestation") { report(json()) }
    }

    private fun BackendStandIn.Call.fetch(deviceId: String) {
        if (userId == null) return fail(401, "Log in again")
        val device = devices.getOrPut(deviceId) { Device(deviceId) }
        if (device.reports.isEmpty() && device.nonces.isEmpty()) device.nonces += UUID.randomUUID().toString()
        ok(answer(device))
    }

    private fun BackendStandIn.Call.report(request: JsonObject) {
        val user = userId ?: return fail(401, "Log in again")
        val device = devices[request.get("deviceId")?.takeUnless { it.isJsonNull }?.asString] ?: return fail(404, "Unknown device")
        val token = request.get("token")?.takeUnless { it.isJsonNull }?.asString
        val error = request.getAsJsonObject("safetyNetError")?.get("code")?.asInt
        device.reports += Report(user, token, token != null && token.substringAfterLast(':') in device.nonces, error)
        ok(answer(device))
    }

    /** The device's status, with a nonce while no report has come in. */
    private fun answer(device: Device) = JsonObject().apply {
        add("data", JsonObject().apply {
            addProperty("deviceId", device.id)
            addProperty("status", device.status)
            if (device.reports.isEmpty()) {
                addProperty("nonce", device.nonces.last())
                addProperty("key", key)
                addProperty("apiType", apiType)
                addProperty("projectId", projectId)
            }
        })
    }
}
