/*
 * Loads homework for one batch page by page and publishes loading, success and error states
 * through LiveData. fetchHomeworks calls getHomeworks for tutors and getHomeworksByBatch for
 * everyone else. Both calls send the batch id, page size and offset, keyword and subject filter
 * kept in this object's fields, which callers set through the setters beforehand. Success
 * callbacks move the offset forward only on a full page. Failures publish an error and hand the
 * exception to BaseView, which this object binds itself to in init so that a retry comes back to
 * onRetry.
 */
package homework

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.homework.HomeworkList
import co.valmera.app.data.model.homework.HomeworkListModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import data.DataManager
import v5.ApiError
import common.ApiErrorHandler
import common.Resource
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * Pages homework PAGE_SIZE (10) at a time and publishes results through homeworkLiveData.
 */
class HomeworkViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val baseView: BaseView
) : ViewModel(), ApiErrorHandler {

    /**
     * Example: a page of 10 items moves this from 0 to 10; a page of 7 sets hasMore false and
     * leaves the offset unchanged.
     */
    private var pageOffset = 0
    /**
     * Set true by every fetch and false in every callback, whether or not anything observes the
     * result.
     */
    private var loading = false
    private var hasMore = true
    /**
     * Only ever set to PAGE_SIZE, here and in resetPaging.
     */
    private var pageSize = PAGE_SIZE
    private var keyword: String? = null
    private var sortOrder: String? = null
    /**
     * Stays 0 until setBatchId is called.
     */
    private var batchId = DEFAULT_INT
    /**
     * Kept for callers only; no request in this class reads it.
     */
    private var coownerSettings: BatchCoownerSettings? = null
    private var subjectFilter: String? = null
    /**
     * Exposed to observers only as read-only LiveData through getHomeworkLiveData.
     */
    private val homeworkLiveData = MutableLiveData<Resource<HomeworkList>>()

    init {
        // Its failed calls' Retry comes back to this view model
        baseView.bindViewModel(this)
    }


    override fun isTutor(): Boolean {
        return baseView.isTutor()
    }

    /**
     * setValue must run on the main thread, so this method has to be called from there.
     */
    fun fetchHomeworks() {
        homeworkLiveData.setValue(Resource.loading())
        setLoading(true)
        if (isTutor()) {
            compositeDisposable.add(
                dataManager
                    .getHomeworks(
                        dataManager.getAccessToken(), batchId, pageSize,
                        pageOffset, keyword, subjectFilter
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { homeworkListModel: HomeworkListModel -> onHomeworkFetched(homeworkListModel) },
                        { throwable: Throwable -> onHomeworkFetchError(throwable) }
                    )
            )
        } else {
            // Owners query by the owner id; other non-tutors query by their own user id.
            val ownerUserId =
                if (isOwner()) dataManager.getOwnerId() else dataManager.getUserId()
            compositeDisposable.add(
                dataManager
                    .getHomeworksByBatch(
                        dataManager.getAccessToken(), batchId,
                        pageSize, pageOffset, keyword, ownerUserId, subjectFilter
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { homeworkListModel: HomeworkListModel ->
                            onHomeworkByBatchFetched(
                                homeworkListModel
                            )
                        },
                        { throwable: Throwable ->
                            onHomeworkByBatchFetchError(
                                throwable
                            )
                        }
                    )
            )
        }
    }

    /**
     * A null data or homework list publishes an error with HOMEWORK_DATA_ERROR and leaves paging
     * unchanged; an empty list sets hasMore false and still publishes success.
     */
    private fun onHomeworkFetched(homeworkModel: HomeworkListModel) {
        setLoading(false)
        homeworkModel.data?.homework?.let {
            val itemCount = homeworkModel.data?.homework?.size ?: 0
            if (itemCount < pageSize) {
                hasMore = false
            } else {
                hasMore = true
                pageOffset += pageSize
            }
            homeworkLiveData.setValue(Resource.success(homeworkModel.data))
        }
            ?: run {
                homeworkLiveData.setValue(Resource.error(Error(HOMEWORK_DATA_ERROR)))
            }
    }

    /**
     * The safe cast gives null for any throwable that is not a RetrofitException, and that null
     * goes into both ApiError and handleError.
     */
    private fun onHomeworkFetchError(throwable: Throwable) {
        setLoading(false)
        val rxException = (throwable as? RetrofitException)
        homeworkLiveData.setValue(Resource.error(
            ApiError(
                rxException
            )
        ))
        // No bundle is needed, because the request state lives in this object's fields.
        handleError(rxException, null, GET_HOMEWORKS_API)
    }

    /**
     * Applies the same paging rules as onHomeworkFetched to the non-tutor endpoint and publishes
     * to the same LiveData.
     */
    private fun onHomeworkByBatchFetched(homeworkModel: HomeworkListModel) {
        setLoading(false)
        homeworkModel.data?.homework?.let {
            val itemCount = homeworkModel.data?.homework?.size ?: 0
            if (itemCount < pageSize) {
                hasMore = false
            } else {
                hasMore = true
                pageOffset += pageSize
            }
            homeworkLiveData.setValue(Resource.success(homeworkModel.data))
        }
            ?: run {
                homeworkLiveData.setValue(Resource.error(Error(HOMEWORK_DATA_ERROR)))
            }
    }

    /**
     * Mirrors onHomeworkFetchError under the same tag, so the retry runs fetchHomeworks, which
     * chooses the endpoint again.
     */
    private fun onHomeworkByBatchFetchError(throwable: Throwable) {
        setLoading(false)
        val rxException = (throwable as? RetrofitException)
        homeworkLiveData.setValue(Resource.error(
            ApiError(
                rxException
            )
        ))
        handleError(rxException, null, GET_HOMEWORKS_API)
    }

    /**
     * Passes the error to the bound view, which decides how to show it and offer a retry.
     */
    override fun handleError(
        exception: RetrofitException?,
        bundle: Bundle?,
        tag: String?
    ) {
        baseView.handleError(exception, bundle, tag)
    }

    /**
     * The offset moves only on success, so a retry asks for the same page again with the current
     * keyword and filters.
     */
    override fun onRetry(bundle: Bundle?, tag: String?) {
        if (tag == GET_HOMEWORKS_API) {
            fetchHomeworks()
        }
    }

    override fun getHelpVideos(): ArrayList<HelpVideoData>? {
        return baseView.getHelpVideos()
    }

    override fun isOwner(): Boolean {
        return baseView.isOwner()
    }

    fun setCoownerSettings(coownerSettings: BatchCoownerSettings?) {
        this.coownerSettings = coownerSettings
    }

    fun getCoownerSettings(): BatchCoownerSettings? {
        return coownerSettings
    }

    fun getDataManager(): DataManager {
        return dataManager
    }

    fun getSortOrder(): String? {
        return sortOrder
    }

    fun setSortOrder(sortOrder: String?) {
        this.sortOrder = sortOrder
    }

    /**
     * Compares the id passed in, not the stored batchId, with the user's own batch id from
     * DataManager.
     */
    fun isOwnBatch(batchId: Int): Boolean {
        return batchId == dataManager.getOwnBatchId()
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun hasMore(): Boolean {
        return hasMore
    }

    /**
     * Resets only paging and the loading flag; keyword, subject filter, sort order and batch id
     * stay as they were.
     */
    fun resetPaging() {
        pageOffset = PAGE_OFFSET
        pageSize = PAGE_SIZE
        hasMore = true
        loading = false
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun getHomeworkLiveData(): LiveData<Resource<HomeworkList>> {
        return homeworkLiveData
    }

    fun setBatchId(batchId: Int) {
        this.batchId = batchId
    }

    fun getBatchId(): Int {
        return batchId
    }

    fun getSubjectFilter(): String? {
        return subjectFilter
    }

    fun setSubjectFilter(subjectFilter: String?) {
        this.subjectFilter = subjectFilter
    }

    fun getKeyword(): String? {
        return keyword
    }

    companion object {
        const val PAGE_SIZE = 10
        /**
         * Offset of the first page.
         */
        const val PAGE_OFFSET = 0
        const val DEFAULT_INT = 0
        /**
         * Message of the Error published when a response has no homework list.
         */
        const val HOMEWORK_DATA_ERROR = "HOMEWORK_DATA_ERROR"
        /**
         * Tag that sends retries for either fetch endpoint back to fetchHomeworks.
         */
        const val GET_HOMEWORKS_API = "GET_HOMEWORKS_API"
    }
}
