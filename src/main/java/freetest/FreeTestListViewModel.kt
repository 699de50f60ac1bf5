/*
 * Loads free-test folders and free tests page by page for a list screen, with an optional search
 * query and parent folder. fetchFolders and fetchTests share one offset, one hasMore flag and one
 * loading flag. A call made without reset therefore continues from wherever the other kind left
 * the offset. Each fetch posts loading, then the page's items or an error, on its own LiveData,
 * and a full page advances the offset for the next call. Failures also go to handleError, which is
 * delegated to the bound BaseView.
 */
package freetest

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.freeresources.TestFolderListItem
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import common.ApiErrorHandler
import common.Resource
import schedulers.SchedulerProvider

class FreeTestListViewModel @Inject constructor(private val dataManager: DataManager,
                                                private val compositeDisposable: CompositeDisposable, private val schedulerProvider: SchedulerProvider,
                                                private val base: BaseView, application: Application)
    : ViewModel(), ApiErrorHandler by base {

    init {
        base.bindViewModel(this)
    }

    companion object{}

    /**
     * After each full page the offset grows by pageSize, and reset sets it back to 0.
     */
    private var pageSize = 20
    private var pageOffset = 0
    var searchQuery: String? = null
    /**
     * True from the start of a fetch until its result or error arrives.
     */
    var loading = false
    var hasMore: Boolean = false
    var folderId: String? = null
    private var testType: Int? = null
    var allSelected = false

    private val _testsLiveData = MutableLiveData<Resource<ArrayList<TestFolderListItem>>>()
    val testsLiveData: LiveData<Resource<ArrayList<TestFolderListItem>>>
        get() = _testsLiveData

    private val _foldersLiveData = MutableLiveData<Resource<ArrayList<TestFolderListItem>>>()
    val foldersLiveData: LiveData<Resource<ArrayList<TestFolderListItem>>>
        get() = _foldersLiveData

    fun updateTestType(type: Int) {
        testType = type
    }

    /**
     * Sets hasMore back to true, since nothing is known about the next page until it returns.
     */
    fun resetPagination() {
        pageOffset = 0
        hasMore = true
    }

    fun fetchFolders(reset: Boolean) {
        _foldersLiveData.value = Resource.loading()
        loading = true
        if (reset) {
            resetPagination()
        }

        compositeDisposable.add(
            dataManager.getFreeTestFolders(
                dataManager.getAccessToken(),
                searchQuery.orEmpty(),
                pageSize,
                pageOffset,
                folderId,
                1,
                testType
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        loading = false
                        // A full page means more items may follow
                        response.responseData?.testFolderList?.let {
                            // With pageSize 20, a page of 20 moves pageOffset from 0 to 20 and
                            // keeps hasMore true. A page of 7 sets hasMore false and leaves the
                            // offset where it was, and a null list changes neither.
                            if (it.size >= pageSize) {
                                hasMore = true
                                pageOffset += pageSize
                            } else {
                                hasMore = false
                            }
                        }

                        val testFolderList = response.responseData?.testFolderList
                        // A response missing responseData or its list is posted as an error with
                        // no payload, even though the call itself succeeded.
                        if (response.responseData != null && testFolderList != null) {
                            _foldersLiveData.value = Resource.success(testFolderList)
                        } else _foldersLiveData.value = Resource.error(null)
                    }, {
                        // loading is cleared on the error path as well as on success.
                        loading = false
                        _foldersLiveData.value = Resource.error(null)
                        handleError(it as RetrofitException, null, "IMPORT_DIY_BATCH_TEST_API")
                    })
        )

    }

    /**
     * Same flow as fetchFolders, but it queries the test list without the extra filter arguments
     * and posts to testsLiveData.
     */
    fun fetchTests(reset: Boolean) {
        _testsLiveData.value = Resource.loading()
        loading = true
        if (reset) {
            resetPagination()
        }

        compositeDisposable.add(
            dataManager.getFreeTestList(
                dataManager.getAccessToken(),
                searchQuery.orEmpty(),
                pageSize,
                pageOffset,
                folderId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        loading = false
                        response.responseData?.testFolderList?.let {
                            if (it.size >= pageSize) {
                                hasMore = true
                                pageOffset += pageSize
                            } else {
                                hasMore = false
                            }
                        }
                        // As with folders, a null list becomes an error with no payload.
                        _testsLiveData.value = response.responseData?.testFolderList?.let { Resource.success(it) } ?: Resource.error(null)
                    }, {
                        loading = false
                        _testsLiveData.value = Resource.error(null)
                        handleError(it as RetrofitException, null, "IMPORT_TEST_LIST_API")
                    })
        )
    }

}
