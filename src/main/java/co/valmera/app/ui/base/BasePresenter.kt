package co.valmera.app.ui.base

import android.os.Bundle
import co.valmera.app.data.model.splash.OrgSettings
import co.valmera.app.data.model.login_signup_otp.User
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonObject
import co.valmera.app.utils.AppConstants.UserType
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import mvp.MvpPresenter
import mvp.MvpView
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * Holds what every presenter works with, and the view while it is attached.
 */
open class BasePresenter<V> @Inject constructor(
    val dataManager: DataManager,
    val schedulerProvider: SchedulerProvider,
    val compositeDisposable: CompositeDisposable
) : MvpPresenter<V> {

    /**
     * Null while detached; onAttach sets it and onDetach clears it.
     */
    private var attachedView: V? = null

    val isViewAttached: Boolean
        get() = attachedView != null

    /**
     * Throws when no view is attached, so check isViewAttached after async work.
     */
    val mvpView: V
        get() = attachedView ?: throw IllegalStateException("No view is attached")

    override fun onAttach(mvpView: V) {
        attachedView = mvpView
    }

    override fun onDetach() {
        // clear, not dispose, so the same CompositeDisposable still takes new work after the next
        // attach.
        compositeDisposable.clear()
        attachedView = null
    }

    /**
     * Hands a failed API call to the view, with what its retry needs.
     */
    open fun handleError(error: RetrofitException?, bundle: Bundle?, feature: String = "") {
        (attachedView as? MvpView)?.handleError(error, bundle, feature)
    }

    override fun onRetry(bundle: Bundle?, feature: String?) {}

    /** The organisation's settings, as the last org settings fetch left them. */
    fun getOrganizationDetails(): OrgSettings? = dataManager.getCachedOrgSettings()?.data

    /** Whether this build is the study app, whose new conversations are marked as its own; this one is not. */
    fun isStudyApp(): Boolean = false

    /** The body that adds this device's push token to the user's devices, or removes it. */
    fun createDeviceTokenRequest(deviceToken: String?, loggedIn: Boolean) = JsonObject().apply {
        // A null token is written as JSON null.
        addProperty("deviceToken", deviceToken)
        addProperty("loggedIn", loggedIn)
    }

    /** The tutor whose enquiries a caretaker works on; -1 for none. */
    fun getSelectedTutorId(): Int = dataManager.getSelectedTutorId()

    fun isTutor(): Boolean = dataManager.getUserType() == UserType.TUTOR.value

    /**
     * Both compare the stored user type, so a user of any other type is neither.
     */
    fun isStudent(): Boolean = dataManager.getUserType() == UserType.STUDENT.value

    /** Whether the user works in a batch they have chosen. */
    fun hasBatchSelected(): Boolean = dataManager.selectedBatchId != -1

    /** Calls about a student name them when someone else (a tutor, a parent) looks at their data. */
    fun shouldSendStudentId(): Boolean = !isStudent()

    /** Who is logged in. */
    fun getCurrentUser(): User = User().apply {
        // A fresh User on each call, with only id and type filled in.
        id = dataManager.getUserId()
        type = dataManager.getUserType()
    }
}
