/*
 * Drives the recharge screen. Each public action shows loading, runs a DataManager call for the
 * current org id on the io scheduler, observes on the ui scheduler, and registers the subscription
 * in compositeDisposable. Success and error callbacks do nothing once the view has detached.
 * Otherwise they hide loading and either pass the result to the view or pass the error to
 * handleError under an API name. Recharge arguments are packed into a Bundle so onRetry can
 * rebuild the same call.
 */
package recharge

import android.os.Bundle
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel
import co.valmera.app.data.model.sms.SmsDetailsModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import javax.inject.Inject
import data.DataManager
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider

class RechargePresenter<V : RechargeView> @Inject constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), RechargeMvpPresenter<V> {

    override fun fetchSmsData() {
        mvpView.showLoading()
        // The org id is read each time this runs, so a retry uses whatever value DataManager holds
        // at that moment.
        compositeDisposable.add(dataManager.getSmsDetails(dataManager.getOrgId())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onSmsDataSuccess(it)
                }, {
                    onSmsDataError(it)
                }))
    }

    private fun onSmsDataSuccess(smsDetailsModel: SmsDetailsModel) {
        // Returns before hideLoading as well, so a detached view is never called from this
        // callback.
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        mvpView.showSmsDetails(smsDetailsModel.smsDetailsData)
    }

    private fun onSmsDataError(throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        // A failure that is not a RetrofitException is passed as null. The null bundle means this
        // retry needs no arguments.
        handleError(if (throwable is RetrofitException) throwable else null, null, API_GET_SMS_DATA)
    }

    override fun rechargeLive(paymentId: String, amount: Long, smsUnits: Long) {
        mvpView.showLoading()
        // The JSON body is built before subscribing, from the same three arguments that
        // onRechargeLiveError saves for a retry.
        compositeDisposable.add(dataManager.rechargeLiveCredits(dataManager.getOrgId(), buildRechargeLiveRequest(paymentId, amount, smsUnits))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onRechargeLiveSuccess(it)
                }, {
                    onRechargeLiveError(paymentId, amount, smsUnits, it)
                }))
    }

    private fun onRechargeLiveSuccess(baseResponseModel: BaseResponseModel) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        mvpView.showLiveRechargeSuccess()
    }

    private fun onRechargeLiveError(paymentId: String, amount: Long, smsUnits: Long, throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        // Stores the original arguments under the PARAM_ keys that onRetry reads back, so a retry
        // resends the same paymentId, amount and units.
        val bundle = Bundle()
        bundle.putString(PARAM_PAYMENT_ID, paymentId)
        bundle.putLong(PARAM_AMOUNT, amount)
        bundle.putLong(PARAM_SMS_UNITS, smsUnits)
        handleError(if (throwable is RetrofitException) throwable else null, bundle, API_RECHARGE_LIVE)
    }

    override fun rechargeSms(paymentId: String, amount: Long, smsUnits: Long) {
        mvpView.showLoading()
        compositeDisposable.add(dataManager.rechargeSmsCredits(dataManager.getOrgId(), buildRechargeSmsRequest(paymentId, amount, smsUnits))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onRechargeSmsSuccess(it)
                }, {
                    onRechargeSmsError(paymentId, amount, smsUnits, it)
                }))
    }

    private fun onRechargeSmsSuccess(baseResponseModel: BaseResponseModel) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        mvpView.showSmsRechargeSuccess()
    }

    private fun onRechargeSmsError(paymentId: String, amount: Long, smsUnits: Long, throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        val bundle = Bundle()
        bundle.putString(PARAM_PAYMENT_ID, paymentId)
        bundle.putLong(PARAM_AMOUNT, amount)
        bundle.putLong(PARAM_SMS_UNITS, smsUnits)
        // Mirrors the live error path, but the API_RECHARGE_SMS tag makes onRetry route the retry
        // to rechargeSms.
        handleError(if (throwable is RetrofitException) throwable else null, bundle, API_RECHARGE_SMS)
    }

    override fun fetchLiveData() {
        mvpView.showLoading()
        compositeDisposable.add(dataManager.getLiveStreamDetails(dataManager.getOrgId())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onLiveDataSuccess(it)
                }, {
                    onLiveDataError(it)
                }))
    }

    private fun onLiveDataSuccess(liveStreamResponse: LiveStreamResponseModel) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        mvpView.showLiveStream(liveStreamResponse)
    }

    private fun onLiveDataError(throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        handleError(if (throwable is RetrofitException) throwable else null, null, API_GET_LIVE_DATA)
    }

    /**
     * Dispatches on the API name recorded by the error callbacks, and an unrecognised or null name
     * does nothing. The recharge branches need a non-null bundle holding a payment id and throw
     * otherwise. A missing amount or unit count reads as 0.
     */
    override fun onRetry(bundle: Bundle?, apiName: String?) {
        when (apiName) {
            API_GET_SMS_DATA -> fetchSmsData()
            API_GET_LIVE_DATA -> fetchLiveData()
            API_RECHARGE_LIVE -> {
                val paymentId = bundle!!.getString(PARAM_PAYMENT_ID)
                val amount = bundle.getLong(PARAM_AMOUNT)
                val smsUnits = bundle.getLong(PARAM_SMS_UNITS)
                rechargeLive(paymentId!!, amount, smsUnits)
            }
            API_RECHARGE_SMS -> {
                val paymentId = bundle!!.getString(PARAM_PAYMENT_ID)
                val amount = bundle.getLong(PARAM_AMOUNT)
                val smsUnits = bundle.getLong(PARAM_SMS_UNITS)
                rechargeSms(paymentId!!, amount, smsUnits)
            }
        }
    }

    /**
     * Builds the live recharge body, sending smsUnits under the credits key. Example: ("p1", 500,
     * 20) gives {"paymentId":"p1","totalAmount":500,"credits":20}.
     */
    fun buildRechargeLiveRequest(paymentId: String, amount: Long, smsUnits: Long): JsonObject {
        return JsonObject().apply {
            addProperty("paymentId", paymentId)
            addProperty("totalAmount", amount)
            addProperty("credits", smsUnits)
        }
    }

    /**
     * Same shape as the live body except the unit count goes under rechargedSMS, e.g.
     * {"paymentId":"p1","totalAmount":500,"rechargedSMS":20}.
     */
    fun buildRechargeSmsRequest(paymentId: String, amount: Long, smsUnits: Long): JsonObject {
        return JsonObject().apply {
            addProperty("paymentId", paymentId)
            addProperty("totalAmount", amount)
            addProperty("rechargedSMS", smsUnits)
        }
    }

    /**
     * The API names tag errors and select the branch in onRetry. The PARAM names are the Bundle
     * keys shared between the recharge error callbacks and onRetry.
     */
    companion object {
        private const val API_GET_SMS_DATA = "API_GET_SMS_DATA"
        private const val API_GET_LIVE_DATA = "API_GET_LIVE_DATA"
        private const val API_RECHARGE_LIVE = "API_RECHARGE_LIVE"
        private const val API_RECHARGE_SMS = "API_RECHARGE_SMS"
        private const val PARAM_PAYMENT_ID = "PARAM_PAYMENT_ID"
        private const val PARAM_AMOUNT = "PARAM_AMOUNT"
        private const val PARAM_SMS_UNITS = "PARAM_SMS_UNITS"
    }

}
