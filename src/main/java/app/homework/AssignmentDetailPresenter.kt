/*
 * Drives an assignment detail screen. It loads one homework's details, submits the homework with
 * attachments, or updates its attachments, and each request is built from the stored access token.
 * Every request first shows loading, runs on the io scheduler, delivers its result on the ui
 * scheduler and is tracked in compositeDisposable. Each result handler returns at once when no
 * view is attached, so a late response touches nothing. Only a failed detail load goes to
 * handleError, with TAG_HW_DETAILS and a bundle holding the homework id; onRetry matches that tag
 * and reads the id back to load again.
 */
package app.homework

import android.os.Bundle
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.homework.AssignmentStudentDetailModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import data.DataManager
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import schedulers.SchedulerProvider

class AssignmentDetailPresenter<V : AssignmentView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    AssignmentPresenter<V> {

    /**
     * Reads mvpView on each access rather than keeping a copy, so it always refers to the view
     * attached at that moment.
     */
    private val view: V
        get() = mvpView

    override fun updateAttachments(
        homeworkId: Int,
        attachments: ArrayList<Attachment>?
    ) {
        view.showLoading()
        // Passes add=false, so the body carries only the attachments array and no attachmentIdsDel
        // key.
        val requestBody = buildAttachmentBody(attachments, null, false)
        compositeDisposable.add(
            dataManager.updateHomeworkAttachments(
                dataManager.getAccessToken(),
                homeworkId,
                requestBody
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ dataRequestModel ->
                    onUpdateSuccess(dataRequestModel)
                }, { throwable ->
                    onUpdateError(throwable)
                })
        )
    }

    override fun loadHomeworkDetails(homeworkId: Int) {
        view.showLoading()
        // The stored student id is sent only when shouldSendStudentId() returns true; otherwise
        // null goes in its place.
        compositeDisposable.add(
            dataManager.getHomeworkDetails(
                dataManager.getAccessToken(), homeworkId,
                if (shouldSendStudentId()) dataManager.studentId else null
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ homeworkDetailModel ->
                    onDetailSuccess(
                        homeworkDetailModel
                    )
                }, { throwable -> onDetailError(homeworkId, throwable) })
        )
    }

    /**
     * Keeps what follows the last slash, so "hw/2/essay.pdf" gives "essay.pdf"; with no slash
     * lastIndexOf gives -1, so the whole string comes back unchanged.
     */
    override fun getFileName(attachment: String): String =
        attachment.substring(attachment.lastIndexOf("/") + 1)

    /**
     * The file name's extension with its leading dot, as ".pdf" from "a/b.pdf"; empty when the name
     * has no dot.
     */
    override fun getFileExtension(attachment: String): String =
        getFileName(attachment).let { if (it.contains(".")) it.substring(it.lastIndexOf(".")) else "" }

    override fun submitHomework(
        homeworkId: Int,
        attachments: ArrayList<Attachment>?,
        attachmentsDelete: ArrayList<Attachment>?
    ) {
        view.showLoading()
        // Passes add=true, so the ids of attachmentsDelete are sent under attachmentIdsDel
        // alongside the attachments to keep.
        val requestBody = buildAttachmentBody(attachments, attachmentsDelete, true)
        compositeDisposable.add(
            dataManager.submitHomework(
                dataManager.getAccessToken(),
                homeworkId,
                requestBody
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ dataRequestModel ->
                    onSubmitSuccess(dataRequestModel)
                }, { throwable ->
                    onSubmitError(throwable)
                })
        )
    }

    override fun getHomeworkId(): Int = dataManager.selectedHomeworkId

    override fun getDefaultUrl(): String? = null

    override fun getDownloadUrl(fileUrl: String): String? = null


    /**
     * Builds the JSON body shared by submit and update. The attachments array is always present
     * and is empty when attachments is null. attachmentIdsDel is added only when add is true, and
     * it is then an empty array if attachmentsDelete is null. Example: one attachment with url "u"
     * and fileName "f", one attachment to delete with id 5 and add=true give
     * {"attachments":[{"attachment":"u","filename":"f"}],"attachmentIdsDel":[5]}.
     */
    fun buildAttachmentBody(
        attachments: ArrayList<Attachment>?,
        attachmentsDelete: ArrayList<Attachment>?,
        add: Boolean
    ): JsonObject {
        val requestBody = JsonObject()
        val jsonArray = JsonArray()
        attachments?.forEach {
            val jsonBody = JsonObject()
            jsonBody.addProperty("attachment", it.url)
            jsonBody.addProperty("filename", it.fileName)
            jsonArray.add(jsonBody)
        }
        requestBody.add("attachments", jsonArray)
        if (add) {
            val jsonArrayDelete = JsonArray()
            attachmentsDelete?.forEach {
                jsonArrayDelete.add(it.id)
            }
            requestBody.add("attachmentIdsDel", jsonArrayDelete)
        }
        return requestBody
    }

    private fun onDetailSuccess(homeworkDetailModel: AssignmentStudentDetailModel) {
        if (!isViewAttached) {
            return
        }
        view.hideLoading()
        // A response whose data is null still hides loading but shows nothing.
        homeworkDetailModel.data?.also { view.showHomeworkDetail(it) }
    }

    private fun onDetailError(
        homeworkId: Int,
        throwable: Throwable?
    ) {
        if (!isViewAttached) {
            return
        }
        view.hideLoading()
        val bundle = Bundle()
        bundle.putInt(PARAM_HW_ID, homeworkId)
        // Only a RetrofitException reaches handleError with the retry bundle; any other error just
        // ends the loading state.
        if (throwable is RetrofitException) {
            handleError(throwable, bundle, TAG_HW_DETAILS)
        }
    }

    private fun onSubmitSuccess(dataRequestModel: BaseResponseModel?) {
        if (!isViewAttached) {
            return
        }
        view.hideLoading()
        // A successful submit marks the homework as submitted, while a successful attachment
        // update in onUpdateSuccess passes false instead.
        view.setSubmitted(true)
    }

    private fun onSubmitError(throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        view.showDataError()
        view.hideLoading()
        // The server's message is shown only for a RetrofitException; other errors get the generic
        // data error alone.
        if (throwable is RetrofitException)
            view.showMessage(throwable.errorMessage)
    }

    private fun onUpdateSuccess(dataRequestModel: BaseResponseModel?) {
        if (!isViewAttached) {
            return
        }
        view.hideLoading()
        view.setSubmitted(false)
    }

    private fun onUpdateError(throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        view.showDataError()
        view.hideLoading()
        if (throwable is RetrofitException)
            view.showMessage(throwable.errorMessage)
    }

    override fun onRetry(bundle: Bundle?, retryTag: String?) {
        if (retryTag == TAG_HW_DETAILS) {
            bundle?.apply {
                // getInt gives 0 when the key is missing, and homework 0 is then requested.
                val homeworkId = this.getInt(PARAM_HW_ID)
                loadHomeworkDetails(homeworkId)
            }
        }
    }

    companion object {
        private const val TAG_HW_DETAILS = "API_HW_DETAILS"

        private const val PARAM_HW_ID = "PARAM_HW_ID"
    }
}
