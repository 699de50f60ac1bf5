/*
 * Drives a wallet screen: it loads the balance, starts a recharge paid either from the wallet or
 * through a payment gateway, and polls an order's status until it settles. Each operation has a
 * MutableLiveData exposed as read-only LiveData, which is set to loading first and then to success
 * or error. Balance and recharge calls are RxJava streams run on the io scheduler, observed on the
 * ui scheduler and held in compositeDisposable, while polling runs as a coroutine on the main
 * dispatcher. Errors from the balance and gateway calls go to the injected BaseView, and onCleared
 * stops both the disposables and the coroutine job.
 */
package app.ui.wallet

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.bundlerecommendation.CartResponseModel
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.wallet.WalletBalanceModel
import co.valmera.app.data.model.wallet.WalletBalanceResponseModel
import co.valmera.app.data.model.wallet.WalletOrderStatus
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import co.valmera.app.utils.AppConstants
import e9.ValidationUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonObject
import v5.ApiError
import common.ApiErrorHandler
import common.Resource
import schedulers.SchedulerProvider

class WalletViewModel @Inject constructor(
    private val base: BaseView,
    val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider
) : ViewModel(), ApiErrorHandler {
    private val viewModelJob = SupervisorJob()
    /**
     * This private property shadows the lifecycle library's viewModelScope extension, so launches
     * here use viewModelJob. Because that job is a SupervisorJob, a failing child does not cancel
     * the scope, and cancelling the job in onCleared ends any polling loop.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val _walletBalanceLiveData = MutableLiveData<Resource<WalletBalanceModel>>()
    val walletBalanceLiveData: LiveData<Resource<WalletBalanceModel>> get() = _walletBalanceLiveData

    private val _cartLiveData = MutableLiveData<Resource<Pair<Long, DataCart>>>()
    val cartLiveData: LiveData<Resource<Pair<Long, DataCart>>> get() = _cartLiveData

    private val _orderStatusLiveData = MutableLiveData<Resource<WalletOrderStatus>>()
    val orderStatusLiveData: LiveData<Resource<WalletOrderStatus>> get() = _orderStatusLiveData

    /**
     * The share of the polling timeout used so far, as a percentage from 0 to 100.
     */
    private val _progressLiveData = MutableLiveData<Int>()
    val progressLiveData: LiveData<Int> get() = _progressLiveData

    private val _addMoneyResultLiveData = MutableLiveData<Resource<BaseResponseModel>>()
    val addMoneyResultLiveData: LiveData<Resource<BaseResponseModel>> get() = _addMoneyResultLiveData

    private fun onWalletBalanceSuccess(walletBalanceResponseModel: WalletBalanceResponseModel) {
        _walletBalanceLiveData.postValue(Resource.success(walletBalanceResponseModel.walletBalanceModel))
    }

    /**
     * The safe cast yields null for any non-Retrofit throwable, and that null is passed to both
     * handleError and ApiError.
     */
    private fun onWalletBalanceError(error: Throwable) {
        handleError(error as? RetrofitException)
        _walletBalanceLiveData.postValue(Resource.error(ApiError(error as? RetrofitException)))
    }

    private fun onAddMoneySuccess(response: BaseResponseModel) {
        _addMoneyResultLiveData.value = Resource.success(response)
    }

    /**
     * The throwable is not used: the error resource carries null, and handleError is not called
     * here.
     */
    private fun onAddMoneyError(error: Throwable) {
        _addMoneyResultLiveData.value = Resource.error(null)
    }

    /**
     * Pairs the unit count computed in rechargeWithGateway with the cart data, so observers
     * receive both.
     */
    private fun onCartSuccess(rechargeAmount: Long, response: CartResponseModel) {
        _cartLiveData.postValue(Resource.success(Pair(rechargeAmount, response.data)))
    }


    private fun onCartError(error: Throwable) {
        handleError(error as? RetrofitException)
        _cartLiveData.postValue(Resource.error(ApiError(error as? RetrofitException)))
    }


    /**
     * Sets loading synchronously, then asks the server about the order every 10 seconds for up to
     * 120 seconds. A PENDING status keeps polling and updates progress. Any other status posts
     * success and stops. A thrown exception, an unsuccessful response or a null body posts an
     * error and stops.
     */
    fun pollOrderStatus(orderId: String) {
        _orderStatusLiveData.value = Resource.loading()
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            val timeout = 120 * 1000L
            var status: WalletOrderStatus? = null
            var done = false
            while (System.currentTimeMillis() - startTime < timeout && !done) {
                // The request runs on the IO dispatcher; any Exception it throws becomes null,
                // which the check below treats as an error.
                val response = try {
                    withContext(Dispatchers.IO) {
                        dataManager.getOrderStatus(dataManager.getAccessToken(), orderId)
                    }
                } catch (e: Exception) {
                    null
                }
                if (response != null && response.isSuccessful && response.body() != null) {
                    status = response.body()?.data
                    // The match is exact and case-sensitive. A null status object or null status
                    // field counts as not pending, so polling ends with a success that may hold
                    // null.
                    if (status?.status?.equals(AppConstants.OrderStatus.PENDING.value) == true) {
                        // Continue polling
                        updateProgress(startTime, timeout)
                    } else {
                        _orderStatusLiveData.value = Resource.success(status)
                        done = true
                    }
                } else {
                    _orderStatusLiveData.value = Resource.error(Exception("Error Occurred"))
                    done = true
                }
                // The wait is skipped once done, so a finished poll exits at once. With 10 s
                // between requests, at most 12 requests fit in the 120 s window.
                if (!done) delay(10 * 1000L) // Wait 10 seconds
            }
            // A timeout posts success, not an error. The status it carries is the last PENDING
            // one, so observers must check the status themselves.
            if (!done) {
                // Timed out
                _orderStatusLiveData.value = Resource.success(status)
            }
        }
    }

    private fun updateProgress(startTime: Long, timeout: Long) {
        val elapsed = System.currentTimeMillis() - startTime
        // Example: 30000 ms elapsed of a 120000 ms timeout gives 0.25 × 100 = 25; coerceIn keeps
        // the result between 0 and 100.
        val progress = ((elapsed.toFloat() / timeout) * 100).toInt().coerceIn(0, 100)
        _progressLiveData.postValue(progress)
    }


    /**
     * Sets loading, sends a wallet-paid recharge built from these values, and reports the outcome
     * only through addMoneyResultLiveData.
     */
    fun rechargeWithWallet(amount: Long, unitsRecharged: Long, channel: Int, coinsRedeemed: Long, coinsDiscount: Long?) {
        _addMoneyResultLiveData.value = Resource.loading()
        val wallet = buildWalletRequest(amount, unitsRecharged, channel, coinsRedeemed, coinsDiscount)
        compositeDisposable.add(dataManager.rechargeWithWallet(dataManager.getAccessToken(), wallet)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                onAddMoneySuccess(it)
            }, {
                onAddMoneyError(it)
            }))
    }

    fun rechargeWithGateway(rechargeAmount: Double, systemAmount: Double) {
        // The Long returned by roundOff(systemAmount, 2) becomes both the request's amount and the
        // first element of the cart pair.
        val units = ValidationUtils.roundOff(systemAmount,2)
        _cartLiveData.value = Resource.loading()
        val request = buildGatewayRequest(rechargeAmount, units, systemAmount)
        compositeDisposable.add(dataManager.rechargeWithGateway(dataManager.getAccessToken(),request)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                onCartSuccess(units, it)
            }, {
                onCartError(it)
            }))
    }

    /**
     * Field mapping: rechargeAmount goes to availableCredits, the rounded units go to amount, and
     * the raw systemAmount goes to unitsRecharged. The channel is always 1.
     */
    private fun buildGatewayRequest(rechargeAmount: Double,
                                    units: Long,
                                    systemAmount: Double): JsonObject {
        return JsonObject().apply {
            addProperty("availableCredits", rechargeAmount)
            addProperty("channel", 1)
            addProperty("amount", units)
            addProperty("unitsRecharged", systemAmount)
            addProperty("gatewayCode", AppConstants.GatewayCode.RAZORPAY.value)
        }
    }

    /**
     * A null coinsDiscount is stored by Gson's addProperty as a JSON null. The state and returnUrl
     * fields are always the text "N/A".
     */
    private fun buildWalletRequest(amount: Long, unitsRecharged: Long, channel: Int, coinsRedeemed: Long, coinsDiscount: Long?): JsonObject {
        return JsonObject().apply {
            addProperty("amount", amount)
            addProperty("channel", channel)
            addProperty("state", "N/A")
            addProperty("returnUrl", "N/A")
            addProperty("coinsRedeemed", coinsRedeemed)
            addProperty("coinsDiscount", coinsDiscount)
            addProperty("unitsRecharged", unitsRecharged)
            addProperty("gatewayCode", AppConstants.GatewayCode.WALLET.value)
        }
    }


    /**
     * Loading is set before subscribing, so observers see loading and then one success or one
     * error.
     */
    fun fetchWalletBalance(){
        _walletBalanceLiveData.value = Resource.loading()
        compositeDisposable.add(dataManager.getWalletBalance(dataManager.getAccessToken())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                onWalletBalanceSuccess(it)
            }, {
                onWalletBalanceError(it)
            }))
    }

    /**
     * Both ApiErrorHandler callbacks are passed unchanged to the injected BaseView.
     */
    override fun onRetry(savedInstanceState: Bundle?, apiTag: String?) {
        base.onRetry(savedInstanceState, apiTag)
    }

    override fun handleError(currentException: RetrofitException?, savedInstanceState: Bundle?, apiTag: String?) {
        base.handleError(currentException, savedInstanceState, apiTag)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels in-flight Rx calls. After this, any add to compositeDisposable
        // disposes the new subscription at once, so the view model cannot start new requests.
        this.compositeDisposable.dispose()
        viewModelJob.cancel()
    }
}
