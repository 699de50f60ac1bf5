package co.valmera.app.data.model.safetynet

/** The server's answer about a device's attestation. */
class DeviceAttestationResponse {
    @JvmField
    val data: DeviceAttestationData? = null

    fun getData(): DeviceAttestationData? = data
}

/**
 * This device's attestation as the server holds it: its status and, while it asks for a check, the
 * nonce to attest with and the API to use (Play Integrity when apiType is enabled, else SafetyNet).
 */
class DeviceAttestationData(
    val deviceId: String?,
    val status: String?,
    val nonce: String?,
    val key: String?,
    val apiType: Int,
    val projectId: String?
)
