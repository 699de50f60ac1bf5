/*
 * Loads the wallet's transaction history page by page and publishes each page, loading state and
 * error as a Resource on one LiveData. fetchTransactions posts a loading state, then requests 20
 * items from the current offset, with start and end dates taken from the selected range. The reply
 * is handled on the ui scheduler. onTransactionsLoaded moves the offset forward and updates
 * hasMore. onTransactionsError passes the failure to baseView's handler and posts an error.
 * setDateRange leaves the offset as it is, so the next fetch after it needs reset=true to start
 * from the first page.
 */
package app.ui.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import data.DataManager
import co.valmera.app.data.model.wallet.TransactionHistory
import co.valmera.app.data.model.wallet.WalletTransactionsResponseModel
import v5.ApiError
import common.ApiErrorHandler
import common.Resource
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import co.valmera.app.utils.AppConstants.DateRange
import schedulers.SchedulerProvider
import app.utils.DateUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class WalletTransactionsViewModel @Inject constructor(
    private val baseView: BaseView,
    private val dataManager: DataManager,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider
) : ViewModel(), ApiErrorHandler by baseView {

    /**
     * The offset of the next page; it only moves forward after a full page and returns to 0 in
     * resetPagination.
     */
    var offset = 0
    private var hasMore = true
    private var loading = true
    private var dateRange = DateRange.MONTH
    private val transactionsLiveData = MutableLiveData<Resource<ArrayList<TransactionHistory>>>()

    fun formatDateFromRange(dateRange: DateRange?): String? {
        // Start of the range: current time minus the range's length in ms
        val startTimeInMs = System.currentTimeMillis() - dateRange?.value!!.toLong()
        return DateUtils.formatMillis(startTimeInMs, "yyyy-MM-dd")
    }

    private fun onTransactionsLoaded(model: WalletTransactionsResponseModel) {
        this.loading = false
        // If the history is null, the offset and hasMore stay as they were, but a success holding
        // null is still posted.
        model.data.transactionHistory?.let { data ->
            // A full page means there may be more to load
            if (data.size >= 20) {
                this.hasMore = true
                offset += 20
            } else {
                this.hasMore = false
            }
        }
        transactionsLiveData.setValue(Resource.success(model.data.transactionHistory))


    }

    private fun onTransactionsError(throwable: Throwable?) {
        this.loading = false
        // An error that is not a RetrofitException reaches the handler and ApiError as null.
        this.handleError(
            throwable as? RetrofitException
        )
        transactionsLiveData.setValue(
            Resource.error(
                apiError = ApiError(throwable as? RetrofitException)
            )
        )
    }

    fun getHasMore(): Boolean {
        return hasMore
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun resetPagination() {

        this.offset = 0
        this.hasMore = true
    }

    fun getEndDateRange(): DateRange {
        // Every range except YESTERDAY ends at today, so YESTERDAY alone both starts and ends
        // yesterday.
        return if (dateRange != DateRange.YESTERDAY) DateRange.TODAY else DateRange.YESTERDAY
    }

    fun getDateRange() = this.dateRange

    fun getTransactionsLiveData(): LiveData<Resource<ArrayList<TransactionHistory>>> {
        return transactionsLiveData
    }

    fun fetchTransactions(reset: Boolean) {
        this.loading = true
        if (reset) {
            this.resetPagination()
        }
        transactionsLiveData.setValue(Resource.loading())
        this.compositeDisposable.add(
            dataManager.getWalletTransactions(
                dataManager.getAccessToken(),
                20,
                this.offset,
                formatDateFromRange(this.dateRange),
                formatDateFromRange(this.getEndDateRange())
            ).subscribeOn(
                this.schedulerProvider.io()
            ).observeOn(
                this.schedulerProvider.ui()
            ).subscribe(
                { t: WalletTransactionsResponseModel -> onTransactionsLoaded(t) },
                { t: Throwable? -> onTransactionsError(t) }
            )
        )
    }

    fun setDateRange(dateRange: DateRange) {
        this.dateRange = dateRange
    }

    companion object
}
