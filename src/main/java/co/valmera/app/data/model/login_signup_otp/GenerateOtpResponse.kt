package co.valmera.app.data.model.login_signup_otp

/**
 * The session of an OTP that the backend sent.
 */
class GenerateOtpResponse {
    /**
     * It reads 0 when the answer leaves it out.
     */
    var sessionId: Long = 0
}

/**
 * The backend's answer to an OTP request.
 */
class GenerateOtpResponseModel {
    var data: GenerateOtpResponse? = null
}
