/*
 * Drives a student profile screen and reports each result to a StudentProfileView. It loads the
 * profile's tabs, changes or clears its image, deletes the student and flips the active flag.
 * Every request runs on the io scheduler, returns on the ui scheduler and is held in the shared
 * CompositeDisposable. Each request method and every callback first checks that a view is
 * attached. Failed tab, delete and status requests save their arguments in a Bundle for
 * handleError, and onRetry here repeats deletes and tab loads. An image change for the signed-in
 * user is also written to the stored profile image URL.
 */
package student

import android.os.Bundle
import android.text.TextUtils
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.AppConstants
import data.DataManager
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

class StudentProfilePresenterImpl<V : StudentProfileView> @Inject constructor(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable) :
        BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), StudentProfilePresenter<V> {

    override fun fetchTabs(studentId: Int) {
        if (!isViewAttached) return

        compositeDisposable
                .add(dataManager.getStudentTabs(dataManager.getAccessToken(), studentId)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ tabsResponseModel ->
                            if (!isViewAttached) return@subscribe

                            // The data field of the response is passed as is to showTabs, and no
                            // loader is shown or hidden for tabs.
                            mvpView.showTabs(tabsResponseModel.data)

                        }, {
                            if (!isViewAttached) return@subscribe

                            it.printStackTrace()
                            val bundle = Bundle()
                            // The student id is saved under PARAM_USER_ID, the key onRetry reads
                            // for this tag.
                            bundle.putInt(PARAM_USER_ID, studentId)
                            handleError(it as? RetrofitException, bundle, "API_FETCH_TABS")
                        }))
    }

    override fun updateImage(url: String, studentId: Int) {
        if (!isViewAttached) return
        mvpView.showLoading()

        compositeDisposable
                .add(dataManager.updateStudentImage(dataManager.getAccessToken(), buildImageRequest(url), studentId)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ baseResponseModel ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideLoading()

                            // Example: url "" sends {"imageUrl":""}, stores "" if this is the
                            // signed-in user and shows the default image. Any other url is stored
                            // and shown as is.
                            if (TextUtils.isEmpty(url)) {
                                updateProfileImage("", studentId)
                                mvpView.showDefaultImage()
                            } else {
                                updateProfileImage(url, studentId)
                                mvpView.showImage(url)
                            }

                        }, {
                            if (!isViewAttached) return@subscribe

                            // Image failures only log and hide the loader; nothing is saved for
                            // retry.
                            it.printStackTrace()
                            mvpView.hideLoading()
                        }))
    }

    // Keeps the stored image of the signed-in user in step with the change
    fun updateProfileImage(path: String, studentId: Int) {
        if (studentId == getCurrentUser().id) {
            dataManager.setProfileImageUrl(path)
        }
    }

    override fun deleteStudent(studentId: Int) {
        if (!isViewAttached) return
        mvpView.showLoading()

        // -1 marks a missing id, and no request is sent for it.
        if (studentId == -1) {
            return
        }

        compositeDisposable
                .add(dataManager.deleteStudent(dataManager.getAccessToken(), studentId.toString())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            if (!isViewAttached) return@subscribe

                            mvpView.hideLoading()
                            mvpView.onStudentDeleted()
                        }, {
                            if (!isViewAttached) return@subscribe
                            mvpView.hideLoading()
                            val bundle = Bundle()
                            bundle.putInt(PARAM_USER_ID, studentId)
                            handleError(it as? RetrofitException, bundle, "API_DELETE_STUDENT")
                        }))
    }

    override fun toggleActive(studentId: Int, isActive: Int) {
        if (!isViewAttached) return

        mvpView.showLoading()

        // -1 in either argument marks an unknown value and stops before any request.
        if (studentId == -1 || isActive == -1) {
            return
        }

        // Switches between active (1) and inactive (0)
        val isFlipped = 1 - isActive

        // Example: isActive 1 sends 0, and isActive 0 sends 1. The flipped value is handed to
        // onActiveToggled on success, while a failure saves the original isActive.
        compositeDisposable
                .add(dataManager.updateStudentStatus(dataManager.getAccessToken(), studentId, isFlipped)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            if (!isViewAttached) return@subscribe
                            mvpView.hideLoading()
                            mvpView.onActiveToggled(isFlipped)
                        }, {
                            if (!isViewAttached) return@subscribe
                            mvpView.hideLoading()
                            val bundle = Bundle()
                            bundle.putInt(PARAM_STUDENT_ID, studentId)
                            bundle.putInt(PARAM_IS_ACTIVE, isActive)
                            handleError(it as? RetrofitException, bundle, "API_MAKE_ACTIVE_INACTIVE")
                        }))
    }

    override fun isLoggedIn(): Boolean {
        // True only when the stored login mode equals the MODE_LOGGED_IN type.
        return dataManager.getLoginMode() == AppConstants.LoginMode.MODE_LOGGED_IN.type
    }

    fun buildImageRequest(path: String): JsonObject {
        val jsonBody = JsonObject()
        jsonBody.addProperty("imageUrl", path)
        return jsonBody
    }

    /**
     * super.onRetry runs first for every tag. A missing key reads as 0 through Bundle.getInt, so
     * the retry then uses id 0.
     */
    override
    fun onRetry(errorBundle: Bundle?, apiTag: String?) {
        super.onRetry(errorBundle, apiTag)

        when (apiTag) {

            "API_DELETE_STUDENT" -> {
                errorBundle?.let {
                    deleteStudent(it.getInt(PARAM_USER_ID))
                }
            }

            "API_FETCH_TABS" -> {
                errorBundle?.let {
                    fetchTabs(it.getInt(PARAM_USER_ID))
                }
            }
        }
    }

    // Keys of the error bundle that is handed back on retry
    companion object {
        private const val PARAM_USER_ID = "PARAM_USER_ID"
        private const val PARAM_STUDENT_ID = "PARAM_STUDENT_ID"
        private const val PARAM_IS_ACTIVE = "PARAM_IS_ACTIVE"
    }

}
