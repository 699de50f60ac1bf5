/*
 * verifyOtpForGuest builds a JSON request from the OTP, the session, the org, the fingerprint, the
 * contact and the stored guest token. It returns a LiveData that starts as loading and ends as
 * success with the login token, or as error. On success the parsed details are saved and passed to
 * BaseView's login handler for the user's type. Failures reach BaseView as well as the LiveData.
 */
package v5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.login.LoginState
import co.valmera.app.ValmeraApplication
import co.lynde.xzgat.R
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import co.valmera.app.utils.AppConstants
import common.Resource
import data.DataManager
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * Verifies the OTP of a guest: the backend moves the guest to the account of the contact (made
 * from the guest when the contact is new), which is then logged in.
 */
class GuestLoginViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val baseView: BaseView
) : ViewModel() {

    fun verifyOtpForGuest(
        enteredMobileNumberOrEmail: String,
        otp: String,
        mode: Int,
        sessionId: Long,
        orgId: Int,
        fingerPrint: String,
        viaLiveTrialLink: Boolean,
        orgSettings: () -> OrgSettingsResponse?
    ): LiveData<Resource<LoginState>> {
        // A new LiveData per call, so overlapping calls report separately and the caller must
        // observe the returned object.
        val result = MutableLiveData<Resource<LoginState>>(Resource.loading())
        val request = JsonObject().apply {
            addProperty("otp", otp)
            addProperty("sessionId", sessionId)
            addProperty("orgId", orgId)
            addProperty("fingerprintId", fingerPrint)
            addProperty("viaLiveTrialLink", if (viaLiveTrialLink) 1 else 0)
            // mode 0 sends the entry under the mobile key; any other mode sends it as email.
            addProperty(if (mode == 0) "mobile" else "email", enteredMobileNumberOrEmail)
            // orgSettings is called only for mobile entries, and only while the request is built;
            // if it or its countryISO is null, the fallback still fills countryExt.
            if (mode == 0) addProperty("countryExt", orgSettings()?.data?.countryISO ?: "")
            addProperty("guestToken", dataManager.getGuestToken())
        }
        compositeDisposable.add(
            dataManager.verifyOtpLogin(request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ json ->
                    val details = UserLoginDetails.parseUserDetailsV2(json)
                    // Details that fail to parse end as an error carrying no ApiError, plus a
                    // generic message, and nothing is saved.
                    if (details == null) {
                        result.value = Resource.error(null)
                        baseView.showMessage(ValmeraApplication.instance.getString(R.string.error_logging_in))
                        return@subscribe
                    }
                    // Both saves run before the type dispatch, so the login handler runs with the
                    // details already stored.
                    baseView.saveLoginDetails(details)
                    baseView.saveUserDetails(details)
                    // Each cast follows the matched type value. A type matching none of the three
                    // cases gets no handler call but still reports success below.
                    when (details.user.type) {
                        AppConstants.UserType.TUTOR.value -> baseView.onTutorLogin(details as TutorLoginDetails)
                        AppConstants.UserType.STUDENT.value -> baseView.onStudentLogin(details as StudentLoginDetails)
                        AppConstants.UserType.PARENT.value -> baseView.onParentLogin(details as ParentLoginDetails)
                    }
                    result.value = Resource.success(LoginState.LoginSuccess(details.token))
                }, {
                    // The safe cast yields null for non-Retrofit failures, so ApiError then wraps
                    // null; handleError gets no retry bundle or feature, so this request has no
                    // retry path.
                    result.value = Resource.error(ApiError(it as? RetrofitException))
                    baseView.handleError(it as? RetrofitException, null, null)
                })
        )
        // Returned before the request finishes, and it holds loading until one of the callbacks
        // above sets a result.
        return result
    }
}
