/*
 * Keeps paged lists of free tests and folders for one folder and publishes fetches, deletes and
 * shared-test links as Resource values through LiveData. Search text goes into a subject that is
 * debounced and de-duplicated; it then stores the query and sets refresh to true for observers.
 * Every fetch reads folderId, sortBy, query and pageOffset at the moment it is called. Set these
 * beforehand, and call resetPaging for a new first page, then fetch while hasMoreItems holds.
 */
package freetest

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.freeresources.ResponseData
import co.valmera.app.data.model.freeresources.TestFolderListResponse
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import co.valmera.app.utils.AppConstants
import common.ApiErrorHandler
import common.Resource
import data.DataManager
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The free tests and folders of one folder, a page at a time, as a tutor manages them (the tutor's
 * list) or a student takes them (the student's list); searching, sorting and deleting them.
 */
class FreeTestViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: BaseView
) : ViewModel(), ApiErrorHandler {

    /**
     * This is the page length sent to the backend; a page that comes back shorter than this ends
     * the paging.
     */
    private val pageSize = 20
    /**
     * Offset of the next page to request; it grows by pageSize only after a full page, giving 0,
     * 20, 40 and so on.
     */
    private var pageOffset = 0
    private var hasMore = true
    /**
     * True from the moment a fetch starts until it succeeds or fails; isFetching exposes it.
     */
    private var fetching = false
    private var query = ""
    private var sortBy: String? = null
    /**
     * Empty until setFolderId is called; each request sends whatever value is set at call time.
     */
    private var folderId = ""
    var parentFolderId: String? = null

    /**
     * Receives raw search text; only the debounced, de-duplicated stream set up in init acts on
     * it.
     */
    private val searchSubject = PublishSubject.create<String>()
    private val testFolders = MutableLiveData<Resource<ResponseData>>()
    private val folderList = MutableLiveData<Resource<ResponseData>>()
    private val action = MutableLiveData<Resource<BaseResponseModel>>()
    private val update = MutableLiveData<Resource<BaseResponseModel>>()
    private val cmsUrl = MutableLiveData<Resource<String>>()
    /** True at first, so the list loads once the screen shows it. */
    private val refresh = MutableLiveData<Boolean?>(true)

    init {
        base.bindViewModel(this)
        // A search starts once typing pauses, from the first page.
        compositeDisposable.add(
            searchSubject.debounce(400, TimeUnit.MILLISECONDS).distinctUntilChanged()
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // Debounce delivers on a background scheduler, hence observeOn ui before
                    // refresh is set. Storing the query does not change pageOffset or hasMore.
                    query = it
                    refresh.value = true
                })
    }

    /**
     * Both checks compare the stored user type with the AppConstants codes and satisfy
     * ApiErrorHandler.
     */
    override fun isTutor() = dataManager.getUserType() == AppConstants.UserType.TUTOR.value

    override fun isStudent() = dataManager.getUserType() == AppConstants.UserType.STUDENT.value

    fun isParentLogin() = dataManager.getUserType() == AppConstants.UserType.PARENT.value

    fun canAddTests() = isTutor()

    fun hasFullAccess() = isTutor()

    fun currentUser() = UserBaseModel(dataManager.getUserType())

    fun dataManager() = dataManager

    fun isFetching() = fetching

    fun hasMoreItems() = hasMore

    fun currentQuery() = query

    fun searchSubject(): Subject<String> = searchSubject

    fun setSortBy(value: String) {
        sortBy = value
    }

    fun setFolderId(id: String) {
        folderId = id
    }

    /**
     * Call before loading a fresh list for a new folder, sort or query; otherwise the next fetch
     * continues from the old offset.
     */
    fun resetPaging() {
        pageOffset = 0
        hasMore = true
    }

    fun testFoldersLiveData(): LiveData<Resource<ResponseData>> = testFolders

    fun folderListLiveData(): LiveData<Resource<ResponseData>> = folderList

    fun actionLiveData(): LiveData<Resource<BaseResponseModel>> = action

    fun updateLiveData(): LiveData<Resource<BaseResponseModel>> = update

    fun cmsUrlLiveData(): LiveData<Resource<String>> = cmsUrl

    fun refreshLiveData(): LiveData<Boolean?> = refresh

    /**
     * Tutor results go to testFolders and student results go to folderList, but both share one
     * paging state.
     */
    fun fetchTutorTestFolders() = fetch(
        dataManager.getTutorFreeTests(dataManager.getAccessToken(), folderId, pageSize, pageOffset, query, sortBy), testFolders
    )

    fun fetchStudentTestFolders() = fetch(
        dataManager.getStudentFreeTests(dataManager.getAccessToken(), folderId, pageSize, pageOffset, query, sortBy), folderList
    )

    /**
     * Both lists pass through here: loading is posted at once, then success or error arrives on
     * the ui scheduler.
     */
    private fun fetch(request: Single<TestFolderListResponse>, result: MutableLiveData<Resource<ResponseData>>) {
        fetching = true
        result.value = Resource.loading()
        compositeDisposable.add(request.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                fetching = false
                // A full page means more may follow. With pageSize 20, a page of 20 sets hasMore
                // and moves the offset from 0 to 20. A page of 7, or a missing list counted as 0,
                // stops paging and leaves the offset unchanged.
                hasMore = (it.responseData?.testFolderList?.size ?: 0) >= pageSize
                if (hasMore) pageOffset += pageSize
                result.value = Resource.success(it.responseData)
            }, {
                fetching = false
                result.value = Resource.error(it)
                // Errors that are not RetrofitException reach handleError as null; the
                // API_FREE_TESTS tag is what onRetry matches later.
                handleError(it as? RetrofitException, null, API_FREE_TESTS)
            }))
    }

    fun deleteTest(id: String?) = act(dataManager.deleteFreeTest(dataManager.getAccessToken(), id))

    fun deleteFolder(id: String) = act(dataManager.deleteFreeTestFolder(dataManager.getAccessToken(), id))

    /**
     * Both deletes report through the single action LiveData, so its values alone do not say
     * whether a test or a folder was deleted.
     */
    private fun act(request: Single<BaseResponseModel>) {
        action.value = Resource.loading()
        compositeDisposable.add(request.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ action.value = Resource.success(it) }, {
                action.value = Resource.error(it)
                handleError(it as? RetrofitException, null, API_ACTION)
            }))
    }

    /**
     * Posts the URL of a shared test; a failure carries the same API_ACTION tag as the deletes.
     */
    fun openSharedTest(sharedTestId: String) {
        cmsUrl.value = Resource.loading()
        compositeDisposable.add(dataManager.getSharedTestUrl(dataManager.getAccessToken(), sharedTestId)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ cmsUrl.value = Resource.success(it.url) }, {
                cmsUrl.value = Resource.error(it)
                handleError(it as? RetrofitException, null, API_ACTION)
            }))
    }

    /**
     * Error handling is passed on to the injected BaseView.
     */
    override fun handleError(error: RetrofitException?, bundle: Bundle?, feature: String?) = base.handleError(error, bundle, feature)

    /**
     * Only list fetches are retried, using the offset, query and sort that are current at retry
     * time; API_ACTION failures are not retried here. Any user who is not a tutor, parents
     * included, retries the student list.
     */
    override fun onRetry(bundle: Bundle?, feature: String?) {
        if (feature == API_FREE_TESTS) {
            if (isTutor()) fetchTutorTestFolders() else fetchStudentTestFolders()
        }
    }

    /**
     * Dropping every pending request keeps callbacks from writing to LiveData after the ViewModel
     * is cleared.
     */
    override fun onCleared() = compositeDisposable.clear()

    companion object {
        private const val API_FREE_TESTS = "API_FREE_TESTS"
        private const val API_ACTION = "API_FREE_TEST_ACTION"
    }
}
