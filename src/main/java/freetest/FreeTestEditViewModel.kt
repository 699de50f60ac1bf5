/*
 * Holds the settings of a free test or test folder being added or edited, sends them to the
 * backend, and renames test folders. The screen sets parentFolderId, attemptsText and the start
 * and end times, then calls saveTest or editTest. Both build the same JSON body from those fields
 * and the chosen item, and differ only in the API call and the LiveData they post to. Each request
 * posts loading, then success with the response or an error, on the UI scheduler. Failures also go
 * to handleError, which this class delegates to the bound BaseView.
 */
package freetest

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.freeresources.TestFolderListItem
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import co.valmera.app.utils.AppConstants
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import common.ApiErrorHandler
import common.Resource
import schedulers.SchedulerProvider
import e9.ValidationUtils

class FreeTestEditViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider, private val base: BaseView, application: Application
)
    : ViewModel(), ApiErrorHandler by base {

    /**
     * Binds this view model to the base view that also acts as its ApiErrorHandler.
     */
    init {
        base.bindViewModel(this)
    }

    companion object{}

    var parentFolderId: String? = null
    var enabled: Boolean = false
    /**
     * -1 means unset and keeps the time out of the request, while null is treated apart from -1
     * and is sent; only the update methods change these values.
     */
    var startTime: Long? = -1
        private set
    var endTime: Long? = -1
        private set
    /**
     * Read by buildRequest: digits give a count, while "unlimited" in any case or an empty string
     * gives -1.
     */
    var attemptsText: String = ""

    private val _saveLiveData = MutableLiveData<Resource<BaseResponseModel>>()
    val saveLiveData: LiveData<Resource<BaseResponseModel>>
        get() = _saveLiveData

    private val _editLiveData = MutableLiveData<Resource<BaseResponseModel>>()
    val editLiveData: LiveData<Resource<BaseResponseModel>>
        get() = _editLiveData

    private val _renameLiveData = MutableLiveData<Resource<BaseResponseModel>>()
    val renameLiveData: LiveData<Resource<BaseResponseModel>>
        get() = _renameLiveData

    fun updateStartTime(time: Long) {
        startTime = time
    }

    fun updateEndTime(time: Long) {
        endTime = time
    }

    fun saveTest(testFolderListItem: TestFolderListItem) {
        _saveLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.saveFreeTest(dataManager.getAccessToken(), buildRequest(testFolderListItem))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        _saveLiveData.value = Resource.success(response)
                    }, {
                        // The error posts with no payload; the failure itself goes only to
                        // handleError under this tag.
                        _saveLiveData.value = Resource.error(null)
                        handleError(it as RetrofitException, null, "SAVE_FREE_TEST_API")
                    })
        )
    }

    fun editTest(testFolderListItem: TestFolderListItem) {
        _editLiveData.value = Resource.loading()
        // Sends the same body as saveTest, with the item's id as the target of the edit.
        compositeDisposable.add(
            dataManager.editFreeTest(dataManager.getAccessToken(), testFolderListItem.id, buildRequest(testFolderListItem))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        _editLiveData.value = Resource.success(response)
                    }, {
                        _editLiveData.value = Resource.error(null)
                        handleError(it as RetrofitException, null, "EDIT_FREE_TEST_API")
                    })
        )
    }

    /**
     * Renames the free-test folder [folderId] to [name]; a name the backend refuses comes back
     * through the base view with its message.
     */
    fun renameFolder(folderId: String?, name: String) {
        _renameLiveData.value = Resource.loading()
        // The request body carries only the new name.
        val body = JsonObject().apply { addProperty("name", name) }
        compositeDisposable.add(
            dataManager.renameFreeTestFolder(dataManager.getAccessToken(), folderId, body)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ _renameLiveData.value = Resource.success(it) }, {
                    _renameLiveData.value = Resource.error(null)
                    handleError(it as RetrofitException, null, "RENAME_FREE_TEST_FOLDER_API")
                })
        )
    }

    private fun buildRequest(testFolderListItem: TestFolderListItem): JsonObject {
        val jsonBody = JsonObject()
        // Gson's addProperty writes a null parentFolderId as JSON null.
        jsonBody.addProperty("parentFolderId", parentFolderId)
        // TB_CMS tests send AttendanceStatus.YES.value whatever was typed; others parse
        // attemptsText, so "3" sends 3 while "Unlimited" or "" sends -1. Any other non-numeric
        // text makes toInt throw NumberFormatException.
        jsonBody.addProperty(
            "noOfAttempts",
            if (testFolderListItem.typeOfTest == AppConstants.TestType.TB_CMS.value) AppConstants.AttendanceStatus.YES.value
            else
                if (!attemptsText.equals("unlimited", true) && attemptsText.isNotEmpty()) attemptsText.toInt() else -1
        )
        // -1 marks an unset time
        if (startTime == null || startTime != -1L)
            // A null time passes this check and Gson writes it as JSON null, so startTime -1 omits
            // epochStartTime while null sends "epochStartTime": null.
            jsonBody.addProperty("epochStartTime", startTime)

        if (endTime == null || endTime != -1L)
            jsonBody.addProperty("epochEndTime", endTime)

        val testIds = JsonArray()
        // An id that fails the check leaves the array empty rather than holding a blank id.
        if (ValidationUtils.isValidText(testFolderListItem.id)) testIds.add(testFolderListItem.id)

        // A type of "folder" in any letter case puts the id under folderIds; any other type puts
        // it under testIds.
        if (testFolderListItem.type.equals("folder", true)) jsonBody.add("folderIds", testIds)
        else
            jsonBody.add("testIds", testIds)
        return jsonBody
    }

}
