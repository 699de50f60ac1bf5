/*
 * Runs the course checkout screen. Each request method shows progress, builds a Gson request body,
 * runs a DataManager call on the io scheduler and hands the result, on the ui scheduler, to a
 * handler in the companion object. Those handlers take the presenter as a parameter and return
 * early once the view has detached. Otherwise they hide progress and pass data or an error message
 * to the view. Purchase and overview failures go to handleError with a Bundle of the call's
 * arguments and an API tag, and onRetry reads that Bundle back to repeat the call. Every
 * subscription is added to compositeDisposable, which is passed up to BasePresenter.
 */
package app.checkout

import android.os.Bundle
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.bundlerecommendation.CartResponseModel
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadResponse
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.SubscribeCartResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.lynde.xzgat.R
import e9.ValidationUtils
import javax.inject.Inject
import data.DataManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import schedulers.SchedulerProvider
import java.util.ArrayList

/**
 * V is bounded by OnlineOverviewView, so every handler can call view methods such as showOverview,
 * showCart or onOrderPlaced on mvpView without a cast.
 */
class OnlineOverviewPresenter<V : OnlineOverviewView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /**
     * The handlers reach mvpView and dataManager through the presenter argument rather than this.
     * Each starts with the isViewAttached check, so a response that arrives after the view
     * detaches does nothing, not even hide progress.
     */
    companion object OnlineOverviewPresenterCompanion {

        fun onOverviewSuccess(
            presenter: OnlineOverviewPresenter<*>,
            getOverviewModel: GetOverviewModel
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            // The overview states are read from dataManager when the response arrives, not when
            // the request was made, and are passed to the view next to the overview model.
            presenter.mvpView.showOverview(
                getOverviewModel.overviewModel,
                presenter.dataManager.getOverviewStates()
            )
        }

        fun onOverviewError(
            presenter: OnlineOverviewPresenter<*>,
            courseId: Int,
            throwable: Throwable
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            // The safe cast yields null for any error that is not a RetrofitException, so
            // handleError may receive a null exception together with the bundle.
            val rex = throwable as? RetrofitException
            // Status 406 is not passed on to the error handler
            if (rex?.statusCode == 406) return
            // The course id is the only value onRetry needs to call getOverview again for the same
            // course.
            val data = Bundle()
            data.putInt("PARAM_COURSE_ID", courseId)
            presenter.handleError(rex, data, "API_GET_OVERVIEW")
        }

        fun onCartDataSuccess(presenter: OnlineOverviewPresenter<*>, model: CartResponseModel) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            presenter.mvpView.showCart(model.data)
        }

        fun onCartDataError(presenter: OnlineOverviewPresenter<*>, e: Throwable?) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            val rex = e as? RetrofitException
            // A message is shown only for a RetrofitException whose errorMessage is non-null. Any
            // other failure just hides progress with no feedback. The gateway and cart error
            // handlers below follow the same rule.
            rex?.errorMessage?.let { presenter.mvpView.showMessage(it) }
        }

        fun onGatewaysSuccess(
            presenter: OnlineOverviewPresenter<*>,
            response: GatewaysPayloadResponse
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            presenter.mvpView.showGateways(response)
        }

        fun onGatewaysError(presenter: OnlineOverviewPresenter<*>, e: Throwable?) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            val rex = e as? RetrofitException
            rex?.errorMessage?.let { presenter.mvpView.showMessage(it) }
        }

        fun onSignedPayloadSuccess(
            presenter: OnlineOverviewPresenter<*>,
            response: SignedPayloadResponse
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            // A successful response can still carry null data. That case is turned into the
            // generic some_error string, so showSignedPayload only ever receives non-null data.
            val data = response.data
            if (data != null) {
                presenter.mvpView.showSignedPayload(data)
            } else {
                presenter.mvpView.showError(ValmeraApplication.instance.getString(R.string.some_error))
            }
        }

        fun onSignedPayloadError(presenter: OnlineOverviewPresenter<*>, e: Throwable?) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            val rex = e as? RetrofitException
            // Unlike the other error handlers, this one calls showError even when the throwable is
            // not a RetrofitException or has no message, passing null in that case.
            presenter.mvpView.showError(rex?.errorMessage)
        }

        fun onCartSuccess(presenter: OnlineOverviewPresenter<*>, model: CartResponseModel) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            // The order id, gateway order id and gateway timeout all come from model.data, the
            // same payload shape that onCartDataSuccess passes whole to showCart.
            presenter.mvpView.onOrderPlaced(
                model.data.orderId,
                model.data.gatewayOrderId,
                model.data.gatewayTimeout
            )
        }

        fun onCartError(presenter: OnlineOverviewPresenter<*>, e: Throwable?) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            val rex = e as? RetrofitException
            rex?.errorMessage?.let { presenter.mvpView.showMessage(it) }
        }

        fun onCouponsSuccess(presenter: OnlineOverviewPresenter<*>, model: CourseCouponsModel?) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            // If errors is present, only the first entry is used, and onCouponsLoaded is skipped.
            // For example, errors holding one entry whose message is null gives msg "null", so
            // nothing is shown and no coupons load. A null model, or a model with null errors,
            // goes to onCouponsLoaded unchanged.
            val errors = model?.errors
            if (model != null && errors != null) {
                val msg = errors[0].message ?: "null"
                // The comparison ignores case, so a server message of "NULL" is suppressed the
                // same way as a missing one.
                if (!msg.equals("null", ignoreCase = true)) {
                    presenter.mvpView.showMessage(msg)
                }
            } else {
                presenter.mvpView.onCouponsLoaded(model)
            }
        }

        fun onCouponsError(presenter: OnlineOverviewPresenter<*>, throwable: Throwable) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            // The throwable is not inspected. Every coupon failure shows the same localized
            // something_went_wrong toast.
            presenter.mvpView.showToast(ValmeraApplication.instance.getString(R.string.something_went_wrong))
        }

        /**
         * Saves every subscribeToCourse argument except installmentNumbers and installmentId under
         * the PARAM_ keys that onRetry reads back. A retried purchase is therefore sent without
         * installment fields.
         */
        fun handlePurchaseError(
            presenter: OnlineOverviewPresenter<*>,
            orderId: String,
            razorpayTransactionId: String,
            amount: Long,
            setDefault: Boolean,
            selectedState: String,
            stateKey: String?,
            isCouponApplied: Int,
            redemptionId: String?,
            couponCode: String?,
            throwable: Throwable
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            val data = Bundle()
            data.putString("PARAM_ORDER_ID", orderId)
            data.putString("PARAM_TRANSACTION_ID", razorpayTransactionId)
            data.putLong("PARAM_AMOUNT", amount)
            data.putBoolean("PARAM_SET_DEF", setDefault)
            data.putString("PARAM_SELECTED_STATE_NAME", selectedState)
            // stateKey, redemptionId and couponCode may be null. Bundle keeps the null, and
            // onRetry gets it back from getString without a default.
            data.putString("PARAM_SELECTED_STATE_KEY", stateKey)
            data.putInt("PARAM_IS_COUPON_APPLIED", isCouponApplied)
            data.putString("PARAM_REDEMPTION_ID", redemptionId)
            data.putString("PARAM_COUPON_CODE", couponCode)
            presenter.handleError(throwable as? RetrofitException, data, "API_PURCHASE_COURSE")
        }

        fun onSubscribeSuccess(
            presenter: OnlineOverviewPresenter<*>,
            setDefault: Boolean,
            stateKey: String?,
            selectedState: String,
            model: SubscribeCartResponseModel
        ) {
            if (!presenter.isViewAttached) return
            presenter.mvpView.hideProgress()
            // The selected state is saved as the default only after the server accepts the
            // subscription, and only when the caller asked for it.
            if (setDefault) presenter.dataManager.saveSelectedState(stateKey, selectedState)
            // When the showMessage flag is set, the server's messageText is shown if present and
            // onSubscribeComplete is not called. Only an unset flag completes the flow.
            if (ValidationUtils.isFlagSet(model.subscribeCartDataModel?.showMessage)) {
                model.subscribeCartDataModel?.messageText?.let { presenter.mvpView.showMessage(it) }
            } else {
                presenter.mvpView.onSubscribeComplete()
            }
        }
    }

    // GraphQL query for the course price and claimed coupons, followed by a JS mapper block
    @JvmField
    var couponQuery =
        "query (\$token: String!, \$courseId:String!, \$primaryCourseId: String, \$isBundlingCourse: Boolean) {\n withAuth(token:\$token) {\nuser {\n  region\n  language\n  coursePrice(courseIds: [\$courseId], primaryCourseId: \$primaryCourseId, isBundlingCourse: \$isBundlingCourse){\n   id\n   handlingFactor\n   ifFeeHandledByTutor\n   redeemableAmount\n   discount\n   price\n   name\n  }\n  student{\n     hashCoupons : coupons(limit:1,offset: 0){\n       id\n      }\n   }\n  redeems(courseIds: [\$courseId], state: CLAIMED){ \n    id\n   coupon{\n     id\n     code\n     name\n     amount\n     discountType\n     couponType\n     maxAmount\n     totalLimit\n     userLimit\n     startDateTime\n     endDateTime\n     courseIds\n      totalRedeem: redeemCount(notInState: REVERSED,isTotalCount: true)\n      redeemCount(notInState: REVERSED,isTotalCount: false)\n     isApplicableToAllCourses\n    }\n   }\n }}}\nmapper<safejs-  \nconst hashCoupon = data.withAuth.user.student.hashCoupons.length > 0;\nconst coupon = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? [data.withAuth.user.redeems[0].coupon] : null;\nconst redeemId = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? data.withAuth.user.redeems[0].id : null;\ndata = courseOverview(coupon, data.withAuth.user.coursePrice, 0, true, hashCoupon, null, 0, data.withAuth.user.region, data.withAuth.user.language);\nif (redeemId) {\ndata.label.redeemId = redeemId ;\ndata.coupons[0].coupon.redeemId = redeemId }\n-js>\n"

    /**
     * The keys match the $token, $courseId, $primaryCourseId and $isBundlingCourse variables
     * declared in couponQuery. The id is sent as a string because $courseId is declared String!,
     * the same id also serves as the primary course, and bundling is always false.
     */
    fun buildCouponVariables(courseId: Int): JsonObject {
        return JsonObject().apply {
            addProperty("token", dataManager.getAccessToken())
            addProperty("courseId", courseId.toString())
            addProperty("primaryCourseId", courseId.toString())
            addProperty("isBundlingCourse", false)
        }
    }

    /**
     * Wraps couponQuery and its variables into the query/variables body that getCourseCoupons
     * sends.
     */
    fun buildCouponsRequest(courseId: Int): JsonObject {
        return JsonObject().apply {
            addProperty("query", couponQuery)
            add("variables", buildCouponVariables(courseId))
        }
    }

    /**
     * Every purchase and cart body describes exactly one course, so the list always holds a single
     * element.
     */
    fun buildCourseList(courseId: Int): JsonArray {
        return JsonArray().apply { add(courseId) }
    }

    /**
     * getSignedPayload calls this with isOrder true and submitCartCheckout with false. A null
     * redemptionId, amount or couponCode still adds its key, holding a JSON null, because Gson's
     * addProperty stores JsonNull for a null value.
     */
    fun buildPurchaseRequest(
        isOrder: Boolean,
        courseId: Int,
        redemptionId: String?,
        amount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        orderId: String?,
        deliveryAddressId: Int?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?
    ): JsonObject {
        val payload = JsonObject()
        payload.add("courseList", buildCourseList(courseId))
        payload.addProperty("redemptionId", redemptionId)
        payload.addProperty("currentAmount", amount)
        payload.addProperty("couponCode", couponCode)
        payload.addProperty("isCouponApplied", isCouponApplied)
        // The optional ids are added only when ValidationUtils.isValidId accepts them, so a
        // rejected or null id leaves the key out entirely rather than sending null.
        if (ValidationUtils.isValidId(deliveryAddressId)) {
            payload.addProperty("deliveryAddressId", deliveryAddressId)
        }
        if (ValidationUtils.isValidId(installmentId)) {
            payload.addProperty("installmentId", installmentId)
        }
        // A null list leaves out installmentNumbers, while an empty list still sends an empty
        // array.
        installmentNumbers?.let { nums ->
            val arr = JsonArray()
            for (n in nums) arr.add(n)
            payload.add("installmentNumbers", arr)
        }
        // Only order mode adds orderId and sets paymentType to the literal "orderId".
        // submitCartCheckout passes isOrder false with a null orderId, so neither key appears in
        // its body.
        if (isOrder) {
            payload.addProperty("orderId", orderId)
            payload.addProperty("paymentType", "orderId")
        }
        return payload
    }

    /**
     * Builds the body for submitGatewayCheckout. It has the same base fields as
     * buildPurchaseRequest but no orderId or paymentType, and it adds gatewayCode, a fixed
     * checkoutPayload of 1 and the state.
     */
    fun buildCartRequest(
        courseId: Int,
        redemptionId: String?,
        amount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?,
        gatewayCode: String?,
        state: String?
    ): JsonObject {
        val payload = JsonObject()
        payload.add("courseList", buildCourseList(courseId))
        payload.addProperty("redemptionId", redemptionId)
        payload.addProperty("currentAmount", amount)
        payload.addProperty("couponCode", couponCode)
        payload.addProperty("isCouponApplied", isCouponApplied)
        // gatewayCode is added only when ValidationUtils.isNotEmpty accepts it. state, by
        // contrast, is always added, even when null.
        if (ValidationUtils.isNotEmpty(gatewayCode)) {
            payload.addProperty("gatewayCode", gatewayCode)
        }
        if (ValidationUtils.isValidId(deliveryAddressId)) {
            payload.addProperty("deliveryAddressId", deliveryAddressId)
        }
        if (ValidationUtils.isValidId(installmentId)) {
            payload.addProperty("installmentId", installmentId)
        }
        installmentNumbers?.let { nums ->
            val arr = JsonArray()
            for (n in nums) arr.add(n)
            payload.add("installmentNumbers", arr)
        }
        payload.addProperty("checkoutPayload", 1)
        payload.addProperty("state", state)
        return payload
    }

    /**
     * Builds the body that subscribeToCourse sends, reporting the completed payment's order id,
     * transaction id and total amount.
     */
    fun buildOrderRequest(
        orderId: String?,
        paymentTransactionId: String?,
        totalAmount: Long,
        state: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?,
        installmentNumbers: ArrayList<Int>?,
        installmentId: Int?
    ): JsonObject {
        val payload = JsonObject()
        payload.addProperty("orderId", orderId)
        payload.addProperty("paymentTransactionId", paymentTransactionId)
        payload.addProperty("totalAmount", totalAmount)
        payload.addProperty("state", state)
        payload.addProperty("isCouponApplied", isCouponApplied)
        payload.addProperty("redemptionId", redemptionId)
        payload.addProperty("couponCode", couponCode)
        // Installment data is sent only as a pair. For example, installmentId 3 with null
        // installmentNumbers adds neither key. Retries from onRetry pass null for both, so they
        // never include installment data.
        if (installmentId != null && installmentNumbers != null) {
            payload.addProperty("installmentId", installmentId)
            val arr = JsonArray()
            for (n in installmentNumbers) arr.add(n)
            payload.add("installmentNumbers", arr)
        }
        return payload
    }

    /**
     * Replays a failed purchase from the bundle saved by handlePurchaseError, or a failed overview
     * for its course id. Any other tag is ignored, and so is a null bundle.
     */
    override fun onRetry(data: Bundle?, apiTag: String?) {
        when (apiTag) {
            "API_GET_OVERVIEW" -> data?.let { getOverview(it.getInt("PARAM_COURSE_ID"), false) }
            "API_PURCHASE_COURSE" -> {
                data?.let {
                    // Missing string keys fall back to an empty string for the order id,
                    // transaction id and state name. Missing numeric and boolean keys come back as
                    // 0 or false from the Bundle getters.
                    subscribeToCourse(
                        it.getString("PARAM_ORDER_ID", ""),
                        it.getString("PARAM_TRANSACTION_ID", ""),
                        it.getLong("PARAM_AMOUNT"),
                        it.getBoolean("PARAM_SET_DEF"),
                        it.getString("PARAM_SELECTED_STATE_NAME", ""),
                        it.getString("PARAM_SELECTED_STATE_KEY"),
                        it.getInt("PARAM_IS_COUPON_APPLIED"),
                        it.getString("PARAM_REDEMPTION_ID"),
                        it.getString("PARAM_COUPON_CODE"), null, null
                    )
                }
            }
        }
    }

    /**
     * Calls showProgress without checking isViewAttached, so the caller must have a view attached.
     * onRetry reaches it through the same path.
     */
    fun subscribeToCourse(
        orderId: String,
        razorpayTransactionId: String,
        amount: Long,
        setDefault: Boolean,
        selectedState: String,
        stateKey: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?,
        installmentNumbers: ArrayList<Int>?,
        installmentId: Int?
    ) {
        mvpView.showProgress()
        val req = dataManager.subscribeCart(
            dataManager.getAccessToken(),
            buildOrderRequest(
                orderId,
                razorpayTransactionId,
                amount,
                selectedState,
                isCouponApplied,
                redemptionId,
                couponCode,
                installmentNumbers,
                installmentId
            )
        )
        // The network call runs on the io scheduler and the handlers run on the ui scheduler,
        // where mvpView is touched.
        req.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onSubscribeSuccess(this, setDefault, stateKey, selectedState, it) },
                {
                    // The full argument set is passed so that handleError's retry bundle can
                    // rebuild this call through onRetry.
                    handlePurchaseError(
                        this,
                        orderId,
                        razorpayTransactionId,
                        amount,
                        setDefault,
                        selectedState,
                        stateKey,
                        isCouponApplied,
                        redemptionId,
                        couponCode,
                        it
                    )
                }
            )
            .let { compositeDisposable.add(it) }
    }

    /**
     * Sends a gateway cart order through createCartOrder. On success onCartDataSuccess passes the
     * whole response data to showCart, and on failure only a RetrofitException message is shown.
     */
    fun submitGatewayCheckout(
        gatewayCode: String?,
        courseId: Int,
        redemptionId: String?,
        amount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        state: String?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?
    ) {
        if (!isViewAttached) return
        mvpView.showProgress()
        val req = dataManager.createCartOrder(
            dataManager.getAccessToken(),
            buildCartRequest(
                courseId,
                redemptionId,
                amount,
                couponCode,
                isCouponApplied,
                deliveryAddressId,
                installmentId,
                installmentNumbers,
                gatewayCode,
                state
            )
        )
        req.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onCartDataSuccess(this, it) },
                { onCartDataError(this, it) }
            )
            .let { compositeDisposable.add(it) }
    }

    /**
     * Requests payment gateways for the course and coupon, and the result
     * goes to showGateways.
     */
    fun getPaymentGateways(courseId: Int?, couponCode: String?) {
        // Returns without showing progress when no view is attached, so no request is made.
        if (!isViewAttached) return
        mvpView.showProgress()
        val req = dataManager.getPaymentGateways(
            dataManager.getAccessToken(),
            courseId,
            couponCode
        )
        req.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onGatewaysSuccess(this, it) },
                { onGatewaysError(this, it) }
            )
            .let { compositeDisposable.add(it) }
    }

    /**
     * Fetches course coupons through the GraphQL query, and the result goes
     * to onCouponsLoaded.
     */
    fun getCourseCoupons(courseId: Int) {
        if (!isViewAttached) return
        mvpView.showProgress()
        // This request carries no separate access token, because the token goes inside the query
        // variables built by buildCouponVariables.
        val req = dataManager.getCourseCoupons(buildCouponsRequest(courseId))
        req.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onCouponsSuccess(this, it) },
                { onCouponsError(this, it) }
            )
            .let { compositeDisposable.add(it) }
    }

    /**
     * Requests a signed payload for an existing order. Order mode puts the orderId and paymentType
     * into the body, and a response without data ends as the generic some_error message.
     */
    fun getSignedPayload(
        courseId: Int,
        redemptionId: String?,
        amount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        orderId: String?,
        deliveryAddressId: Int?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?
    ) {
        if (!isViewAttached) return
        mvpView.showProgress()
        val req = dataManager.getSignedPayload(
            dataManager.getAccessToken(),
            buildPurchaseRequest(
                true,
                courseId,
                redemptionId,
                amount,
                couponCode,
                isCouponApplied,
                orderId,
                deliveryAddressId,
                installmentId,
                installmentNumbers
            )
        )
        req.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onSignedPayloadSuccess(this, it) },
                { onSignedPayloadError(this, it) }
            )
            .let { compositeDisposable.add(it) }
    }

    /**
     * Creates a plain order through createOrder without installment numbers or an order id.
     * Success goes to onOrderPlaced with the server's order and gateway details.
     */
    fun submitCartCheckout(
        courseId: Int,
        redemptionId: String?,
        amount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        installmentId: Int?
    ) {
        if (!isViewAttached) return
        mvpView.showProgress()
        val req = dataManager.createOrder(
            dataManager.getAccessToken(),
            buildPurchaseRequest(
                false,
                courseId,
                redemptionId,
                amount,
                couponCode,
                isCouponApplied,
                null,
                deliveryAddressId,
                installmentId,
                null
            )
        )
        req.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onCartSuccess(this, it) },
                { onCartError(this, it) }
            )
            .let { compositeDisposable.add(it) }
    }

    /**
     * Overview errors are reported with the course id in the retry
     * bundle. No attached-view check is made before showing progress.
     */
    fun getOverview(courseId: Int, storeEvent: Boolean) {
        mvpView.showProgress()
        val req = dataManager.getCourseOverview(
            dataManager.getAccessToken(),
            courseId,
            storeEvent
        )
        // The course id is captured here so onOverviewError can put it in the retry bundle. A 406
        // status skips handleError, so no retry is offered for it.
        req.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onOverviewSuccess(this, it) },
                { onOverviewError(this, courseId, it) }
            )
            .let { compositeDisposable.add(it) }
    }
}
