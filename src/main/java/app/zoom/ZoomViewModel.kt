/*
 * Posts a Zoom URL to the backend and exposes the response or the error through separate LiveData.
 * postZoomUrl wraps the URL in a JSON body and sends it with the stored access token on the I/O
 * scheduler. It publishes the result on the UI scheduler. onCleared disposes the subscription,
 * which lives in the injected composite disposable.
 */
package app.zoom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException

import data.DataManager
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider

class ZoomViewModel(
    val dataManager: DataManager,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider,
) : ViewModel() {

    private val responseLiveData = MutableLiveData<BaseResponseModel>()
    private val errorLiveData = MutableLiveData<String>()

    fun getResponseLiveData(): MutableLiveData<BaseResponseModel> {
        return responseLiveData
    }

    fun getErrorLiveData(): MutableLiveData<String> {
        return errorLiveData
    }

    public override fun onCleared() {
        // Disposing cancels pending requests, so their callbacks stop writing to the LiveData.
        if (compositeDisposable.isDisposed.not()) compositeDisposable.dispose()
        super.onCleared()
    }

    fun postZoomUrl(zoomUrl: String) {
        compositeDisposable.add(
             dataManager
                .updateZoomUrl(dataManager.getAccessToken(), buildZoomRequest(zoomUrl))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    responseLiveData.value = it
                }, {
                    val throwable = it as? RetrofitException
                    // Non-Retrofit errors produce null here, so error observers may receive null.
                    errorLiveData.value = throwable?.errorMessage
                })
        )
    }

    /**
     * Produces a body with a single zoomUrl property holding the given string.
     */
    fun buildZoomRequest(zoomUrl: String): JsonObject {
        val jsonBody = JsonObject()
        jsonBody.addProperty("zoomUrl", zoomUrl)
        return jsonBody
    }
}
