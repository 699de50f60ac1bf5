/*
 * Drives the login screen: it loads org settings and the app's force-update status, checks whether
 * a user from a TrueProfile or a WhatsApp id is already known, and then logs them in, asks for
 * registration or reports a conflict. Every network call goes through dataManager on the io
 * scheduler, returns on the ui scheduler and is held in the shared compositeDisposable. Results
 * reach the screen as Resource values in LiveData, which move from loading to success or error.
 * Saving login details, per-role login work, error handling and event logging are all passed on to
 * baseView, which this class registers with when it is built.
 */
package app.login

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.ValmeraApplication
import data.DataManager
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import co.valmera.app.ui.common.loginV2.RegistrationData
import common.ApiErrorHandler
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ForceUpdateEvent
import app.utils.PhoneUtil
import common.Resource
import schedulers.SchedulerProvider
import co.valmera.app.utils.WhatsAppDetails
import co.lynde.xzgat.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.truecaller.android.sdk.TrueProfile
import e9.isEmptyOrNull
import e9.isTrue
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * All collaborators are injected. dataManager and baseView are public, so callers can reach them
 * directly. Each ApiErrorHandler override at the end forwards its call to baseView unchanged.
 */
class LoginViewModel @Inject constructor(
    val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val phoneUtil: PhoneUtil,
    val baseView: BaseView
): ViewModel(), ApiErrorHandler {

    init {
        // Registers this view model with the shared base handler
        baseView.bindViewModel(this)
    }

    /**
     * Holds the outcome of startRegistration and submitLogin. It has no getter, so callers reach
     * it only as the object that startRegistration returns. A login started by submitLogin alone
     * is therefore seen only through that same object.
     */
    private val _loginStateLiveData: MutableLiveData<Resource<LoginState>> = MutableLiveData()

    private val _userLoginLiveData: MutableLiveData<Resource<UserLoginDetails>> = MutableLiveData()
    val userLoginLiveData: LiveData<Resource<UserLoginDetails>>
        get() = _userLoginLiveData

    /**
     * Each value pairs a flag for whether the check succeeded with the returned force-update data,
     * which is null on failure.
     */
    private var forceUpdateLiveData: MutableLiveData<ForceUpdateEvent<ForceUpdateModel.ForceUpdate>> =
        MutableLiveData()
    private val _orgSettingsLiveData: MutableLiveData<Resource<OrgSettingsResponse>> = MutableLiveData()
    val orgSettingsLiveData: LiveData<Resource<OrgSettingsResponse>>
        get() = _orgSettingsLiveData
    /**
     * An in-memory UI flag with no effect on any request here. It is read only by getLoginEnabled.
     */
    private var loginEnabled = false

    fun getForceUpdateLiveData(): LiveData<ForceUpdateEvent<ForceUpdateModel.ForceUpdate>> = forceUpdateLiveData

    /**
     * orgId and orgCode default to baseView's values, read at the moment of each call. Loading is
     * set synchronously on the caller's thread, and MutableLiveData.value may only be set on the
     * main thread, so this must be called from there.
     */
    fun fetchOrgSettings(
        countryCode: String,
        timeZone: String,
        orgId: Int = baseView.getOrgId(),
        orgCode: String = baseView.getOrgCode()
    ) {
        _orgSettingsLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getOrgSettings(countryCode, timeZone, orgId, orgCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(::onOrgSettingsSuccess, ::onOrgSettingsError)
        )
    }

    /**
     * The response is saved before success is posted, so code reacting to success can read it back
     * through getCachedOrgSettings.
     */
    private fun onOrgSettingsSuccess(response: OrgSettingsResponse) {
        dataManager.saveOrgSettings(response)
        _orgSettingsLiveData.value = Resource.success(response)
    }

    /**
     * The throwable is dropped, and observers only ever see the generic error string.
     */
    private fun onOrgSettingsError(e: Throwable) {
        _orgSettingsLiveData.value =
            Resource.error(Error(ValmeraApplication.context.getString(R.string.error_occured)))
    }

    /**
     * The request body carries only the org id, for example {"orgId": 12}.
     */
    fun fetchUserLoginDetails(orgId: Int) {
        _userLoginLiveData.value = Resource.loading()
        val request = JsonObject().apply {
            addProperty("orgId", orgId)
        }
        compositeDisposable.add(
            dataManager.fetchUserDetails(request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onUserDetailsLoaded(it) }, { onUserDetailsError(it) })
        )
    }

    /**
     * A body that can't be parsed posts an error and skips all saving. Otherwise the details are
     * saved and handed to baseView, and guest handling runs for the guest type. Success is posted
     * last, after all of those calls.
     */
    private fun onUserDetailsLoaded(json: JsonObject) {
        val userLoginDetails = UserLoginDetails.parseUserDetailsV2(json)
        if (userLoginDetails == null) {
            _userLoginLiveData.value =
                Resource.error(Error(ValmeraApplication.context.getString(R.string.error_occured)))
            return
        }

        saveUserDetails(userLoginDetails)

        onLoginDetailsReceived(userLoginDetails)

        if (userLoginDetails.getUser().type == AppConstants.UserType.GUEST.value) {
            // The cast expects parseUserDetailsV2 to return GuestLoginDetails whenever the type is
            // guest. Any other subtype would throw ClassCastException here.
            onGuestLogin(userLoginDetails as GuestLoginDetails)
        }

        _userLoginLiveData.value = Resource.success(userLoginDetails)
    }

    private fun onUserDetailsError(e: Throwable) {
        _userLoginLiveData.value =
            Resource.error(Error(ValmeraApplication.context.getString(R.string.error_occured)))
    }

    /**
     * Posts loading and returns the shared login-state LiveData at once. The check request later
     * resolves it to RegistrationRequired, LoginSuccess, AccountConflict or error, or passes
     * control on to submitLogin. contact is formatted only from a TrueProfile; with just a
     * WhatsApp id it stays null.
     */
    fun startRegistration(
        userType: Int,
        orgId: Int,
        fingerprintId: String,
        trueProfile: TrueProfile?,
        whatsAppDetails: WhatsAppDetails?
    ): LiveData<Resource<LoginState>> {
        _loginStateLiveData.value = Resource.loading()

        val contact = trueProfile?.let {
            phoneUtil.formatPhone(
                it.phoneNumber, it.countryCode
            )
        }?.result()

        // Built lazily, so cached org settings are read when a callback first asks for the data,
        // after the check returns, not when registration starts. All later paths share that one
        // instance. Missing settings fall back to NO, or to INVALID for saveUserInfoType and
        // isSecondaryVisible.
        val registrationData = lazy {
            RegistrationData(
                contact,
                isEmailRequired = getCachedOrgSettings()?.data?.isEmailRequired()
                    ?: AppConstants.AttendanceStatus.NO.value,
                isParentLoginAvailable = getCachedOrgSettings()?.data?.isParentLoginAvailable()
                    ?: AppConstants.AttendanceStatus.NO.value,
                userTypeEnabled = userType,
                isRetryViaCallEnabled = getCachedOrgSettings()?.data?.isRetryViaCallEnabled()
                    ?: AppConstants.AttendanceStatus.NO.value,
                isMobileVerificationRequired = getCachedOrgSettings()
                    ?.data?.isMobileVerificationRequired()
                    ?: AppConstants.AttendanceStatus.NO.value,
                isOtpSuccess = AppConstants.AttendanceStatus.NO.value,
                trueProfile = trueProfile,
                countryISO = getCachedOrgSettings()?.data?.countryCode,
                saveUserInfoType = getCachedOrgSettings()
                    ?.data?.saveUserInfoType
                    ?: AppConstants.AttendanceStatus.INVALID.value,
                isSecondaryVisible = getCachedOrgSettings()
                    ?.data?.isSecondaryVisible()
                    ?: AppConstants.AttendanceStatus.INVALID.value,
                whatsappId = whatsAppDetails?.whatsappId
            )
        }

        // The check body holds the TrueProfile as JSON, the WhatsApp id, the org id and a
        // fingerprint; see buildOtplessRequest.
        compositeDisposable.add(
            dataManager.checkUser(
                buildOtplessRequest(
                    trueProfile,
                    whatsAppDetails?.whatsappId,
                    orgId,
                    fingerprintId
                )
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onUserParsed(trueProfile, whatsAppDetails, fingerprintId, registrationData, it) },
                    { onRegistrationError(registrationData, it) }
                ))
        return _loginStateLiveData
    }

    /**
     * The parsed user and country list are stored into the registration data first, so any
     * RegistrationRequired posted later carries them. After that, an unknown user is sent to
     * registration and a signed-up user is logged in from this response. Anyone else goes on to
     * submitLogin, unless an email is still needed.
     */
    private fun onUserParsed(
        trueProfile: TrueProfile?,
        whatsAppDetails: WhatsAppDetails?,
        fingerprintId: String,
        registrationData: Lazy<RegistrationData>,
        json: JsonObject
    ) {
        val user = UserLoginDetails.parseUser(json)
        if (user != null) {
            registrationData.value.user = user
            if (whatsAppDetails?.whatsappId != null) {
                // Drop the "91" country prefix from the full mobile number
                registrationData.value.enteredMobileNumberOrEmail =
                    user.fullMobileNo.removePrefix("91")
            }
        }

        val countryResponse = UserLoginDetails.parseCountryList(json)
        if (countryResponse != null) registrationData.value.countryResponse = countryResponse

        // A null user, or an exists value other than YES, ends in RegistrationRequired.
        if (user == null || user.exists != AppConstants.AttendanceStatus.YES.value) {
            _loginStateLiveData.value =
                Resource.success(LoginState.RegistrationRequired(registrationData.value))
            return
        }

        // For a signed-up user the check response already holds full login details, so no second
        // login call is made.
        if (user.signedUp.isTrue()) {
            val userLoginDetails = UserLoginDetails.parseUserDetailsV2(json)
            // Details that can't be parsed log nobody in: the state ends in an error and a message.
            if (userLoginDetails == null) {
                _loginStateLiveData.value = Resource.error(null)
                baseView.showMessage(ValmeraApplication.instance.getString(R.string.error_logging_in))
                return
            }
            saveUserDetails(userLoginDetails)

            onLoginDetailsReceived(userLoginDetails)

            // Types other than tutor, student and parent get no role callback but still reach
            // LoginSuccess.
            if (userLoginDetails.getUser().type == AppConstants.UserType.TUTOR.value) {
                onTutorLogin(userLoginDetails as TutorLoginDetails)
            } else if (userLoginDetails.getUser().type == AppConstants.UserType.STUDENT.value) {
                onStudentLogin(userLoginDetails as StudentLoginDetails)
            } else if (userLoginDetails.getUser().type == AppConstants.UserType.PARENT.value) {
                onParentLogin(userLoginDetails as ParentLoginDetails)
            }

            _loginStateLiveData.value =
                Resource.success(LoginState.LoginSuccess(userLoginDetails.getToken()))
            return
        }

        // With the org requiring an email and none on the user, registration is shown to ask for
        // it; otherwise login is submitted directly.
        val value = getCachedOrgSettings()?.data?.isEmailRequired()

        // Example: if settings give YES and the user's email is empty, the result is
        // RegistrationRequired. With the same settings and an email present, or with no cached
        // settings (value is null), the code calls submitLogin.
        if (value == AppConstants.AttendanceStatus.YES.value && user.email.isEmptyOrNull()) {
            _loginStateLiveData.value =
                Resource.success(LoginState.RegistrationRequired(registrationData.value))
        } else {
            // countryISO falls back to an empty string when settings are missing. The mobile sent
            // is whatever the registration data holds; it is set here to the trimmed number only
            // when a WhatsApp id was given.
            submitLogin(
                user.type, user.name,
                this.getCachedOrgSettings()?.data?.countryISO ?: "",
                registrationData.value.enteredMobileNumberOrEmail,
                user.email,
                trueProfile,
                whatsAppDetails?.whatsappId,
                fingerprintId
            )
        }
    }

    /**
     * Only a RetrofitException's status code picks a case. 404 means the user isn't known, so
     * registration opens, and 409 passes the exception's conflict data to the screen. Any other
     * status, or any other throwable, falls to the else branch, which may pass a null exception to
     * handleError.
     */
    private fun onRegistrationError(
        registrationData: Lazy<RegistrationData>,
        e: Throwable
    ) {
        val retrofitException = e as? RetrofitException
        when {
            retrofitException?.statusCode == 404 -> {
                _loginStateLiveData.value =
                    Resource.success(LoginState.RegistrationRequired(registrationData.value))
            }

            retrofitException?.statusCode == 409 -> {
                _loginStateLiveData.value =
                    Resource.success(
                        LoginState.AccountConflict(
                            retrofitException.conflictData
                        )
                    )
            }

            else -> {
                _loginStateLiveData.value = Resource.error(null)
                handleError(retrofitException, null, null)
            }
        }
    }

    /**
     * Posts no loading state of its own. When reached from onUserParsed, the state is already
     * loading from startRegistration.
     */
    fun submitLogin(
        type: Int, name: String?, countryISO: String?, mobile: String?, email: String?,
        trueProfile: TrueProfile?, whatsappId: String?, fingerprintId: String?
    ) {
        val loginRequest =
            buildLoginRequest(type, name, countryISO, mobile, email, trueProfile, whatsappId, fingerprintId)
        compositeDisposable.add(
            dataManager.loginUser(loginRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onLoginSuccess(it) }, { onLoginError(it) })
        )
    }

    /**
     * A parsed response follows the same steps as the signed-up branch of onUserParsed: save,
     * record, role callback, then LoginSuccess with the token.
     */
    private fun onLoginSuccess(json: JsonObject) {
        val userLoginDetails = UserLoginDetails.parseUserDetailsV2(json)
        // In this case only a message is shown, and _loginStateLiveData keeps its previous value.
        if (userLoginDetails == null) {
            baseView.showMessage(ValmeraApplication.instance.getString(R.string.error_logging_in))
            return
        }

        saveUserDetails(userLoginDetails)

        onLoginDetailsReceived(userLoginDetails)

        if (userLoginDetails.getUser().type == AppConstants.UserType.TUTOR.value) {
            onTutorLogin(userLoginDetails as TutorLoginDetails)
        } else if (userLoginDetails.getUser().type == AppConstants.UserType.STUDENT.value) {
            onStudentLogin(userLoginDetails as StudentLoginDetails)
        } else if (userLoginDetails.getUser().type == AppConstants.UserType.PARENT.value) {
            onParentLogin(userLoginDetails as ParentLoginDetails)
        }

        _loginStateLiveData.value =
            Resource.success(LoginState.LoginSuccess(userLoginDetails.getToken()))
    }

    /**
     * The error state is posted before the dialog or handler runs, so the screen leaves loading
     * either way. A 400 that is a validation error shows the invalid-OTP dialog; every other
     * failure goes to the shared handler.
     */
    private fun onLoginError(e: Throwable) {
        val retrofitException = e as? RetrofitException
        _loginStateLiveData.value = Resource.error(null)

        when {
            (retrofitException?.statusCode == 400) && retrofitException.isValidationError() -> {
                baseView.showDialog(
                    BaseView.UiEvent.DialogEvent.DialogParams(
                        ValmeraApplication.instance.getString(R.string.invalid_otp_try_again)
                    )
                )
            }

            else -> handleError(retrofitException, null, null)
        }
    }

    /**
     * True only when the stored login mode equals MODE_LOGGED_IN's type.
     */
    fun isUserLoggedIn(): Boolean {
        return this.dataManager.getLoginMode() == AppConstants.LoginMode.MODE_LOGGED_IN.type
    }

    fun fetchForceUpdate(orgCode: String?, appVersion: String?) {
        compositeDisposable.add(dataManager.checkForceUpdate(orgCode, appVersion)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ onForceUpdateSuccess(response = it) }) {
                onForceUpdateError(orgCode, appVersion, it)
            })
    }

    /**
     * An exception while posting the event is printed and swallowed, so it never reaches the
     * subscription's error callback.
     */
    private fun onForceUpdateSuccess(response: ForceUpdateModel) {
        try {
            forceUpdateLiveData.value = ForceUpdateEvent(true, response.forceUpdate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The bundle keeps the org code and version name under fixed keys. The failure event carries
     * false and no data, and it is posted before the error is passed on under the
     * "API_FORCE_UPDATE" name.
     */
    private fun onForceUpdateError(orgCode: String?, appVersion: String?, e: Throwable) {
        val bundle = Bundle()
        bundle.putString("PARAM_ORG_CODE", orgCode)
        bundle.putString("PARAM_VERSION_NAME", appVersion)
        val retrofitException = e as? RetrofitException
        forceUpdateLiveData.value = ForceUpdateEvent(false, null)
        handleApiError(retrofitException, bundle, "API_FORCE_UPDATE")
    }

    /**
     * Leaves both the global unregistered-user topic and the org-specific one, whose name is
     * orgCode plus a suffix, so "abc" gives "abc_unregistered_user". The two calls don't wait on
     * each other.
     */
    fun unsubscribeFromUnregisteredTopics(orgCode: String) {
        FirebaseMessaging.getInstance()
            .unsubscribeFromTopic("unregistered_user")
        FirebaseMessaging.getInstance()
            .unsubscribeFromTopic(orgCode + "_unregistered_user")
    }

    fun setLoginEnabled(enabled: Boolean) {
        loginEnabled = enabled
    }

    companion object

    fun getLoginEnabled() = loginEnabled

    /**
     * Builds the login body. type and name go at the top level, and the contact fields are nested
     * under "contact". The TrueProfile is turned into JSON by Gson, which gives a JSON null when
     * it is absent. The org id comes from baseView.
     */
    fun buildLoginRequest(
        type: Int,
        name: String?,
        countryISO: String?,
        mobile: String?,
        email: String?,
        trueProfile: TrueProfile?,
        whatsappId: String?,
        fingerprintId: String?
    ) = JsonObject().apply {
        addProperty("type", type)
        addProperty("name", name)

        add(
            "contact",
            JsonObject().apply {
                addProperty("countryExt", countryISO)
                addProperty("mobile", mobile)
                addProperty("email", email)
            }
        )

        add("trueCallerProfile", Gson().toJsonTree(trueProfile))

        addProperty("orgId", baseView.getOrgId())
        addProperty("whatsappId", whatsappId)
        addProperty("newOtpLessURL", true)
        addProperty("fingerprintId", ValmeraApplication.fingerprintId())
        // When no guest token is stored, the key is left out entirely rather than sent as null.
        dataManager.getGuestToken()?.also {
            addProperty("guestToken", it)
        }
    }

    /**
     * Body for the user check. Unlike the login body, it takes orgId from the caller and carries
     * no contact fields or guest token.
     */
    fun buildOtplessRequest(
        trueProfile: TrueProfile?,
        whatsappId: String?,
        orgId: Int,
        fingerprintId: String?
    ) = JsonObject().apply {
        add("trueCallerProfile", Gson().toJsonTree(trueProfile))
        addProperty("whatsappId", whatsappId)
        addProperty("newOtpLessURL", true)
        addProperty("orgId", orgId)
        addProperty("fingerprintId", ValmeraApplication.fingerprintId())
    }

    /**
     * Reads dataManager's cache without a network call. fetchOrgSettings fills that cache through
     * saveOrgSettings.
     */
    fun getCachedOrgSettings() = this.dataManager.getCachedOrgSettings()

    override fun isTutor(): Boolean {
        return baseView.isTutor()
    }

    override fun logEvent(
        eventType: Int?,
        eventName: String?,
        screenName: String?,
        source: String?,
        extra: String?
    ) {
        baseView.logEvent(eventType, eventName, screenName, source, extra)
    }

    fun handleApiError(e: RetrofitException?, bundle: Bundle?, apiName: String?) {
        baseView.handleError(e, bundle, apiName)
    }

    /**
     * This and the wrappers down to onTutorLogin pass the details straight to baseView; this class
     * keeps no copy.
     */
    fun onLoginDetailsReceived(details: UserLoginDetails?) {
        baseView.saveLoginDetails(details)
    }

    fun onGuestLogin(details: GuestLoginDetails?) {
        baseView.onGuestLogin(details)
    }

    fun saveUserDetails(details: UserLoginDetails?) {
        baseView.saveUserDetails(details)
    }

    fun onParentLogin(details: ParentLoginDetails?) {
        baseView.onParentLogin(details)
    }

    fun onStudentLogin(details: StudentLoginDetails?) {
        baseView.onStudentLogin(details)
    }

    fun onTutorLogin(details: TutorLoginDetails?) {
        baseView.onTutorLogin(details)
    }

    override fun isStudent(): Boolean {
        return baseView.isStudent()
    }

    override fun isParent(): Boolean {
        return baseView.isParent()
    }

    override fun onRetry(bundle: Bundle?, apiName: String?) {
        baseView.onRetry(bundle, apiName)
    }

    override fun isGuest(): Boolean {
        return baseView.isGuest()
    }

    /**
     * handleError and handleApiError both end in the same baseView.handleError call.
     */
    override fun handleError(e: RetrofitException?, bundle: Bundle?, apiName: String?) {
        baseView.handleError(e, bundle, apiName)
    }
}
