package app.homework

import android.os.Bundle
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.homework.AssignmentStudentDetailModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import data.DataManager
import javax.inject.Inject
import pu.a_2
import rq.f_2
import rq.j_2
import schedulers.SchedulerProvider

class AssignmentDetailPresenter<V : AssignmentView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: a_2
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    AssignmentPresenter<V> {

    override fun updateAttachments(
        homeworkId: Int,
        attachments: ArrayList<Attachment>?
    ) {
        view.showLoading()
        val requestBody = buildAttachmentBody(attachments, null, false)
        compositeDisposable.b(
            dataManager.updateHomeworkAttachments(
                dataManager.accessToken,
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
        compositeDisposable.b(
            dataManager.getHomeworkDetails(
                dataManager.accessToken, homeworkId,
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
     * With no slash, lastIndexOf gives -1, so the whole string is returned.
     */
    override fun getFileName(attachment: String): String =
        attachment.substring(attachment.lastIndexOf("/") + 1)

    /**
     * With no dot, lastIndexOf gives -1 and substring throws; the result keeps the leading dot, as
     * ".pdf" from "a/b.pdf".
     */
    override fun getFileExtension(attachment: String): String =
        attachment.substring(attachment.lastIndexOf("."))

    override fun submitHomework(
        homeworkId: Int,
        attachments: ArrayList<Attachment>?,
        attachmentsDelete: ArrayList<Attachment>?
    ) {
        view.showLoading()
        val requestBody = buildAttachmentBody(attachments, attachmentsDelete, true)
        compositeDisposable.b(
            dataManager.submitHomework(
                dataManager.accessToken,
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
     * The attachments array is always present, empty when attachments is null; attachmentIdsDel is
     * added only when add is true, so an update never carries deletions.
     */
    fun buildAttachmentBody(
        attachments: ArrayList<Attachment>?,
        attachmentsDelete: ArrayList<Attachment>?,
        add: Boolean
    ): j_2 {
        val requestBody = j_2()
        val jsonArray = f_2()
        attachments?.forEach {
            val jsonBody = j_2()
            jsonBody.s("attachment", it.url)
            jsonBody.s("filename", it.fileName)
            jsonArray.r(jsonBody)
        }
        requestBody.p("attachments", jsonArray)
        if (add) {
            val jsonArrayDelete = f_2()
            attachmentsDelete?.forEach {
                // Only the attachment ids are sent for deletion, not their urls.
                jsonArrayDelete.p(it.id)
            }
            requestBody.p("attachmentIdsDel", jsonArrayDelete)
        }
        return requestBody
    }

    private fun onDetailSuccess(homeworkDetailModel: AssignmentStudentDetailModel) {
        if (!isViewAttached) {
            return
        }
        view.hideLoading()
        // A response with null data hides the loading but shows nothing.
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
        // Only Retrofit errors lead to a retry; any other error just hides the loading.
        if (throwable is RetrofitException) {
            retryAfterRefresh(throwable, bundle, TAG_HW_DETAILS)
        }
    }

    private fun onSubmitSuccess(dataRequestModel: BaseResponseModel?) {
        if (!isViewAttached) {
            return
        }
        view.hideLoading()
        view.setSubmitted(true)
    }

    private fun onSubmitError(throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        // Submit and update errors are not retried; the message is shown only for Retrofit errors.
        view.showDataError()
        view.hideLoading()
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
                // With the key missing, getInt gives 0 and details for id 0 are requested.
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
