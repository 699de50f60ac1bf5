/*
 * Holds the recharge screen's state and runs its network calls for the sms, live and email tabs
 * and a shared header. Screen input such as quantities, duration, amount, coupon, selected type
 * and mode, and tab models lives in plain fields reached through getters and setters. The
 * build*RequestBody methods serialise those fields with Gson only when a submit runs, so the
 * setters must be called before submitForType. Each fetch or submit posts loading to its own
 * LiveData, runs the DataManager call on the io scheduler, and posts success or a generic error on
 * the ui scheduler. Subscriptions are gathered in the injected CompositeDisposable.
 */
package credit.recharge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.credit.RechargeEmailData
import co.valmera.app.data.model.credit.RechargeHeaderData
import co.valmera.app.data.model.credit.RechargeLiveHoursData
import co.valmera.app.data.model.credit.RechargeSmsData
import co.valmera.app.data.model.liveClasses.FetchLiveStreamData
import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel
import co.valmera.app.data.model.sms.SmsDetailsModel
import co.valmera.app.data.model.tabs.StudyMaterialTabModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import com.google.gson.Gson
import common.ApiErrorHandler
import common.Resource
import data.DataManager
import com.google.gson.JsonObject
import e9.isTrue
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * Every member of ApiErrorHandler is delegated to base, which is where handleError calls below end
 * up.
 */
class RechargeViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider, private val base: BaseView
) : ViewModel(), ApiErrorHandler by base {

    private var primaryTab: StudyMaterialTabModel? = null
    private var secondaryTab: StudyMaterialTabModel? = null
    private var tertiaryTab: StudyMaterialTabModel? = null
    /**
     * Defaults to "sms", one of the three keys accepted by submitForType and fetchDetailsForType.
     */
    private var selectedType = "sms"
    private var selectedMode : String? = "sms"
    private var duration : Long = 0
    private var amount : Long = 0
    /**
     * Quantities are nullable and passed as they are into the request models; with Gson's default
     * settings a null field is left out of the resulting JSON.
     */
    private var smsQuantity : Long? = 0
    private var liveQuantity : Long? = 0
    private var emailQuantity : Long? = 0
    private var headerQuantity : Long? = 0
    /**
     * Starts empty and is shared by all three request bodies, so a coupon set on one tab is also
     * sent by the others.
     */
    private var couponCode : String? = ""
    /**
     * Each request has its own LiveData, so a result for one tab does not fire observers of
     * another.
     */
    private val headerLiveData = MutableLiveData<Resource<RechargeHeaderData>>()
    private val smsDetailsLiveData = MutableLiveData<Resource<SmsDetailsModel.SmsDetailsData?>>()
    private val smsPurchaseLiveData = MutableLiveData<Resource<SmsDetailsModel.SmsDetailsData?>>()
    private val liveStreamLiveData = MutableLiveData<Resource<FetchLiveStreamData>>()
    private val smsRechargeLiveData = MutableLiveData<Resource<BaseResponseModel?>>()
    private val emailRechargeLiveData = MutableLiveData<Resource<BaseResponseModel?>>()
    private val liveRechargeLiveData = MutableLiveData<Resource<BaseResponseModel?>>()

    // region COMMON METHODS
    fun submitForType(type: String?) {
        // Unknown or null types fall through and do nothing, so no loading state is posted for
        // them.
        when (type) {
            "sms" -> submitSmsRecharge()
            "live" -> submitLiveRecharge()
            "email" -> submitEmailRecharge()
            else -> {
            }
        }
    }

    fun fetchDetailsForType(type: String?) {
        // "email" loads its details into smsPurchaseLiveData rather than smsDetailsLiveData,
        // keeping the sms and email tabs apart; any other type is ignored.
        when (type) {
            "sms" -> fetchSmsDetails()
            "live" -> fetchLiveStream()
            "email" -> fetchPurchaseDetails()
        }
    }

    fun canShowRecharge(): Boolean {
        // Since && binds tighter than ||, this is true when the user is logged in, or else when
        // both the cached org settings and the user model pass isTrue.
        return (isLoggedIn() || isTrue(dataManager.getCachedOrgSettings()) && isTrue(dataManager.userBaseModel))
    }

    fun getPrimaryTab(): StudyMaterialTabModel? {
        return primaryTab
    }

    fun setPrimaryTab(tab: StudyMaterialTabModel?) {
        primaryTab = tab
    }

    fun getSecondaryTab(): StudyMaterialTabModel? {
        return secondaryTab
    }

    fun setSecondaryTab(tab: StudyMaterialTabModel?) {
        secondaryTab = tab
    }

    fun getTertiaryTab(): StudyMaterialTabModel? {
        return tertiaryTab
    }

    fun setTertiaryTab(tab: StudyMaterialTabModel?) {
        tertiaryTab = tab
    }

    fun getSmsDetailsLiveData(): LiveData<Resource<SmsDetailsModel.SmsDetailsData?>> {
        return smsDetailsLiveData
    }

    fun getLiveStreamLiveData(): LiveData<Resource<FetchLiveStreamData>> {
        return liveStreamLiveData
    }

    fun getSmsRechargeLiveData(): LiveData<Resource<BaseResponseModel?>> {
        return smsRechargeLiveData
    }

    fun getEmailRechargeLiveData(): LiveData<Resource<BaseResponseModel?>> {
        return emailRechargeLiveData
    }

    fun getSmsPurchaseLiveData(): LiveData<Resource<SmsDetailsModel.SmsDetailsData?>> {
        return smsPurchaseLiveData
    }

    fun getLiveRechargeLiveData(): LiveData<Resource<BaseResponseModel?>> {
        return liveRechargeLiveData
    }

    fun getHeaderLiveData(): LiveData<Resource<RechargeHeaderData>> {
        return headerLiveData
    }

    fun getSelectedType(): String {
        return selectedType
    }

    fun setSelectedType(type: String) {
        selectedType = type
    }

    fun getSelectedMode(): String? {
        return selectedMode
    }

    fun setSelectedMode(mode: String?) {
        selectedMode = mode
    }

    fun getDuration(): Long {
        return duration
    }

    fun setDuration(value: Long) {
        duration = value
    }

    fun getAmount(): Long {
        return amount
    }

    fun setAmount(value: Long) {
        amount = value
    }

    fun getSmsQuantity(): Long? {
        return smsQuantity
    }

    fun setSmsQuantity(value: Long?) {
        smsQuantity = value
    }

    fun getEmailQuantity(): Long? {
        return emailQuantity
    }

    fun setEmailQuantity(value: Long?) {
        emailQuantity = value
    }

    fun getLiveQuantity(): Long? {
        return liveQuantity
    }

    fun setLiveQuantity(value: Long?) {
        liveQuantity = value
    }

    /**
     * headerQuantity has no getter here; it is read only by the three request builders.
     */
    fun setHeaderQuantity(value: Long?) {
        headerQuantity = value
    }


    // endregion
    // region SMS TAB
    fun fetchSmsDetails() {
        // Loading is set synchronously before subscribing, so observers see it first; setValue
        // needs the main thread, which is why results return through observeOn(ui).
        smsDetailsLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.getSmsDetails(dataManager.getAccessToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ respone: SmsDetailsModel ->
                    smsDetailsLiveData.setValue(Resource.success(respone.smsDetailsData))
                }) { error: Throwable? ->
                    handleError(error as? RetrofitException)
                    // Every failure ends as the same generic error; handleError gets the error
                    // only when it is a RetrofitException, and null otherwise.
                    smsDetailsLiveData.setValue(Resource.error(Exception("Error Occurred")))
                })
    }

    /**
     * Reads the fields at call time; for example smsQuantity 500, amount 250, duration 0 and
     * coupon "" all go into the body. Arguments are positional, so their order must match
     * RechargeSmsData's constructor.
     */
    fun buildSmsRequestBody(): JsonObject {
        val model = RechargeSmsData(headerQuantity,couponCode,duration,amount,smsQuantity)

        return Gson().toJsonTree(model).asJsonObject
    }

    fun submitSmsRecharge() {
        // A second submit before the first finishes starts another request, and both results are
        // posted to the same LiveData in arrival order.
        smsRechargeLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.postSmsRecharge(dataManager.getAccessToken(), buildSmsRequestBody())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { respone: BaseResponseModel? ->
                        smsRechargeLiveData.setValue(Resource.success(respone))
                    }) { error: Throwable? ->
                    handleError(error as? RetrofitException)
                    smsRechargeLiveData.setValue(Resource.error(Exception("Error Occurred")))
                }
        )
    }

    fun setDurationValue(model: Long?){
        // Has no effect.
    }
    // endregion

    // region LIVE TAB
    fun fetchLiveStream() {
        // Only the data part of the live stream response is published, not the whole response
        // model.
        liveStreamLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.getLiveStreamDetails(dataManager.getAccessToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { liveStreamResponseModel: LiveStreamResponseModel ->
                        liveStreamLiveData.setValue(Resource.success(
                            liveStreamResponseModel.data
                        ))
                    }, { error: Throwable? ->
                        handleError(error as? RetrofitException)
                        liveStreamLiveData.setValue(Resource.error(Exception("Error Occurred")))
                    }
                )
        )
    }

    fun buildLiveRequestBody(): JsonObject {
        // Takes the same values as the sms and email bodies but in a different positional order,
        // with liveQuantity in place of the tab's quantity.
        val model = RechargeLiveHoursData(couponCode,duration,amount,liveQuantity,headerQuantity)
        return Gson().toJsonTree(model).asJsonObject
    }

    fun submitLiveRecharge() {
        // Mirrors submitSmsRecharge, reporting only on liveRechargeLiveData so the sms tab's
        // observers stay untouched.
        liveRechargeLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.postLiveVideoRecharge(dataManager.getAccessToken(), buildLiveRequestBody())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { respone: BaseResponseModel? ->
                        liveRechargeLiveData.setValue(Resource.success(
                            respone
                        ))
                    }, { error: Throwable? ->
                        handleError(error as? RetrofitException)
                        liveRechargeLiveData.setValue(Resource.error(Exception("Error Occurred")))
                    })
        )
    }
    // endregion LIVE TAB

    // region EMAIL TAB
    fun fetchPurchaseDetails() {
        // Publishes the email tab's details as SmsDetailsData, the same type the sms tab uses.
        smsPurchaseLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.getEmailRechargeDetails(dataManager.getAccessToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { respone: SmsDetailsModel ->
                        smsPurchaseLiveData.setValue(Resource.success(respone.smsDetailsData))
                    }
                ) { error: Throwable? ->
                    handleError(error as? RetrofitException)
                    smsPurchaseLiveData.setValue(Resource.error(Exception("Error Occurred")))
                }
        )
    }
    fun getCouponCode(): String? {
        return couponCode
    }
    /**
     * Kept until changed and read by every later request body, so clearing it is up to the caller.
     */
    fun setCouponCode(code: String?) {
        couponCode = code
    }
    fun buildEmailRequestBody(): JsonObject {
        // The email body uses the same positional order as the sms one, with emailQuantity last.
        val model = RechargeEmailData(headerQuantity,couponCode,duration,amount,emailQuantity)
        return Gson().toJsonTree(model).asJsonObject
    }

    /**
     * The email body is posted through postDiyCoins, and the outcome goes to
     * emailRechargeLiveData.
     */
    fun submitEmailRecharge() {
        emailRechargeLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.postDiyCoins(dataManager.getAccessToken(), buildEmailRequestBody())


                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ respone: BaseResponseModel? ->
                    emailRechargeLiveData.setValue(Resource.success(respone))
                }) { error: Throwable? ->
                    handleError(error as? RetrofitException)
                    emailRechargeLiveData.setValue(Resource.error(Exception("Error Occurred")))
                })
    }
    // endregion

    fun fetchRechargeHeader() {
        // fetchDetailsForType does not reach this, so callers invoke it directly; a null header
        // response is published as success with null data.
        headerLiveData.setValue(Resource.loading())
        compositeDisposable.add(dataManager.getRechargeHeader(dataManager.getAccessToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ respone: RechargeHeaderData? ->
                    headerLiveData.setValue(Resource.success(respone))
                }) { error: Throwable? ->
                    handleError(error as? RetrofitException)
                    headerLiveData.setValue(Resource.error(Exception("Error Occurred")))
                })
    }
}
