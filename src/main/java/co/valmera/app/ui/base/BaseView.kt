package co.valmera.app.ui.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModel
import app.di.PerActivity
import app.ui.dialogs.MessageDialog
import co.valmera.app.ValmeraApplication
import co.valmera.app.ValmeraBuildInfo
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.parent.home.ParentHomeActivity
import co.valmera.app.ui.student.home.StudentHomeActivity
import co.valmera.app.ui.tutor.home.HomeActivity
import co.valmera.app.utils.AppConstants
import common.ApiErrorHandler
import data.DataManager
import mvp.MvpView
import javax.inject.Inject

/**
 * The screen side of the view models: they hand it their failed API calls, which the screen that is
 * showing (attached here by BaseActivity) shows; its Retry goes back to the view model bound here.
 * It also keeps the session that a login gives and opens the home screen of the user's type.
 */
@PerActivity
open class BaseView @Inject constructor(private val dataManager: DataManager) : ViewModel(), ApiErrorHandler {

    /**
     * The screen currently showing. Errors go to it; with none attached, they are dropped.
     */
    private var screen: MvpView? = null
    private var retryHandler: ApiErrorHandler? = null
    private var retrying = false

    fun attachScreen(screen: MvpView) {
        this.screen = screen
    }

    fun detachScreen(screen: MvpView) {
        // Clears only if the caller is still the attached screen, so a later screen that attached
        // first stays attached.
        if (this.screen === screen) this.screen = null
    }

    fun bindViewModel(handler: ApiErrorHandler) {
        retryHandler = handler
    }

    override fun handleError(error: RetrofitException?, bundle: Bundle?, feature: String?) {
        screen?.handleError(error, bundle, feature)
    }

    /** A view model that hands its Retry back here (it has none of its own) ends it. */
    override fun onRetry(bundle: Bundle?, feature: String?) {
        if (retrying) return
        retrying = true
        try {
            retryHandler?.onRetry(bundle, feature)
        } finally {
            // Reset in finally, so a retry that throws does not block every later retry.
            retrying = false
        }
    }

    fun getOrgId(): Int = ValmeraBuildInfo.orgId

    fun getOrgCode(): String = ValmeraBuildInfo.orgCode

    fun showMessage(message: String) {
        // Uses the application context, so the toast shows even with no screen attached.
        Toast.makeText(ValmeraApplication.context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows nothing when no screen is attached or the screen is not an Activity.
     */
    fun showDialog(params: UiEvent.DialogEvent.DialogParams) {
        (screen as? Activity)?.let {
            MessageDialog(it, params.message, null).show()
        }
    }

    fun saveLoginDetails(details: UserLoginDetails?) {
        details?.let { dataManager.saveLoginDetails(it) }
    }

    fun saveUserDetails(details: UserLoginDetails?) {
        details?.let { dataManager.saveUserDetails(it) }
    }

    /**
     * The user type alone picks the home screen; the details do not affect it, so openHome passes
     * null.
     */
    fun onTutorLogin(details: TutorLoginDetails?) = open(HomeActivity::class.java)

    fun onStudentLogin(details: StudentLoginDetails?) = open(StudentHomeActivity::class.java)

    fun onParentLogin(details: ParentLoginDetails?) = open(ParentHomeActivity::class.java)

    /** A guest looks around as a student does. */
    fun onGuestLogin(details: GuestLoginDetails?) = open(StudentHomeActivity::class.java)

    /** Opens the home screen of the saved user's type, as a login of that user does. */
    fun openHome() = when {
        // The first type that matches wins. With no known saved type, nothing opens.
        isTutor() -> onTutorLogin(null)
        isStudent() -> onStudentLogin(null)
        isParent() -> onParentLogin(null)
        isGuest() -> onGuestLogin(null)
        else -> Unit
    }

    private fun open(home: Class<out Activity>) {
        (screen as? Activity)?.let { it.startActivity(Intent(it, home)) }
    }

    override fun isTutor() = dataManager.getUserType() == AppConstants.UserType.TUTOR.value

    override fun isStudent() = dataManager.getUserType() == AppConstants.UserType.STUDENT.value

    override fun isParent() = dataManager.getUserType() == AppConstants.UserType.PARENT.value

    override fun isGuest() = dataManager.getUserType() == AppConstants.UserType.GUEST.value

    override fun isLoggedIn() = dataManager.getLoginMode() == AppConstants.LoginMode.MODE_LOGGED_IN.type

    /**
     * True when the saved owner id equals the saved user id.
     */
    override fun isOwner() = dataManager.getOwnerId() == dataManager.getUserId()

    override fun getHelpVideos() = dataManager.getHelpVideos()

    override fun logEvent(eventType: Int?, eventName: String?, screenName: String?, source: String?, extra: String?) {
        // Writes only to the log under tag "Event", fields separated by spaces; a null prints as
        // "null".
        Log.i("Event", "$eventType $eventName $screenName $source $extra")
    }

    /** What a view model asks the screen to show. */
    class UiEvent {
        class DialogEvent {
            class DialogParams(val message: String)
        }
    }
}
