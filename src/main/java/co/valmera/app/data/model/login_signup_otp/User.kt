package co.valmera.app.data.model.login_signup_otp

/**
 * A user as the login endpoints describe them: whether they exist and have signed up, and who they are.
 */
class User {
    var id = 0
    var name: String? = null
    var email: String? = null
    var mobile: String? = null
    var fullMobileNo = ""
    var type = 0
    /**
     * exists and loggedInDevices read 0 when absent.
     */
    var exists = 0
    var signedUp: String? = null
    var loggedInDevices = 0
}
