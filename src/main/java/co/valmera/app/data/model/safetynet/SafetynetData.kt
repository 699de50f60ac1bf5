package co.valmera.app.data.model.safetynet

/** A device attestation sent to the server: the integrity token, or the error that kept it from being made. */
data class SafetynetData(val token: String?, val deviceId: String?, val safetyNetError: SafetynetError? = null)

/**
 * This is sent in place of a token when attesting fails.
 */
data class SafetynetError(val code: Int, val message: String?)
