/*
 * Fetches the sharing data on the io scheduler and handles the result on the ui scheduler, hiding
 * the loading shown at the start. Results and errors that arrive after the view detaches are
 * dropped. A null or empty shareLink counts as unavailable, even when a share text came back. Only
 * a RetrofitException is passed to handleError, tagged APP_SHARING_API, so onRetry can match that
 * tag and load again.
 */
package app.sharing

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * Loads what the app is shared with, and shows it, or that sharing is unavailable when the
 * server has no link for it.
 */
class AppSharingPresenter<V : AppSharingView>
@Inject constructor(dataManager: DataManager,
                    schedulerProvider: SchedulerProvider,
                    compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun loadAppSharingData() {
        mvpView.showLoading()
        compositeDisposable.add(
                dataManager.getAppSharingData()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ data ->
                            if (isViewAttached) {
                                mvpView.hideLoading()
                                // The link alone decides availability.
                                if (data.shareLink.isNullOrEmpty()) mvpView.showSharingUnavailable()
                                else mvpView.showAppSharingData(data)
                            }
                        }, { throwable ->
                            if (isViewAttached) {
                                mvpView.hideLoading()
                                // Any other throwable only hides the loading, with no error shown.
                                if (throwable is RetrofitException) handleError(throwable, null, APP_SHARING_API)
                            }
                        })
        )
    }

    override fun onRetry(bundle: Bundle?, feature: String?) {
        // Other tags are ignored.
        if (feature == APP_SHARING_API) loadAppSharingData()
    }

    companion object {
        private const val APP_SHARING_API = "APP_SHARING_API"
    }
}
