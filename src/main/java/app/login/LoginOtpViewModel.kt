/*
 * Drives an OTP login screen: it asks the backend to send or resend a one-time code, checks the
 * entered code, and then finishes the login, registers the user, or tells the screen that
 * registration is still needed. Each request body is built as a Gson JsonObject by one of the
 * build helpers and sent through dataManager on the io scheduler, and the result is posted on the
 * ui scheduler to a LiveData holding a Resource. sendOtp and resendOtp share generateOtpLiveData,
 * while verifyOtp and registerUser share loginResultLiveData, so a screen observing what verifyOtp
 * returns also receives the outcome of a registration it starts. Subscriptions go into the
 * injected compositeDisposable, and saving, role callbacks, messages and error handling are passed
 * to baseView. Org-level flags are read from dataManager's cached org settings each time they are
 * needed.
 */
package app.login

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponse
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.signups.CountryResponse
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import co.valmera.app.ui.common.loginV2.RegistrationData
import co.valmera.app.utils.AppConstants
import co.lynde.xzgat.R
import e9.ValidationUtils
import f5.ApiResponse
import f5.ApiResponseUtils
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonObject
import v5.ApiError
import common.ApiErrorHandler
import v5.GuestLoginViewModel
import common.Resource
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * Implements ApiErrorHandler by forwarding every one of its calls to baseView, so error display
 * and retry follow the screen bound in init.
 */
class LoginOtpViewModel @Inject constructor(
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    val baseView: BaseView,
    application: Application,
    val dataManager: DataManager,
    private val guestLoginViewModel: GuestLoginViewModel
) : ViewModel(), ApiErrorHandler {

    /**
     * Optional value echoed back in both send and resend requests; this class only reads it, and
     * it is added to the body only while it is non-null.
     */
    var otpHash: String? = null

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so this call
        // happens before the two LiveData fields below are assigned.
        baseView.bindViewModel(this)
    }

    /**
     * Written by both sendOtp and resendOtp, so an observer sees loading, then success or error,
     * for whichever request ran last.
     */
    val generateOtpLiveData = MutableLiveData<Resource<GenerateOtpResponse>>()
    /**
     * Returned by verifyOtp and also written by registerUser, which lets one observer follow
     * verification and the registration it may trigger.
     */
    val loginResultLiveData = MutableLiveData<Resource<LoginState>>()

    /**
     * Posts loading at once, then success with the response's data, or an error on failure;
     * generateFlag is true here, so the body carries retryVoice.
     */
    fun sendOtp(
        enteredMobileNumberOrEmail: String,
        orgId: Int,
        mode: Int,
        retryViaCallFlag: Boolean,
        eventType: String?,
        otpCount: Int?,
        countryExtension: String
    ) {
        generateOtpLiveData.value = Resource.loading()

        compositeDisposable.add(
            dataManager.generateOtp(
                buildOtpRequest(
                    enteredMobileNumberOrEmail,
                    countryExtension,
                    orgId,
                    mode,
                    true,
                    retryViaCallFlag,
                    otpHash,
                    eventType,
                    otpCount
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response -> generateOtpLiveData.value = Resource.success(response.data) },
                    { error ->
                        val apiError = error as? RetrofitException
                        // The safe cast gives null for any throwable that is not a
                        // RetrofitException, and that null is still wrapped in ApiError and passed
                        // to handleError.
                        generateOtpLiveData.value = Resource.error(ApiError(apiError))
                        handleError(apiError, null, null)
                    }
                )
        )
    }

    /**
     * Same flow as sendOtp, but through dataManager.resendOtp with generateFlag false, so
     * retryVoice is left out, and otpCount is null.
     */
    fun resendOtp(
        enteredMobileNumberOrEmail: String,
        orgId: Int,
        mode: Int,
        retryViaCallFlag: Boolean,
        eventType: String,
        countryExtension: String
    ) {
        generateOtpLiveData.value = Resource.loading()

        compositeDisposable.add(
            dataManager.resendOtp(
                buildOtpRequest(
                    enteredMobileNumberOrEmail,
                    countryExtension,
                    orgId,
                    mode,
                    false,
                    retryViaCallFlag,
                    otpHash,
                    eventType,
                    null
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response -> generateOtpLiveData.value = Resource.success(response.data) },
                    { error ->
                        val apiError = error as? RetrofitException
                        generateOtpLiveData.value = Resource.error(ApiError(apiError))
                        handleError(apiError, null, null)
                    }
                )
        )
    }

    /**
     * The default orgId and orgCode are read from baseView when the call is made, not when the
     * view model is created.
     */
    fun fetchOrgSettings(
        countryCode: String,
        timeZone: String,
        orgId: Int = baseView.getOrgId(),
        orgCode: String = baseView.getOrgCode()
    ): LiveData<Resource<OrgSettingsResponse>> {

        // A new LiveData is made for each call, so separate callers never share a result.
        val orgSettingsLiveData = MutableLiveData<Resource<OrgSettingsResponse>>()
        orgSettingsLiveData.value = Resource.loading()

        val apiLiveData = dataManager.fetchOrgSettings(countryCode, timeZone, orgId, orgCode)
        // observeForever needs no lifecycle owner, so the observer removes itself on the first
        // emission; without that it would stay attached to apiLiveData and handle later emissions
        // too.
        apiLiveData.observeForever(object : Observer<ApiResponse<OrgSettingsResponse>> {
            override fun onChanged(apiResponse: ApiResponse<OrgSettingsResponse>?) {
                apiLiveData.removeObserver(this)

                if (apiResponse != null && ApiResponseUtils.isSuccess(apiResponse)) {
                    // Only on success are the timestamp and time format stored, each one only when
                    // the response actually contains it.
                    apiResponse.body.data?.dateTimeStamp?.let { dataManager.setDateTimeStamp(it) }
                    apiResponse.body.data?.timeFormat?.let { dataManager.setTimeFormat(it) }
                    orgSettingsLiveData.value = Resource.success(apiResponse.body)
                } else {
                    // A null emission takes this branch too and posts an error with a null
                    // payload.
                    orgSettingsLiveData.value = Resource.error(apiResponse?.error)
                }
            }
        })

        return orgSettingsLiveData
    }

    /**
     * Reads dataManager's cache on each call; it is null when nothing is cached, which is why
     * every caller here supplies a fallback.
     */
    fun getCachedOrgSettings(): OrgSettingsResponse? = dataManager.getCachedOrgSettings()

    fun buildOtpRequest(
        enteredMobileNumberOrEmail: String?,
        countryCode: String?,
        orgId: Int,
        mode: Int,
        generateFlag: Boolean,
        retryViaCallFlag: Boolean,
        otpHash: String?,
        eventType: String?,
        otpCount: Int?
    ): JsonObject {

        // Fields are added to the object in order; for example mode 0 with generateFlag true gives
        // countryExt, mobile, viaSms, retryVoice, orgId, eventType, otpCount, and then otpHash
        // only if it is set.
        val requestBody = JsonObject()

        // Mode 0 sends the OTP by SMS, mode 1 by e-mail
        when (mode) {
            // Any mode other than 0 or 1 matches neither branch, and the body then carries no
            // contact field at all.
            0 -> {
                requestBody.addProperty("countryExt", countryCode)
                requestBody.addProperty("mobile", enteredMobileNumberOrEmail)
                requestBody.addProperty("viaSms", 1)
            }
            1 -> {
                requestBody.addProperty("email", enteredMobileNumberOrEmail)
                requestBody.addProperty("viaEmail", 1)
            }
        }

        // Only the generate request carries the voice-retry choice.
        if (generateFlag) {
            requestBody.addProperty("retryVoice", retryViaCallFlag)
        }

        requestBody.addProperty("orgId", orgId)
        // Gson stores a null String or Number from addProperty as JSON null, so eventType and
        // otpCount are always present as keys, for example "otpCount": null on resend.
        requestBody.addProperty("eventType", eventType)
        requestBody.addProperty("otpCount", otpCount)

        if (otpHash != null) {
            requestBody.addProperty("otpHash", otpHash)
        }

        return requestBody
    }

    /**
     * Guests go to a separate flow; for everyone else the result is posted to the shared
     * loginResultLiveData, which is also the return value.
     */
    fun verifyOtp(
        enteredMobileNumberOrEmail: String,
        otp: String,
        mode: Int,
        sessionId: Long,
        orgId: Int,
        fingerPrint: String,
        viaLiveTrialLink: Boolean
    ): LiveData<Resource<LoginState>> {

        // Handled entirely by the guest login flow
        if (isGuest()) {
            // The settings getter is passed as a function reference, so the guest flow reads the
            // cache when it needs it; the LiveData it returns replaces loginResultLiveData, which
            // is not set to loading here.
            return guestLoginViewModel.verifyOtpForGuest(
                enteredMobileNumberOrEmail,
                otp,
                mode,
                sessionId,
                orgId,
                fingerPrint,
                viaLiveTrialLink,
                ::getCachedOrgSettings
            )
        }

        loginResultLiveData.value = Resource.loading()

        // Lazy, so the cached settings are read when the callback first touches this value, not
        // when verifyOtp is called; every missing flag falls back to NO, or INVALID for
        // saveUserInfoType and isSecondaryVisible.
        val registrationData by lazy {
            RegistrationData(
                loginIdentifier = enteredMobileNumberOrEmail,
                otp = otp,
                sessionId = sessionId,
                isEmailRequired = getCachedOrgSettings()?.data?.isEmailRequired
                    ?: AppConstants.AttendanceStatus.NO.value,
                isParentLoginAvailable = getCachedOrgSettings()?.data?.isParentLoginAvailable
                    ?: AppConstants.AttendanceStatus.NO.value,
                modeOfOtp = mode,
                isRetryViaCallEnabled = getCachedOrgSettings()?.data?.isRetryViaCallEnabled
                    ?: AppConstants.AttendanceStatus.NO.value,
                isMobileVerificationRequired = getCachedOrgSettings()?.data?.isMobileVerificationRequired
                    ?: AppConstants.AttendanceStatus.NO.value,
                isSignUpRequired = AppConstants.AttendanceStatus.NO.value,
                countryCodeExt = null,
                countryISO = getCachedOrgSettings()?.data?.countryCode,
                saveUserInfoType = getCachedOrgSettings()?.data?.saveUserInfoType
                    ?: AppConstants.AttendanceStatus.INVALID.value,
                isSecondaryVisible = getCachedOrgSettings()?.data?.isSecondaryVisible
                    ?: AppConstants.AttendanceStatus.INVALID.value
            )
        }

        // The outcome depends on the response: existing and signed up means login, existing but
        // not signed up means registration either here or on a screen, and anything else means the
        // registration screen.
        compositeDisposable.add(
            dataManager.verifyOtpLogin(
                buildVerifyOtpRequest(enteredMobileNumberOrEmail, otp, mode, sessionId, orgId, fingerPrint, viaLiveTrialLink)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { loginResponse ->
                        val parsedUser = UserLoginDetails.parseUser(loginResponse)
                        // Any assignment here forces the lazy RegistrationData to be built, even
                        // on the branch that logs the user in.
                        parsedUser?.let { registrationData.user = it }

                        val countryList: ArrayList<CountryResponse>? =
                            UserLoginDetails.parseCountryList(loginResponse)
                        countryList?.let { registrationData.countryResponse = it }

                        // Only a parsed user whose exists flag equals YES takes this branch; a
                        // null parse goes straight to RegistrationRequired.
                        if (parsedUser != null && parsedUser.exists == AppConstants.AttendanceStatus.YES.value) {

                            if (ValidationUtils.isStringTrue(parsedUser.signedUp)) {
                                val userLoginDetails = UserLoginDetails.parseUserDetailsV2(loginResponse)

                                // Both saves happen before the role callback and before
                                // LoginSuccess is posted, so observers of LoginSuccess run after
                                // baseView has received the details.
                                storeLoginDetails(userLoginDetails)
                                storeUserDetails(userLoginDetails)

                                // Each cast needs parseUserDetailsV2 to return the subclass that
                                // matches the type code, or it throws; a type matching no branch
                                // gets no callback but still reaches LoginSuccess.
                                when (userLoginDetails.user.type) {
                                    AppConstants.UserType.TUTOR.value ->
                                        onTutorLogin(userLoginDetails as TutorLoginDetails)
                                    AppConstants.UserType.STUDENT.value ->
                                        onStudentLogin(userLoginDetails as StudentLoginDetails)
                                    AppConstants.UserType.PARENT.value ->
                                        onParentLogin(userLoginDetails as ParentLoginDetails)
                                }

                                loginResultLiveData.value =
                                    Resource.success(
                                        LoginState.LoginSuccess(
                                            userLoginDetails.token
                                        )
                                    )
                            } else {

                                // For example, an org with isEmailRequired YES and a user with an
                                // empty email gets RegistrationRequired; if the org flag is NO or
                                // missing, or an email exists, registerUser runs at once.
                                val emailRequired =
                                    getCachedOrgSettings()?.data?.isEmailRequired

                                // When the org requires e-mail and the user has none, the
                                // registration screen is shown. Otherwise the user is registered
                                // straight away with the data they already have.
                                if (emailRequired == AppConstants.AttendanceStatus.YES.value && ValidationUtils.isEmpty(parsedUser.email)) {

                                    loginResultLiveData.value =
                                        Resource.success(
                                            LoginState.RegistrationRequired(
                                                registrationData
                                            )
                                        )

                                } else {

                                    // The country value sent is the cached countryISO, or an empty
                                    // string when no settings are cached; the result later arrives
                                    // on loginResultLiveData.
                                    registerUser(
                                        type = parsedUser.type,
                                        name = parsedUser.name,
                                        countryCodeExt = getCachedOrgSettings()?.data?.countryISO
                                            ?: "",
                                        mobile = parsedUser.mobile,
                                        email = parsedUser.email,
                                        otp = otp,
                                        sessionId = sessionId,
                                        fingerPrint = fingerPrint
                                    )
                                }
                            }
                        } else {

                            loginResultLiveData.value =
                                Resource.success(
                                    LoginState.RegistrationRequired(
                                        registrationData
                                    )
                                )
                        }
                    },
                    { error ->

                        val apiError = error as? RetrofitException

                        // A 404 from verification is treated as a new user and mapped to
                        // RegistrationRequired, not to an error.
                        if (apiError != null && apiError.statusCode == 404) {

                            loginResultLiveData.value =
                                Resource.success(
                                    LoginState.RegistrationRequired(
                                        registrationData
                                    )
                                )

                        } else if (apiError != null && apiError.statusCode == 409) {

                            // A 409 passes the exception's conflictData on to the screen as
                            // AccountConflict.
                            loginResultLiveData.value =
                                Resource.success(
                                    LoginState.AccountConflict(
                                        apiError.conflictData
                                    )
                                )

                        } else {

                            // Any other failure, including a throwable that is not a
                            // RetrofitException, posts an error with no payload and passes the
                            // possibly null exception to handleError.
                            loginResultLiveData.value = Resource.error(null)
                            handleError(apiError, null, null)
                        }
                    }
                )
        )

        // Returns the shared field, so calling verifyOtp again keeps the same LiveData instance.
        return loginResultLiveData
    }

    /**
     * Does not post loading itself; verifyOtp has already done so when it calls this, and the
     * final success or error lands on loginResultLiveData.
     */
    fun registerUser(
        type: Int,
        name: String?,
        countryCodeExt: String?,
        mobile: String?,
        email: String?,
        otp: String?,
        sessionId: Long,
        fingerPrint: String?
    ) {

        compositeDisposable.add(
            dataManager.registerUser(
                buildRegistrationRequest(type, name, countryCodeExt, mobile, email, otp, sessionId, fingerPrint)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { loginResponse ->

                        val userLoginDetails = UserLoginDetails.parseUserDetailsV2(loginResponse)

                        // When the response cannot be parsed, a message is shown and nothing is
                        // posted to loginResultLiveData.
                        if (userLoginDetails == null) {
                            baseView.showMessage(
                                ValmeraApplication.instance.getString(R.string.error_logging_in)
                            )
                            return@subscribe
                        }

                        storeLoginDetails(userLoginDetails)
                        storeUserDetails(userLoginDetails)

                        // Same order as in verifyOtp: save login and user details, run the role
                        // callback, then post LoginSuccess with the token.
                        when (userLoginDetails.user.type) {
                            AppConstants.UserType.TUTOR.value ->
                                onTutorLogin(userLoginDetails as TutorLoginDetails)
                            AppConstants.UserType.STUDENT.value ->
                                onStudentLogin(userLoginDetails as StudentLoginDetails)
                            AppConstants.UserType.PARENT.value ->
                                onParentLogin(userLoginDetails as ParentLoginDetails)
                        }

                        loginResultLiveData.value =
                            Resource.success(
                                LoginState.LoginSuccess(
                                    userLoginDetails.token
                                )
                            )
                    },
                    { error ->

                        val apiError = error as? RetrofitException
                        // The error is posted before the cause is checked, so observers leave
                        // loading whichever branch follows.
                        loginResultLiveData.value = Resource.error(null)

                        // Only a 400 that the exception reports as a validation error is shown as
                        // an invalid-OTP dialog; every other failure goes to handleError.
                        if (apiError != null && apiError.statusCode == 400 && apiError.isValidationError()) {

                            baseView.showDialog(
                                BaseView.UiEvent.DialogEvent.DialogParams(
                                    ValmeraApplication.instance.getString(R.string.invalid_otp_try_again)
                                )
                            )

                        } else {

                            handleError(apiError, null, null)
                        }
                    }
                )
        )
    }

    /**
     * Builds name and type at the top level, with the contact fields nested under "contact".
     */
    fun buildRegistrationRequest(
        type: Int,
        name: String?,
        countryCodeExt: String?,
        mobile: String?,
        email: String?,
        otp: String?,
        sessionId: Long,
        fingerPrint: String?
    ): JsonObject {

        val requestBody = JsonObject()
        requestBody.addProperty("type", type)
        requestBody.addProperty("name", name)

        val inner = JsonObject()
        inner.addProperty("countryExt", countryCodeExt)
        inner.addProperty("mobile", mobile)
        inner.addProperty("email", email)

        requestBody.add("contact", inner)

        requestBody.addProperty("otp", otp)
        requestBody.addProperty("sessionId", sessionId)
        // orgId comes from baseView here, not from a parameter, and fingerprintId comes from
        // ValmeraApplication.
        requestBody.addProperty("orgId", baseView.getOrgId())
        requestBody.addProperty("fingerprintId", ValmeraApplication.fingerprintId())

        // guestToken is included only when dataManager has one, which links a prior guest session
        // to the new account.
        dataManager.getGuestToken()?.let {
            requestBody.addProperty("guestToken", it)
        }

        return requestBody
    }

    /**
     * Shared fields come first; the mode then decides whether the body carries mobile with
     * countryExt or email.
     */
    fun buildVerifyOtpRequest(
        enteredMobileNumberOrEmail: String?,
        otp: String?,
        mode: Int,
        sessionId: Long,
        orgId: Int,
        fingerPrint: String?,
        viaLiveTrialLink: Boolean
    ): JsonObject {

        val requestBody = JsonObject()

        requestBody.addProperty("otp", otp)
        requestBody.addProperty("sessionId", sessionId)
        requestBody.addProperty("orgId", orgId)
        requestBody.addProperty("fingerprintId", ValmeraApplication.fingerprintId())
        // The Boolean is sent as 1 or 0, not as a JSON boolean.
        requestBody.addProperty("viaLiveTrialLink", if (viaLiveTrialLink) 1 else 0)

        // Mode 0 logs in by mobile number, any other mode by e-mail
        if (mode == 0) {

            // The country code comes from the cached settings' countryISO, not from any parameter;
            // with no cache it is sent as an empty string.
            val countryCode = dataManager.getCachedOrgSettings()?.data?.countryISO ?: ""

            requestBody.addProperty("countryExt", countryCode)
            requestBody.addProperty("mobile", enteredMobileNumberOrEmail)
        } else {
            requestBody.addProperty("email", enteredMobileNumberOrEmail)
        }

        return requestBody
    }

    /**
     * Logged in means the stored login mode equals MODE_LOGGED_IN; any other mode, guest included,
     * gives false.
     */
    override fun isLoggedIn(): Boolean =
        dataManager.getLoginMode() == AppConstants.LoginMode.MODE_LOGGED_IN.type

    override fun isGuest(): Boolean = baseView.isGuest()

    override fun logEvent(
        type: Int?,
        name: String?,
        countryCode: String?,
        mobile: String?,
        email: String?
    ) = baseView.logEvent(type, name, countryCode, mobile, email)

    /**
     * These wrappers give the login flows one place that hands storage and role callbacks to
     * baseView, for both verifyOtp and registerUser.
     */
    fun storeUserDetails(userLoginDetails: UserLoginDetails?) =
        baseView.saveUserDetails(userLoginDetails)

    fun storeLoginDetails(userLoginDetails: UserLoginDetails?) =
        baseView.saveLoginDetails(userLoginDetails)

    fun onParentLogin(parent: ParentLoginDetails?) =
        baseView.onParentLogin(parent)

    fun onStudentLogin(student: StudentLoginDetails?) =
        baseView.onStudentLogin(student)

    fun onTutorLogin(tutor: TutorLoginDetails?) =
        baseView.onTutorLogin(tutor)

    override fun isStudent(): Boolean = baseView.isStudent()

    override fun onRetry(bundle: Bundle?, feature: String?) =
        baseView.onRetry(bundle, feature)

    override fun isTutor(): Boolean = baseView.isTutor()

    /**
     * Every error path in this class ends here with a null bundle and feature, so baseView decides
     * on its own how to show the error.
     */
    override fun handleError(e: RetrofitException?, bundle: Bundle?, feature: String?) =
        baseView.handleError(e, bundle, feature)
}
