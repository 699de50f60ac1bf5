package app.zoom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y_2

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException

import data.DataManager
import json.JsonBody
import pu.a_2
import schedulers.SchedulerProvider

class ZoomViewModel(
    val dataManager: DataManager,
    val compositeDisposable: a_2,
    val schedulerProvider: SchedulerProvider,
) : ViewModel() {

    private val responseLiveData = y_2<BaseResponseModel>()
    private val errorLiveData = y_2<String>()

    fun getResponseLiveData(): y_2<BaseResponseModel> {
        return responseLiveData
    }

    fun getErrorLiveData(): y_2<String> {
        return errorLiveData
    }

    /**
     * Disposing here stops pending requests from posting to LiveData after the ViewModel is gone.
     */
    public override fun onCleared() {
        if (compositeDisposable.isDisposed.not()) compositeDisposable.dispose()
        super.onCleared()
    }

    fun postZoomUrl(zoomUrl: String) {
        compositeDisposable.b(
             dataManager
                .updateZoomUrl(dataManager.accessToken, buildZoomRequest(zoomUrl))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    responseLiveData.m(it)
                }, {
                    val throwable = it as? RetrofitException
                    // Errors that are not RetrofitException, or that carry no message, post null,
                    // so observers must accept a null error.
                    errorLiveData.m(throwable?.errorMessage)
                })
        )
    }

    /**
     * Produces a body with the single property zoomUrl, for example {"zoomUrl": "<url>"}.
     */
    fun buildZoomRequest(zoomUrl: String): JsonBody {
        val jsonBody = JsonBody()
        jsonBody.addProperty("zoomUrl", zoomUrl)
        return jsonBody
    }
}
