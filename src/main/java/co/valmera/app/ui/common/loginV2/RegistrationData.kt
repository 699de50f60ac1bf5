package co.valmera.app.ui.common.loginV2

import co.valmera.app.data.model.login_signup_otp.User
import co.valmera.app.data.model.signups.CountryResponse
import co.valmera.app.utils.AppConstants
import com.truecaller.android.sdk.TrueProfile

/**
 * What the registration of a user the backend does not know yet starts from: how they signed in
 * (a contact with its OTP session, or a sign-in SDK's profile), the org's login settings, and what
 * the backend said about them.
 */
class RegistrationData(
    val contact: String? = null,
    val loginIdentifier: String? = null,
    val otp: String? = null,
    val sessionId: Long = 0,
    val isEmailRequired: Int = AppConstants.AttendanceStatus.NO.value,
    val isParentLoginAvailable: Int = AppConstants.AttendanceStatus.NO.value,
    val userTypeEnabled: Int = AppConstants.AttendanceStatus.INVALID.value,
    val modeOfOtp: Int = AppConstants.AttendanceStatus.INVALID.value,
    val isRetryViaCallEnabled: Int = AppConstants.AttendanceStatus.NO.value,
    val isMobileVerificationRequired: Int = AppConstants.AttendanceStatus.NO.value,
    val isOtpSuccess: Int = AppConstants.AttendanceStatus.NO.value,
    val isSignUpRequired: Int = AppConstants.AttendanceStatus.NO.value,
    val trueProfile: TrueProfile? = null,
    val countryCodeExt: String? = null,
    val countryISO: String? = null,
    val saveUserInfoType: Int = AppConstants.AttendanceStatus.INVALID.value,
    val isSecondaryVisible: Int = AppConstants.AttendanceStatus.INVALID.value,
    val whatsappId: String? = null
) {
    /**
     * Set after construction, unlike the fields above. register reads enteredMobileNumberOrEmail
     * ahead of loginIdentifier and contact.
     */
    var user: User? = null
    var enteredMobileNumberOrEmail: String? = null
    var countryResponse: ArrayList<CountryResponse>? = null
}
