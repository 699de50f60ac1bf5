/*
 * Drives checkout and course-admin requests for a CheckoutView. Most public methods follow one
 * pattern: return early if no view is attached, show an indicator, build a JSON body, send it
 * through DataManager with the stored access token, run it on the io scheduler, deliver the result
 * on the ui scheduler, and add the subscription to compositeDisposable. Every result handler
 * checks isViewAttached again, because the view can detach while a request is in flight, then
 * hides the indicator and forwards the result. Order, checkout, gateway and signed-payload
 * failures surface as toasts or payment errors. Admin failures go to handleError with a bundle and
 * request code, and onRetry reads that bundle back to repeat the call.
 */
package app.checkout

import android.os.Bundle
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.bundlerecommendation.CartResponseModel
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadResponse
import co.valmera.app.data.model.videostore.overview.PublishUnpublishResponseModel
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel
import co.valmera.app.data.model.videostore.overview.SubscribeCartResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.lynde.xzgat.R
import e9.ValidationUtils
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * The injected DataManager, SchedulerProvider and CompositeDisposable go to BasePresenter. The
 * methods below reach them as dataManager, schedulerProvider and compositeDisposable, next to
 * isViewAttached and mvpView.
 */
class OrderPresenterImpl<V : CheckoutView> @Inject constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), OrderPresenter<V> {

    /*Methods for saving and purchasing the courses*/
    override fun checkoutCourse(courseId: Int, code: String?, amount: Long?, courseName: String?, isCouponApplied: Int, deliveryAddressId: Int?, installmentId: Int?) {
        // When no view is attached, nothing is sent and no progress appears, so no handler has to
        // hide it later.
        if (!isViewAttached) return;
        mvpView.showProgress()
        // The order body is built with shared set to false and no gateway code, so it carries
        // neither orderId nor paymentType.
        compositeDisposable.add(dataManager.createOrder(dataManager.getAccessToken(), buildPurchaseBody(false, courseId, code, amount, courseName, isCouponApplied, null, deliveryAddressId, installmentId, null))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onCartSuccess(it) }, { onCartError(it) })
        )
    }

    private fun onCartSuccess(cartResponseModel: CartResponseModel) {
        if (!isViewAttached) return;
        mvpView.hideProgress()
        mvpView.onOrderCreated(cartResponseModel.data.orderId, cartResponseModel.data.gatewayOrderId, cartResponseModel.data.gatewayTimeout)
    }

    private fun onCartError(t: Throwable) {
        if (!isViewAttached) return;
        mvpView.hideProgress()
        // The safe cast makes any non-Retrofit failure null. In that case the user sees no toast;
        // only the progress indicator is hidden.
        val apiError = (t as? RetrofitException)
        apiError?.errorMessage?.let { mvpView.showToast(it) }
    }

    override fun purchaseCourse(
        orderId: String,
        razorpayTransactionId: String,
        amount: Long,
        setDefaultState: Boolean,
        selectedState: String,
        selectedStateKey: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?,
        installmentId:Int?,
        selectedInstallments:ArrayList<Int>?
    ) {
        mvpView.showLoading()
        // The order id, transaction id and the other arguments are captured by both lambdas. The
        // error path can then store them for a retry without keeping state in the presenter.
        compositeDisposable.add(dataManager.subscribeCart(
            dataManager.getAccessToken(),
            buildPurchaseParams(
                orderId,
                razorpayTransactionId,
                amount,
                selectedState,
                isCouponApplied,
                redemptionId,
                couponCode,
                installmentId,
                selectedInstallments
            )
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onSubscribeSuccess(setDefaultState, selectedStateKey, selectedState, it) },
                {
                    onPurchaseError(
                        orderId,
                        razorpayTransactionId,
                        amount,
                        setDefaultState,
                        selectedState,
                        selectedStateKey,
                        isCouponApplied,
                        redemptionId,
                        couponCode,
                        it
                    )
                })
        )
    }

    private fun onSubscribeSuccess(
        setDefaultState: Boolean,
        selectedStateKey: String?,
        selectedStateName: String,
        response: SubscribeCartResponseModel
    ) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        // The selected state is saved only when the caller asked for it, and only after the server
        // accepted the purchase, so a failed purchase leaves the stored state unchanged.
        if (setDefaultState)
            dataManager.saveSelectedState(selectedStateKey, selectedStateName)
        // A non-empty showMessage means the purchase is not reported as successful. Its
        // messageText is toasted instead, or nothing is shown when messageText is null.
        // onPurchaseSuccess is called only when showMessage is null or empty.
        if (ValidationUtils.isNotNullOrEmpty(response.subscribeCartDataModel?.showMessage)) {
            response.subscribeCartDataModel?.messageText?.let { mvpView.showToast(it) }
        } else {
            mvpView.onPurchaseSuccess()
        }
    }

    private fun onPurchaseError(
        orderId: String,
        razorpayTransactionId: String,
        amount: Long,
        setDefaultState: Boolean,
        selectedState: String,
        selectedStateKey: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?,
        t: Throwable
    ) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        val bundle = Bundle().apply {
            putString("PARAM_ORDER_ID", orderId)
            putString("PARAM_TRANSACTION_ID", razorpayTransactionId)
            putLong("PARAM_AMOUNT", amount)
            putBoolean("PARAM_SET_DEF", setDefaultState)
            putString("PARAM_SELECTED_STATE_NAME", selectedState)
            putString("PARAM_SELECTED_STATE_KEY", selectedStateKey)
            putInt("PARAM_IS_COUPON_APPLIED", isCouponApplied)
            putString("PARAM_REDEMPTION_ID", redemptionId)
            putString("PARAM_COUPON_CODE", couponCode)
        }
        // This handler retries every failure with no 406 exclusion, unlike the handlers below. The
        // bundle keys must match the reads in the "API_PURCHASE_COURSE" branch of onRetry.
        handleError((t as? RetrofitException), bundle, "API_PURCHASE_COURSE")
    }

    override fun createCartOrder(
        gatewayCode: String?,
        courseId: Int,
        code: String?,
        amount: Long?,
        selectedState: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        courseName: String?,
        installmentId:Int?,
        selectedInstallments:ArrayList<Int>?
    ) {
        // createCartOrder uses showProgress and hideProgress, like the other order flows, while
        // the admin calls below use showLoading and hideLoading.
        if (!isViewAttached) return;
        mvpView.showProgress()
        // buildCheckoutBody differs from buildPurchaseBody: it can add gatewayCode and always
        // sends checkoutPayload 1 and a state key.
        compositeDisposable.add(
            dataManager.createCartOrder(
                dataManager.getAccessToken(),
                buildCheckoutBody(
                    courseId,
                    code,
                    amount,
                    selectedState,
                    isCouponApplied,
                    deliveryAddressId,
                    installmentId,
                    selectedInstallments,
                    gatewayCode,
                    courseName
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onCheckoutSuccess(it) }, {
                    onCheckoutError(it)
                })
        )
    }

    private fun onCheckoutSuccess(cartResponseModel: CartResponseModel) {
        if (!isViewAttached) return;
        mvpView.hideProgress()
        mvpView.onCheckoutDataReceived(cartResponseModel.data)
    }

    private fun onCheckoutError(t: Throwable) {
        if (!isViewAttached) return;
        mvpView.hideProgress()
        val apiError = (t as? RetrofitException)
        apiError?.errorMessage?.let { mvpView.showToast(it) }
    }

    override fun getSignedPayload(
        id: Int,
        code: String?,
        amount: Long?,
        courseName: String?,
        isCouponApplied: Int,
        gatewayCode: String?,
        deliveryAddressId: Int?,
        installmentId:Int?,
        installmentNumbers:ArrayList<Int>?
    ) {
        if (!isViewAttached) return;
        mvpView.showProgress()
        // The body is built with shared set to true, which adds orderId and paymentType on top of
        // the keys checkoutCourse sends.
        compositeDisposable.add(
            dataManager.getSignedPayload(
                dataManager.getAccessToken(),
                buildPurchaseBody(
                    true,
                    id,
                    code,
                    amount,
                    courseName,
                    isCouponApplied,
                    gatewayCode,
                    deliveryAddressId,
                    installmentId,
                    installmentNumbers
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onSignedPayloadSuccess(it) }, {
                    onSignedPayloadError(it)
                })
        )
    }

    private fun onSignedPayloadSuccess(signedPayloadResponse: SignedPayloadResponse) {
        if (!isViewAttached) return;
        mvpView.hideProgress()
        // A response without data becomes a payment error carrying the some_error string. If
        // getViewContext returns null, the message passed is null.
        signedPayloadResponse.data?.let { mvpView.onSignedPayloadReceived(it) } ?: mvpView.onPaymentError(mvpView.getViewContext()?.getString(R.string.some_error))
    }

    private fun onSignedPayloadError(t: Throwable) {
        if (!isViewAttached) return;
        mvpView.hideProgress()
        val apiError = (t as? RetrofitException)
        // Unlike the toast handlers, this always calls onPaymentError, even with a null message
        // when the failure is not a RetrofitException. The view can then leave its payment state.
        mvpView.onPaymentError(apiError?.errorMessage)
    }

    override fun getPaymentGateways(courseId: Int?, couponCode: String?) {
        if (!isViewAttached) return;
        mvpView.showProgress()
        compositeDisposable.add(
            dataManager.getPaymentGateways(dataManager.getAccessToken(), courseId, couponCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onGatewaysSuccess(it) }, {
                    onGatewaysError(it)
                })
        )
    }

    private fun onGatewaysSuccess(gatewaysPayloadResponse: GatewaysPayloadResponse) {
        if (!isViewAttached) return;
        mvpView.hideProgress()
        mvpView.onGatewaysReceived(gatewaysPayloadResponse)
    }

    private fun onGatewaysError(t: Throwable) {
        if (!isViewAttached) return;
        mvpView.hideProgress()
        val apiError = (t as? RetrofitException)
        apiError?.errorMessage?.let { mvpView.showToast(it) }
    }

    override fun updateCourseStatus(courseId: Int, status: Int) {
        if (!isViewAttached) return;
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.updateCourseStatus(
                dataManager.getAccessToken(),
                Params.statusParams(courseId, status)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onPublishSuccess(it) }, {
                    onPublishError(courseId, status, it)
                })
        )
    }

    private fun onPublishSuccess(publishUnpublishResponseModel: PublishUnpublishResponseModel) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        mvpView.showToast(publishUnpublishResponseModel.message)
        // When publishUnpublishModel is null, the let block is skipped and onCourseUpdated is
        // called instead of onPublishStatusUpdated.
        publishUnpublishResponseModel.publishUnpublishModel?.let {
            mvpView.onPublishStatusUpdated(it.isOpenModal)
        } ?: mvpView.onCourseUpdated()
    }

    private fun onPublishError(courseId: Int, status: Int, t: Throwable) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        val apiError = (t as? RetrofitException)
        // A 406 ends the call after hiding loading, with no retry offered. A non-Retrofit failure
        // makes apiError null, and null != 406 is true, so handleError still runs, with a null
        // error.
        if (apiError?.statusCode != 406) {
            val bundle = Bundle().apply {
                putInt("PARAM_COURSE_ID", courseId)
                putInt("PARAM_STATUS", status)
            }
            // The request code must equal the matching branch in onRetry, and the bundle keys must
            // equal what that branch reads; otherwise a retry silently does nothing or replays
            // zeros.
            handleError(apiError, bundle, "API_UPDATE_COURSE_STATUS")
        }
    }

    override fun deleteCourse(courseId: Int) {
        if (!isViewAttached) return;
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.deleteCourse(dataManager.getAccessToken(), courseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onDeleteCourseSuccess(it) }, {
                    onDeleteCourseError(courseId, it)
                })
        )
    }

    private fun onDeleteCourseSuccess(baseResponseModel: BaseResponseModel) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        mvpView.showToast(baseResponseModel.message)
        mvpView.onCourseDeleted()
    }

    private fun onDeleteCourseError(courseId: Int, t: Throwable) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        val apiError = (t as? RetrofitException)
        if (apiError?.statusCode != 406) {
            val bundle = Bundle().apply {
                putInt("PARAM_COURSE_ID", courseId)
            }
            handleError(apiError, bundle, "API_DEL_COURSE")
        }
    }

    override fun updateActiveInstallment(courseId: Int, activeInstallment:Int) {
        if (!isViewAttached) return;
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.updateActiveInstallment(
                dataManager.getAccessToken(),
                Params.installmentParams(courseId, activeInstallment)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onInstallmentSuccess(it) }, {
                    onInstallmentError(courseId, activeInstallment, it)
                })
        )
    }

    private fun onInstallmentSuccess(baseResponseModel: BaseResponseModel) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        mvpView.onInstallmentUpdated(true)
    }

    private fun onInstallmentError(courseId: Int, activeInstallment: Int, t: Throwable) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        val apiError = (t as? RetrofitException)
        if (apiError?.statusCode != 406) {
            val bundle = Bundle().apply {
                putInt("PARAM_COURSE_ID", courseId)
                putInt("PARAM_ACTIVE_INSTALLMENT", activeInstallment)
            }
            handleError(apiError, bundle, "API_UPDATE_INSTALLMENT")
        }
    }

    /**
     * getBatchTabs shows no indicator before the request, but its handlers still call hideLoading.
     */
    override fun getBatchTabs(courseId: Int) {
        if (!isViewAttached) return;
        compositeDisposable.add(
            dataManager.getBatchTabs(dataManager.getAccessToken(), courseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onBatchTabsSuccess(it) }, {
                    onBatchTabsError(courseId, it)
                })
        )
    }

    private fun onBatchTabsSuccess(batchTabsOrderSettings: BatchTabsOrderSettings) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        mvpView.onBatchTabsFetched(batchTabsOrderSettings)
    }

    private fun onBatchTabsError(courseId: Int, t: Throwable) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        val apiError = (t as? RetrofitException)
        if (apiError?.statusCode != 406) {
            val bundle = Bundle().apply {
                putInt("PARAM_COURSE_ID", courseId)
            }
            handleError(apiError, bundle, "API_GET_BATCH_TAB")
        }
    }

    /**
     * This is not an interface override. Its retry path is the API_GET_BATCH_TAB_ORDER branch of
     * onRetry, which passes the stored batch code back in.
     */
    fun fetchBatchTabsOrder(batchCode: String) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getBatchTabSettings(dataManager.getAccessToken(), batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onBatchTabsOrderSuccess(it) }, {
                    onBatchTabsOrderError(batchCode, it)
                })
        )
    }

    private fun onBatchTabsOrderSuccess(batchTabsOrderSettings: BatchTabsOrderSettings) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        mvpView.onBatchTabsOrderFetched(batchTabsOrderSettings)
    }

    private fun onBatchTabsOrderError(batchCode: String, t: Throwable) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        val apiError = (t as? RetrofitException)
        if (apiError?.statusCode != 406) {
            val bundle = Bundle()
            // onRetry reads this key with an empty-string default, so a bundle without it replays
            // the fetch with "".
            bundle.putString("PARAM_BATCH_CODE", batchCode)
            handleError(apiError, bundle, "API_GET_BATCH_TAB_ORDER")
        }
    }

    override fun markCourseFeatured(courseId: Int, status: Int) {
        // No attach check or loading indicator is used here.
        compositeDisposable.add(
            dataManager.markCourseFeatured(dataManager.getAccessToken(), Params.statusParams(courseId, status))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onMarkFeaturedSuccess(it) }, {
                    onMarkFeaturedError(courseId, status, it)
                })
        )
    }

    private fun onMarkFeaturedSuccess(baseResponseModel: BaseResponseModel) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        mvpView.onCourseFeatured(baseResponseModel.message)
    }

    private fun onMarkFeaturedError(courseId: Int, status: Int, t: Throwable) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        val apiError = (t as? RetrofitException)
        if (apiError?.statusCode != 406) {
            val bundle = Bundle().apply {
                putInt("PARAM_COURSE_ID", courseId)
                putInt("PARAM_STATUS", status)
            }
            handleError(apiError, bundle, "API_MARK_FEATURED")
        }
    }

    /**
     * A null bundle or request code means no retry. An unknown code matches no branch and is
     * ignored. Bundle.getInt returns 0 for an absent key, so a branch whose keys were never
     * written replays the call with id 0.
     */
    override fun onRetry(bundle: Bundle?, requestCode: String?) {
        if (bundle == null || requestCode == null) {
            return
        }
        when (requestCode) {
            "API_PURCHASE_COURSE" -> {
                // The empty-string defaults keep these values non-null, as purchaseCourse's String
                // parameters require.
                val razorpayOrderId = bundle.getString("PARAM_ORDER_ID", "")
                val razorpayTransactionId = bundle.getString("PARAM_TRANSACTION_ID", "")
                val amount = bundle.getLong("PARAM_AMOUNT")
                val isDefaultState = bundle.getBoolean("PARAM_SET_DEF")
                val courseName = bundle.getString("PARAM_SELECTED_STATE_NAME", "")
                val selectedStateCode = bundle.getString("PARAM_SELECTED_STATE_KEY")
                val isCouponApplied = bundle.getInt("PARAM_IS_COUPON_APPLIED")
                val redemptionId = bundle.getString("PARAM_REDEMPTION_ID")
                val couponCode = bundle.getString("PARAM_COUPON_CODE")
                purchaseCourse(
                    razorpayOrderId,
                    razorpayTransactionId,
                    amount,
                    isDefaultState,
                    courseName,
                    selectedStateCode,
                    isCouponApplied,
                    redemptionId,
                    couponCode
                )
            }
            "API_UPDATE_COURSE_STATUS" -> {
                val courseId = bundle.getInt("PARAM_COURSE_ID")
                val status = bundle.getInt("PARAM_STATUS")
                updateCourseStatus(courseId, status)
            }
            "API_DEL_COURSE" -> {
                val courseId = bundle.getInt("PARAM_COURSE_ID")
                deleteCourse(courseId)
            }
            "API_GET_BATCH_TAB" -> {
                val courseId = bundle.getInt("PARAM_COURSE_ID")
                getBatchTabs(courseId)
            }
            "API_UPDATE_INSTALLMENT" -> {
                updateActiveInstallment(bundle.getInt("PARAM_COURSE_ID"), bundle.getInt("PARAM_ACTIVE_INSTALLMENT"))
            }
            "API_GET_BATCH_TAB_ORDER" -> {
                val batchCode = bundle.getString("PARAM_BATCH_CODE", "")
                fetchBatchTabsOrder(batchCode)
            }
            "API_MARK_FEATURED" -> {
                val courseId = bundle.getInt("PARAM_COURSE_ID")
                val status = bundle.getInt("PARAM_STATUS")
                markCourseFeatured(courseId, status)
            }
            "API_UPDATE_SHARED_PERM" -> {
                val courseId = bundle.getInt("PARAM_COURSE_ID")
                // The list stored by onSharedPermError with putParcelableArrayList is read back
                // under the same key.
                val sharedPermRequests = bundle.getParcelableArrayList<ResellPermissionModel>("PARAM_SHARED_PERM")
                updateSharedPermissions(courseId, sharedPermRequests!!)
            }
        }
    }

    /**
     * Wraps one course id in a single-element array, for example 42 becomes [42]. Here add
     * resolves to JsonArray's own add(Number).
     */
    fun buildCourseList(courseId: Int): JsonArray {
        return JsonArray().apply {
            add(courseId)
        }
    }

    /**
     * The JsonArray values go through JsonObject's own add(String, JsonElement). Int, Long and
     * String values use the file-level extension, which stores numbers as numbers and turns
     * everything else into strings. courseList, redemptionId, currentAmount, couponCode,
     * isCouponApplied, checkoutPayload and state are always written. gatewayCode,
     * deliveryAddressId and installmentId depend on the ValidationUtils checks.
     */
    fun buildCheckoutBody(
        courseId: Int,
        code: String?,
        amount: Long?,
        selectedState: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        installmentId: Int?,
        selectedToPayInstallments: ArrayList<Int>?,
        gatewayCode: String?,
        maskedCourseName: String?
    ): JsonObject {
        return JsonObject().apply {
            add("courseList", buildCourseList(courseId))
            add("redemptionId", code)
            add("currentAmount", amount)
            add("couponCode", selectedState)
            add("isCouponApplied", isCouponApplied)
            if (ValidationUtils.isNotEmpty(gatewayCode))
                add("gatewayCode", gatewayCode)
            if (ValidationUtils.isNotNull(deliveryAddressId))
                add("deliveryAddressId", deliveryAddressId)
            if (ValidationUtils.isNotNull(installmentId))
                add("installmentId", installmentId)
            selectedToPayInstallments?.let {
                // A non-null empty list still adds "installmentNumbers": [], so an empty list and
                // a null list are not the same to the server.
                add("installmentNumbers", JsonArray().apply {
                    it.forEach { element -> add(element) }
                })
            }
            add("checkoutPayload", 1)
            add("state", maskedCourseName)
        }
    }

    /**
     * This uses the same base keys as buildCheckoutBody but has no gatewayCode, checkoutPayload or
     * state key. installmentNumbers is added exactly when the list is non-null.
     */
    fun buildPurchaseBody(
        shared: Boolean,
        courseId: Int,
        code: String?,
        amount: Long?,
        courseName: String?,
        isCouponApplied: Int,
        gatewayCode: String?,
        deliveryAddressId: Int?,
        installmentId: Int?,
        selectedToPayInstallments: ArrayList<Int>?
    ): JsonObject {
        return JsonObject().apply {
            add("courseList", buildCourseList(courseId))
            add("redemptionId", code)
            add("currentAmount", amount)
            add("couponCode", courseName)
            add("isCouponApplied", isCouponApplied)
            if (ValidationUtils.isNotNull(deliveryAddressId))
                add("deliveryAddressId", deliveryAddressId)
            if (ValidationUtils.isNotNull(installmentId))
                add("installmentId", installmentId)
            selectedToPayInstallments?.let {
                add("installmentNumbers", JsonArray().apply {
                    it.forEach { element -> add(element) }
                })
            }
            // Only the signed-payload path (getSignedPayload) passes shared = true, adding the
            // gateway code as orderId with paymentType "orderId"; checkoutCourse passes false and
            // null.
            if (shared) {
                add("orderId", gatewayCode)
                add("paymentType", "orderId")
            }
        }
    }

    /**
     * The fields are written in a fixed set. redemptionId and couponCode become JSON null when
     * absent, rather than being left out.
     */
    fun buildPurchaseParams(
        razorpayOrderId: String,
        razorpayTransactionId: String,
        amount: Long,
        courseName: String,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?,
        installmentId: Int?,
        selectedInstallments: ArrayList<Int>?
    ): JsonObject {
        return JsonObject().apply {
            add("orderId", razorpayOrderId)
            add("paymentTransactionId", razorpayTransactionId)
            add("totalAmount", amount)
            add("state", courseName)
            add("isCouponApplied", isCouponApplied)
            add("redemptionId", redemptionId)
            add("couponCode", couponCode)
            // Both installment keys are added only when installmentId and selectedInstallments are
            // both non-null. For example, installmentId 3 with a null list adds neither key.
            installmentId?.let{
                selectedInstallments?.let{
                    add("installmentId", installmentId)
                    add("installmentNumbers", JsonArray().apply {
                        selectedInstallments.forEach {
                            add(it)
                        }
                    })
                }
            }
        }
    }

    override fun updateSharedPermissions(id: Int, sharedPermissions: ArrayList<ResellPermissionModel>) {
        if (!isViewAttached) return;
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.updateSharedPermissions(
                dataManager.getAccessToken(),
                id,
                buildSharedPermParams(sharedPermissions)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onSharedPermSuccess(it) }, {
                    onSharedPermError(id, sharedPermissions, it)
                })
        )
    }

    /**
     * Each permission becomes one property, named by its key and holding its status. An empty list
     * yields {}. A repeated key keeps only the last entry, because JsonObject.add replaces an
     * existing member.
     */
    fun buildSharedPermParams(sharedPermModelArrayList: ArrayList<ResellPermissionModel>): JsonObject {
        return JsonObject().apply {
            sharedPermModelArrayList.forEach {
                add(it.key, it.status)
            }
        }
    }

    private fun onSharedPermSuccess(basicApiResponse: BaseResponseModel) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        mvpView.showToast(basicApiResponse.message)
        mvpView.onCourseUpdated()
    }

    private fun onSharedPermError(id: Int, sharedPermModelArrayList: ArrayList<ResellPermissionModel>, e: Throwable) {
        if (!isViewAttached) return;
        mvpView.hideLoading()
        val it = (e as? RetrofitException)
        // A 406 skips the retry path. Any other status, or a failure that is not a
        // RetrofitException, stores the id and the whole permission list so onRetry can resend
        // them unchanged.
        if (it?.statusCode != 406) {
            val bundle = Bundle().apply {
                putInt("PARAM_COURSE_ID", id)
                putParcelableArrayList("PARAM_SHARED_PERM", sharedPermModelArrayList)
            }
            handleError(it, bundle, "API_UPDATE_SHARED_PERM")
        }
    }

    /**
     * The object is named Params, so statusParams and installmentParams can be called as
     * Params.statusParams(...) inside the class and from the class name outside it.
     */
    companion object Params {

        fun statusParams(id: Int, status: Int): JsonObject {
            return JsonObject().apply {
                add("courseId", id)
                add("status", status)
            }
        }

        /**
         * This produces {"courseId": id, "activeInstallmentId": activeInstallmentId} for
         * updateActiveInstallment and its retry.
         */
        fun installmentParams(id: Int, activeInstallmentId:Int): JsonObject {
            return JsonObject().apply {
                add("courseId", id)
                add("activeInstallmentId", activeInstallmentId)
            }
        }
    }

}

/** The bodies built here add strings and numbers by key as plain JSON values (null as JSON null). */
private fun JsonObject.add(property: String, value: Any?) = when (value) {
    is Number -> addProperty(property, value)
    else -> addProperty(property, value as String?)
}
