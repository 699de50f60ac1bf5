/*
 * Loads the premium tutors list and requests a callback on the chosen tutor's number, each through
 * its own LiveData stream. Each stream shows loading, then success or error.
 * setSelectedTutorMobile has to be called before requestCallback, which sends whatever number is
 * stored. When a request fails, its error is kept so that onAuthError can give it to the base
 * view; the ApiErrorHandler calls are delegated to that view.
 */
package cd

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.callnhelp.CallbackRequestData
import co.valmera.app.data.model.callnhelp.PremiumTutorsList
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import common.ApiErrorHandler
import common.Resource
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import v5.ApiError
import javax.inject.Inject

/**
 * Loads the premium tutors' numbers and requests a callback on the one picked; a 401 goes to the
 * base view's error handling, whose Retry sends the request again.
 */
class CallbackRequestViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val baseView: BaseView
) : ViewModel(), ApiErrorHandler by baseView {

    var tutorsList: ArrayList<String> = arrayListOf()
    /**
     * Null until setSelectedTutorMobile is called. If requestCallback runs before that, null is
     * sent as is.
     */
    private var selectedTutorMobile: String? = null
    /**
     * Holds only the latest failure of a callback request. It is not cleared when a later request
     * succeeds, and it is null when the error was not a RetrofitException.
     */
    private var lastError: RetrofitException? = null
    private val tutorsListLiveData = MutableLiveData<Resource<PremiumTutorsList>>()
    private val callbackRequestLiveData = MutableLiveData<Resource<CallbackRequestData?>>()

    fun getDataManager(): DataManager = dataManager

    fun getTutorsListLiveData(): LiveData<Resource<PremiumTutorsList>> = tutorsListLiveData

    fun getCallbackRequestLiveData(): LiveData<Resource<CallbackRequestData?>> = callbackRequestLiveData

    fun setSelectedTutorMobile(mobile: String) {
        selectedTutorMobile = mobile
    }

    /** The first phone number ("+" and digits, spaces allowed) in the support details. */
    fun extractMobileNumber(supportDetails: String?): String? =
        supportDetails?.let { Regex("\\+?\\d[\\d ]{7,}\\d").find(it)?.value }

    fun fetchTutorsList() {
        tutorsListLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getPremiumTutorsList()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ tutorsListLiveData.value = Resource.success(it) },
                    { tutorsListLiveData.value = Resource.error(ApiError(it as? RetrofitException)) })
        )
    }

    /**
     * Sends the stored mobile number. Each call adds a new subscription and does not cancel an
     * earlier one.
     */
    fun requestCallback() {
        callbackRequestLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.requestCallback(selectedTutorMobile)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ callbackRequestLiveData.value = Resource.success(it) }, {
                    // Stored before the error is posted, so an observer that calls onAuthError in
                    // response finds this error.
                    lastError = it as? RetrofitException
                    callbackRequestLiveData.value = Resource.error(ApiError(lastError))
                })
        )
    }

    fun onAuthError(feature: String) {
        // This view model is given to the base view first. Then the kept error is passed with no
        // bundle and the caller's feature; the error may be null if no request has failed yet.
        baseView.bindViewModel(this)
        baseView.handleError(lastError, null, feature)
    }

    /**
     * Ignores the bundle and feature and sends the callback request again, using whichever mobile
     * number is stored at the time.
     */
    override fun onRetry(bundle: Bundle?, feature: String?) = requestCallback()

    /**
     * Disposes both streams' pending calls.
     */
    override fun onCleared() = compositeDisposable.clear()
}
