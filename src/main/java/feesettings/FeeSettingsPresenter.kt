/*
 * Fetches the tutor's fee settings on the io scheduler and hands them to the view on the ui
 * scheduler, clearing the loading state on both success and failure. A failure goes to handleError
 * tagged API_FEE_SETTINGS. onRetry runs the fetch again only for that tag, so the tag is what
 * links a failed request to its retry.
 */
package feesettings

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import data.DataManager
import fees.FeeSettingsView
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * Loads the tutor's fee settings for the fee-settings screen.
 */
class FeeSettingsPresenter<V : FeeSettingsView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun loadFeeSettings() {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getFeeSettings(dataManager.getAccessToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) return@subscribe
                    // This runs only while a view is attached, so a result that arrives after
                    // detach is dropped without touching mvpView.
                    mvpView.hideLoading()
                    mvpView.showFeeSettings(response)
                }, { throwable ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    // The cast passes null for errors that are not RetrofitException, and the
                    // feature tag is what onRetry compares against.
                    handleError(throwable as? RetrofitException, null, API_FEE_SETTINGS)
                })
        )
    }

    override fun onRetry(bundle: Bundle?, feature: String?) {
        if (feature == API_FEE_SETTINGS) loadFeeSettings()
    }

    companion object {
        const val API_FEE_SETTINGS = "API_FEE_SETTINGS"
    }
}
