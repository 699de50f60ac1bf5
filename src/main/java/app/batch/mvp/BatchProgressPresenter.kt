/*
 * Sends a batch code to the backend and reports the outcome to the view. loadBatchProgress shows
 * loading and posts the code with the stored access token on the I/O scheduler. It delivers the
 * result on the UI scheduler and keeps the subscription in the shared composite disposable. A null
 * message means success.
 */
package app.batch.mvp

import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter

import javax.inject.Inject

import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider

class BatchProgressPresenter<V : BatchProgressView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    BatchProgressPresenterContract<V> {

    override fun loadBatchProgress(batchCode: String) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager
                .postBatchCode(dataManager.getAccessToken(), batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // A view detached before the response arrives gets no callbacks, not even
                    // hideLoading.
                    if (isViewAttached.not()) return@subscribe
                    mvpView.hideLoading()
                    mvpView.onBatchRequestResult(null)
                }, {
                    if (isViewAttached.not()) return@subscribe
                    mvpView.hideLoading()
                    val throwable = it as? RetrofitException
                    // Non-Retrofit errors, or Retrofit errors without a message, fall back to the
                    // generic text.
                    mvpView.onBatchRequestResult(if (throwable?.errorMessage == null) "Some error occurred" else throwable.errorMessage)
                })
        )
    }
}
