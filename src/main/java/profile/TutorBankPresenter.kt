/*
 * loadBankDetails shows the loader and fetches the details with the stored access token. On the UI
 * scheduler it hides the loader, then passes the data or the error to the view. A retry for
 * API_BANK_DETAILS raised from that error calls loadBankDetails again.
 */
package profile

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import data.DataManager
import app.bank.contract.TutorBankView
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * Loads the tutor's bank details for the profile screen.
 */
class TutorBankPresenter<V : TutorBankView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun loadBankDetails() {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getTutorBankDetails(dataManager.getAccessToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    // A response without data only hides the loader; the view gets no other call.
                    response.data?.let { mvpView.showBankDetails(it) }
                }, { throwable ->
                    if (!isViewAttached) return@subscribe
                    mvpView.hideLoading()
                    // No retry bundle is needed because the request takes nothing but the token,
                    // which is read again on retry.
                    handleError(throwable as? RetrofitException, null, API_BANK_DETAILS)
                })
        )
    }

    override fun onRetry(bundle: Bundle?, feature: String?) {
        if (feature == API_BANK_DETAILS) loadBankDetails()
    }

    companion object {
        const val API_BANK_DETAILS = "API_BANK_DETAILS"
    }
}
