package counsellingmvp

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import data.DataManager
import app.counselling.CounsellingView
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * Loads the counselling that the organisation offers the user.
 */
class CounsellingPresenter<V : CounsellingView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun loadCounselling() {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getCounselling(dataManager.getAccessToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    mvpView.showCounselling(response)
                }, { throwable ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    handleError(throwable as? RetrofitException, null, API_COUNSELLING)
                })
        )
    }

    override fun onRetry(bundle: Bundle?, feature: String?) {
        if (feature == API_COUNSELLING) loadCounselling()
    }

    companion object {
        const val API_COUNSELLING = "API_COUNSELLING"
    }
}
