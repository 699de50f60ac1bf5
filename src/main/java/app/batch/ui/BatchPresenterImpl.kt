/*
 * Presenter behind the batch screens: it loads the batch list and a student's batch progress, adds
 * a student to batches, removes a student, flips a student's active status and sends a batch
 * request. Each request goes through DataManager with the access token, runs on the io scheduler,
 * is delivered on the ui scheduler and is added to the shared compositeDisposable. Callbacks
 * return at once if the view has detached, then hide the loader and update the view. Most failures
 * go to handleError with a tag and a Bundle of the call's arguments, which onRetry reads back to
 * send some calls again.
 */
package app.batch.ui

import android.os.Bundle
import android.text.TextUtils
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.batch.list.BatchBaseListModel
import co.valmera.app.data.model.studentprofile.TabListResponseDataModel
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ContentMode
import data.DataManager
import javax.inject.Inject
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import schedulers.SchedulerProvider

class BatchPresenterImpl<V : BatchView>
@Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    BatchPresenter<V> {

    // region Callbacks
    private fun onBatchListLoaded(response: BatchBaseListModel) {
        // A response can arrive after the view has detached, so each callback returns here before
        // touching the view.
        if (!isViewAttached) return
        mvpView.hideLoading()
        mvpView.showBatches(response.data)
    }

    private fun onBatchListError(throwable: Throwable) {
        if (!isViewAttached) return
        mvpView.hideLoading()
        // Only a RetrofitException is reported, and any other failure just hides the loader. No
        // bundle is needed because the retry calls loadBatchList, which takes no arguments.
        if (throwable is RetrofitException) {
            handleError(throwable, null, API_BATCH_LIST)
        }
    }

    private fun onStudentActiveToggled(response: BaseResponseModel) {
        if (!isViewAttached) return
        mvpView.hideLoading()
        mvpView.showStudentActiveUpdated()
    }

    private fun onStudentActiveToggleError(
        studentId: Int,
        batchCode: String,
        isActive: Int,
        throwable: Throwable
    ) {
        if (!isViewAttached) return

        mvpView.hideLoading()

        // The bundle keeps isActive as the caller passed it, before updateStudentStatus flips it,
        // together with the student and batch it applied to.
        val bundle = Bundle().apply {
            putInt(EXTRA_STUDENT_ID, studentId)
            putString(EXTRA_BATCH_CODE, batchCode)
            putInt(EXTRA_IS_ACTIVE, isActive)
        }

        // as? yields null for a throwable that is not a RetrofitException, so handleError is still
        // called, with a null exception.
        handleError(throwable as? RetrofitException, bundle, API_STUDENT_ACTIVE_INACTIVE)
    }

    private fun onStudentRemoved(response: BaseResponseModel) {
        if (!isViewAttached) return
        mvpView.hideLoading()
        mvpView.showStudentRemoved()
    }

    private fun onRemoveStudentError(
        studentId: Int,
        batchCode: String,
        throwable: Throwable?
    ) {
        if (!isViewAttached) return
        mvpView.hideLoading()
        // Any failure that has a message is toasted first. Only a RetrofitException also goes to
        // handleError, with the ids that onRetry reads back to repeat the delete.
        throwable?.message?.let {
            mvpView.showToast(it)
        }
        if (throwable is RetrofitException) {
            val bundle = Bundle().apply {
                putInt(EXTRA_STUDENT_ID, studentId)
                putString(EXTRA_BATCH_CODE, batchCode)
            }
            handleError(throwable, bundle, API_DELETE_STUDENT)
        }
    }

    private fun onMessageReceived(response: BaseResponseModel) {
        if (!isViewAttached) return
        mvpView.hideLoading()
        // A batch request reports its outcome only through the server message, shown as a toast.
        mvpView.showToast(response.message)
    }

    private fun onBatchRequestError(batchCode: String?, throwable: Throwable) {
        if (!isViewAttached) return
        mvpView.hideLoading()
        // Only the batch code is stored; the id sent with the request is not.
        val bundle = Bundle().apply {
            putString(EXTRA_BATCH_CODE, batchCode)
        }
        handleError(throwable as? RetrofitException, bundle, API_BATCH_REQUEST)
    }
// endregion

    // region API
    override fun loadBatchList() {
        // The list is fetched with the permission value for managing students and the offline
        // content mode, and the response's data goes straight to showBatches.
        mvpView.showLoading()

        compositeDisposable.add(
            dataManager.getBatchList(
                dataManager.getAccessToken(),
                AppConstants.Permission.CAN_MANAGE_STUDENTS.value,
                ContentMode.ContentModeValue.OFFLINE.value
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onBatchListLoaded(it) },
                    { onBatchListError(it) }
                )
        )
    }

    // endregion

    // region Public
    override fun addStudentToBatches(
        name: String,
        mobile: String,
        batchesList: ArrayList<BatchBaseModel>,
        email: String
    ) {
        // Unlike loadBatchList, this returns before showing the loader when no view is attached,
        // so nothing is sent.
        if (!isViewAttached) return
        mvpView.showLoading()

        compositeDisposable.add(
            dataManager.addStudentToBatches(
                dataManager.getAccessToken(),
                buildAddStudentBody(name, mobile, batchesList, email)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    object : Consumer<BaseResponseModel> {
                        // On success the loader is hidden, the view is told the student was added,
                        // and the server's message is toasted.
                        override fun accept(baseResponse: BaseResponseModel) {
                            if (!isViewAttached) return
                            mvpView.hideLoading()
                            mvpView.showStudentAdded()
                            mvpView.showToast(baseResponse.message)
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable) {
                            if (!isViewAttached) return
                            mvpView.hideLoading()
                            // Failures here are reported under their own tag, with what a retry needs.
                            val bundle = Bundle().apply {
                                putString(EXTRA_NAME, name)
                                putString(EXTRA_MOBILE, mobile)
                                // The list is stored as a Serializable, and onRetry casts it back
                                // to ArrayList<BatchBaseModel> when adding the student again.
                                putSerializable(EXTRA_BATCHES, batchesList)
                                putString(EXTRA_EMAIL, email)
                            }
                            handleError(throwable as? RetrofitException, bundle, API_ADD_STUDENT)
                        }
                    }
                )
        )
    }

    /**
     * The batch code is an Int here, while the remove, status and request calls take it as a
     * String.
     */
    override fun loadBatchProgress(studentId: Int, batchCode: Int) {
        if (!isViewAttached) return
        mvpView.showLoading()

        compositeDisposable.add(
            dataManager.getStudentBatchProgress(
                dataManager.getAccessToken(),
                studentId,
                batchCode
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    object : Consumer<TabListResponseDataModel<BatchProgressModel>> {
                        override fun accept(response: TabListResponseDataModel<BatchProgressModel>) {
                            if (!isViewAttached) return
                            mvpView.hideLoading()

                            // A non-empty progress list is shown as rows, and an empty one
                            // switches the view to its empty state.
                            if (response.data.responseData.isNotEmpty()) {
                                mvpView.showBatchProgress(response.data.responseData)
                            } else {
                                mvpView.showEmptyProgress()
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        // A failed progress load only hides the loader: there is no message and no
                        // error tag, so handleError is never called.
                        override fun accept(throwable: Throwable) {
                            if (!isViewAttached) return
                            mvpView.hideLoading()
                        }
                    }
                )
        )
    }

    override fun removeStudentFromBatch(studentId: Int?, batchCode: String?) {
        // The loader is shown before the null check, so a null studentId or batchCode shows and
        // hides it without sending anything.
        mvpView.showLoading()

        if (studentId == null || batchCode == null) {
            mvpView.hideLoading()
            return
        }

        compositeDisposable.add(
            dataManager.deleteStudentFromBatch(
                dataManager.getAccessToken(),
                studentId,
                batchCode
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onStudentRemoved(it) },
                    { onRemoveStudentError(studentId, batchCode, it) }
                )
        )
    }

    override fun updateStudentStatus(studentId: Int?, batchCode: String?, isActive: Int) {
        mvpView.showLoading()

        if (studentId == null || batchCode == null) {
            mvpView.hideLoading()
            return
        }

        // This flips a 0/1 flag, so 1 becomes 0 and 0 becomes 1. Other inputs are not clamped, so
        // 2 would send -1.
        val newActiveStatus = 1 - isActive

        compositeDisposable.add(
            dataManager.updateStudentActiveStatus(
                dataManager.getAccessToken(),
                buildStatusBody(studentId, batchCode, newActiveStatus)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onStudentActiveToggled(it) },
                    {
                        // The error bundle gets the original isActive, not newActiveStatus.
                        // Passing it back into updateStudentStatus therefore produces the same
                        // flipped value again.
                        onStudentActiveToggleError(
                            studentId,
                            batchCode,
                            isActive,
                            it
                        )
                    }
                )
        )
    }

    override fun requestBatch(batchCode: String?, id: Int?) {
        mvpView.showLoading()
        // A null or empty batchCode, or a null id, skips the request and hides the loader again.
        if (!TextUtils.isEmpty(batchCode) && id != null) {
            compositeDisposable.add(
                dataManager.sendBatchRequest(dataManager.getAccessToken(), batchCode, id)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { onMessageReceived(it) },
                        { onBatchRequestError(batchCode, it) }
                    )
            )
        } else mvpView.hideLoading()
    }
    // endregion

    // region Add Student Request
    fun buildAddStudentBody(
        userName: String,
        userNumber: String,
        batchesCodesList: ArrayList<BatchBaseModel>,
        userEmail: String?
    ): JsonObject {

        val body = JsonObject()

        val batchCodeColl = JsonArray()
        // Batch codes are added in list order, and an empty list still sends an empty
        // batchCodeColl array.
        batchesCodesList.forEach { batchCodeColl.add(it.batchCode) }
        body.add("batchCodeColl", batchCodeColl)

        body.addProperty("name", userName)
        // Spaces and hyphens are stripped first, so "98765 43-210" is sent as "9876543210".
        body.addProperty("mobile", sanitizeMobile(userNumber))
        // If there are no organization details or no countryISO, Gson's addProperty stores a JSON
        // null for countryExt. The same holds for a null email.
        body.addProperty("countryExt", getOrganizationDetails()?.countryISO)
        body.addProperty("email", userEmail)

        return body
    }

    fun sanitizeMobile(number: String): String {
        // Spaces and hyphens are removed everywhere, then trim drops any other leading or trailing
        // whitespace, so "+91 98765-43210" becomes "+919876543210". Characters such as "+" or
        // brackets are kept.
        return number.replace(" ", "").replace("-", "").trim()
    }

    // endregion

    // region Update Active Request
    fun buildStatusBody(
        studentId: Int,
        batchCode: String,
        status: Int
    ): JsonObject {

        // status is sent exactly as given; updateStudentStatus passes the value that has already
        // been flipped.
        return JsonObject().apply {
            addProperty("batchCode", batchCode)
            addProperty("studentId", studentId)
            addProperty("isActive", status)
        }
    }

    // endregion

    // region Retry Override
    override fun onRetry(data: Bundle?, type: String?) {
        // Base retry handling runs first. Here the batch-list, delete-student and add-student types are sent again.
        // data?.getInt gives null only when data is null, and a missing key reads as 0.
        super.onRetry(data, type)
        when (type) {
            API_BATCH_LIST -> loadBatchList()
            "DELETE_STUDENT_FROM_BATCH_API" ->
                removeStudentFromBatch(
                    data?.getInt("EXTRA_STUDENT_ID"),
                    data?.getString("EXTRA_BATCH_CODE")
                )
            // Nothing is retried when data is null. Each stored string is read with !!, so a
            // bundle missing the name, mobile or email throws a NullPointerException. The batches
            // entry must be the ArrayList stored by the add-student error callback.
            API_ADD_STUDENT -> data?.let {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                addStudentToBatches(
                    it.getString(EXTRA_NAME)!!,
                    it.getString(EXTRA_MOBILE)!!,
                    it.getSerializable(EXTRA_BATCHES) as ArrayList<BatchBaseModel>,
                    it.getString(EXTRA_EMAIL)!!
                )
            }
        }
    }

    /**
     * Tags name the failed call for handleError and onRetry, and the EXTRA keys name Bundle
     * entries. The string literals in onRetry's delete branch equal API_DELETE_STUDENT,
     * EXTRA_STUDENT_ID and EXTRA_BATCH_CODE, so renaming one of these constants means changing
     * those literals too.
     */
    companion object {
        private const val API_BATCH_LIST = "BATCH_LIST_API"
        private const val API_STUDENT_ACTIVE_INACTIVE = "API_STUDENT_ACTIVE_INACTIVE"
        private const val API_BATCH_REQUEST = "API_BATCH_REQUEST"
        private const val API_DELETE_STUDENT = "DELETE_STUDENT_FROM_BATCH_API"
        private const val API_ADD_STUDENT = "API_ADD_STUDENT_TO_BATCHES"
        private const val EXTRA_STUDENT_ID = "EXTRA_STUDENT_ID"
        private const val EXTRA_BATCH_CODE = "EXTRA_BATCH_CODE"
        private const val EXTRA_IS_ACTIVE = "EXTRA_IS_ACTIVE"
        private const val EXTRA_NAME = "EXTRA_NAME"
        private const val EXTRA_MOBILE = "EXTRA_MOBILE"
        private const val EXTRA_BATCHES = "EXTRA_BATCHES"
        private const val EXTRA_EMAIL = "EXTRA_EMAIL"
    }
}
// endregion
