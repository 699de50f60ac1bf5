/*
 * Drives the bundle purchase screen by building JSON bodies and a GraphQL coupon request, sending
 * them through DataManager on the io scheduler, and reporting results to the attached view on the
 * ui scheduler. createOrder hands the server's order id and status to the view, and verifyPayment
 * later takes an order id with the gateway transaction id to confirm the cart. Every subscription
 * is added to the shared CompositeDisposable, and most handlers recheck isViewAttached because the
 * view can detach while a call is in flight. Failed fetchBundle and verifyPayment calls store
 * their arguments in a Bundle under a tag, which onRetry reads to re-send the same request.
 */
package app.purchase.bundle

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import schedulers.SchedulerProvider

class BundleCoursePresenter<V : BundleCourseView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BundleCourseContract<V> {

    override fun createOrder(
        courseId: HashSet<Int>,
        orderId: String?,
        redemptionId: String?,
        currentAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int
    ) {
        // Without an attached view the method returns before showing a spinner, so no order
        // request is sent.
        if (!isViewAttached) return
        mvpView.showLoading()
        // The access token is read when the call is made, and the body comes from
        // buildCreateOrderBody with the same arguments.
        compositeDisposable.add(dataManager.createCartOrder(dataManager.getAccessToken(), buildCreateOrderBody(courseId, orderId, redemptionId, currentAmount, couponCode, isCouponApplied)).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({ response ->
            if (!isViewAttached) return@subscribe
            mvpView.hideLoading()
            // This local orderId shadows the parameter, so the view receives the id from the
            // response rather than the orderId that was passed in.
            val orderId = response.data.orderId
            val status = response.status
            mvpView.showOrderStatus(orderId, status)
        }, { throwable ->
            if (!isViewAttached) return@subscribe
            mvpView.hideLoading()
            // Only a RetrofitException that has a message reaches showError; any other throwable,
            // or one without a message, just clears the spinner.
            if (throwable is RetrofitException) {
                throwable.errorMessage?.let { message ->
                    mvpView.showError(message)
                }
            }
        }))
    }

    override fun fetchBundle(courseId: String?) {
        mvpView.showLoading()
        compositeDisposable.add(dataManager.getBundleCourses(dataManager.getAccessToken(), courseId).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({ response ->
            if (!isViewAttached) return@subscribe
            mvpView.hideLoading()

            // The handler ends only when errors[0] carries a message, which is shown; a first
            // error without one lets the bundle through. An empty list throws from errors[0].
            if (response?.errors?.let { errors ->
                errors[0].message?.let { message -> mvpView?.showError(message) }
            } != null) {
                return@subscribe
            }
            // keys is null when either the response or its data is null, so a missing payload and
            // an empty one both end in showEmptyBundle.
            val keys = response?.data?.keys
            if (keys == null || keys.isEmpty()) {
                mvpView.hideLoading()
                mvpView.showEmptyBundle()
            } else if (response != null) {
                mvpView.showBundle(response)
            }
        }, { throwable ->
            mvpView.hideLoading()
            // Holds the course id under the tag onRetry reads to retry fetchBundle.
            val bundle = Bundle()
            // courseId can be null here, and that null is stored and later replayed as
            // fetchBundle(null).
            bundle.putSerializable("FETCH_BUNDLE_COURSE", courseId)
            handleError(throwable as? RetrofitException, bundle, "FETCH_BUNDLE_COURSE")
        }))
    }

    /**
     * Copies the ids into a JSON array of numbers in HashSet iteration order, which is not fixed;
     * for example {3, 7} can come out as [3,7] or [7,3].
     */
    fun buildCourseList(courseIds: HashSet<Int>): JsonArray {
        val courseList = JsonArray()
        for (value in courseIds) {
            if (value != null) {
                courseList.add(value)
            }
        }
        return courseList
    }

    fun buildCreateOrderBody(
        courseIds: HashSet<Int>,
        orderId: String?,
        redemptionId: String?,
        currentAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int
    ): JsonObject {
        // Gson adds a null String or Long as a JSON null member rather than leaving the key out of
        // the tree; isCouponApplied goes in as a number flag.
        val body = JsonObject()
        body.add("courseList", buildCourseList(courseIds))
        body.addProperty("redemptionId", redemptionId)
        body.addProperty("currentAmount", currentAmount)
        body.addProperty("couponCode", couponCode)
        body.addProperty("isCouponApplied", isCouponApplied)
        body.addProperty("orderId", orderId)
        return body
    }

    /**
     * The GraphQL text asks for the user's region, language, prices for the given courses, whether
     * the student has any coupon at all (limit 1 is enough for that check), and redeems in the
     * CLAIMED state with their coupon details. The script after the query sets hashCoupon, takes
     * only the first claimed redeem's coupon and id, passes them with the prices to
     * courseOverview, and then copies the redeem id into both data.label and the first coupon when
     * one exists.
     */
    val couponQuery =
        "query (\$token: String!, \$courseIds:[String], \$primaryCourseId: String, \$isBundlingCourse: Boolean) {\n" +
                " withAuth(token:\$token) {\n" +
                "user {\n" +
                "  region\n" +
                "  language\n" +
                "  coursePrice(courseIds: \$courseIds , primaryCourseId:\$primaryCourseId, isBundlingCourse: \$isBundlingCourse){\n" +
                "   id\n" +
                "   handlingFactor\n" +
                "   ifFeeHandledByTutor\n" +
                "   redeemableAmount\n" +
                "   discount\n" +
                "   price\n" +
                "   name\n" +
                "  }\n" +
                "  student{\n" +
                "     hashCoupons : coupons(limit:1,offset: 0){\n" +
                "       id\n" +
                "      }\n" +
                "   }\n" +
                "  redeems(courseIds: \$courseIds, state: CLAIMED){ \n" +
                "    id\n" +
                "   coupon{\n" +
                "     id\n" +
                "     code\n" +
                "     name\n" +
                "     amount\n" +
                "     discountType\n" +
                "     couponType\n" +
                "     maxAmount\n" +
                "     totalLimit\n" +
                "     userLimit\n" +
                "     startDateTime\n" +
                "     endDateTime\n" +
                "     courseIds\n" +
                "     totalRedeem: redeemCount(notInState: REVERSED,isTotalCount: true)\n" +
                "     redeemCount(notInState: REVERSED,isTotalCount: false)\n" +
                "     isApplicableToAllCourses\n" +
                "    }\n" +
                "   }\n" +
                " }}}\n" +
                "mapper<safejs-  \n" +
                "const hashCoupon = data.withAuth.user.student.hashCoupons.length > 0;\n" +
                "const coupon = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? [data.withAuth.user.redeems[0].coupon] : null;\n" +
                "const redeemId = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? data.withAuth.user.redeems[0].id : null;\n" +
                "data = courseOverview(coupon, data.withAuth.user.coursePrice, 0, true, hashCoupon, null, 0, data.withAuth.user.region, data.withAuth.user.language);\n" +
                "if (redeemId) {\n" +
                "data.label.redeemId = redeemId ;\n" +
                "data.coupons[0].coupon.redeemId = redeemId }\n" +
                "-js>\n"

    /**
     * Keys here must match the query's declared variables: token, primaryCourseId,
     * isBundlingCourse and courseIds, the last typed [String], so the Int ids are converted to
     * strings.
     */
    fun buildCouponVariables(courseId: String?, courseIds: HashSet<Int>?): JsonObject {
        val couponVariable = JsonObject()
        couponVariable.addProperty("token", dataManager.getAccessToken())
        couponVariable.addProperty("primaryCourseId", courseId)
        couponVariable.addProperty("isBundlingCourse", true)

        val courseIdArray = JsonArray()
        // The primary id goes first, then the set; for example "12" with {5, 9} gives
        // ["12","5","9"] in set order. The primary id is not removed from the set, so if it is
        // also in courseIds it appears twice, and a null courseId is added as a JSON null.
        courseIdArray.add(courseId)
        courseIds?.forEach {
            if (it != null) {
                courseIdArray.add(it.toString())
            }
        }
        couponVariable.add("courseIds", courseIdArray)
        return couponVariable

    }

    /**
     * Produces the usual GraphQL request shape of a query string plus a variables object; the
     * access token travels inside the variables instead of as a separate argument.
     */
    fun buildCouponRequest(courseId: String?, courseIds: HashSet<Int>?): JsonObject {
        val couponRequest = JsonObject()
        couponRequest.addProperty("query", couponQuery)
        couponRequest.add("variables", buildCouponVariables(courseId, courseIds))
        return couponRequest
    }

    override fun fetchCourseCoupons(courseId: String, courseIds: HashSet<Int>?) {
        if (!isViewAttached) return
        mvpView.showLoading()
        // Unlike the other calls, getCourseCoupons gets no token argument, since the token is
        // already in the request's variables.
        compositeDisposable.add(dataManager.getCourseCoupons(buildCouponRequest(courseId, courseIds)).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui()).subscribe({ response ->
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                // The view gets the coupons unless errors[0] carries a message, which is shown
                // instead; a first error without a message still lets the coupons through.
                if (response?.errors?.let { errors ->
                    errors[0].message?.let { message ->
                        mvpView.showError(message)
                    }
                } == null) {
                    mvpView.showCoupons(response)
                }
            }, { throwable ->
                if (!isViewAttached) return@subscribe
                // A failed coupon fetch only clears the spinner; no message is shown and no retry
                // data is stored.
                mvpView.hideLoading()
            }))
    }

    fun buildPaymentBody(
        orderId: String?,
        transactionId: String,
        amount: Long,
        state: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?
    ): JsonObject {
        // These names are what subscribeCart receives: the gateway transaction id is sent as
        // paymentTransactionId and the amount as totalAmount.
        return JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("state", state)
            addProperty("paymentTransactionId", transactionId)
            addProperty("totalAmount", amount)
            addProperty("isCouponApplied", isCouponApplied)
            addProperty("redemptionId", redemptionId)
            addProperty("couponCode", couponCode)
        }
    }

    override fun verifyPayment(
        orderId: String?,
        razorpayTransactionId: String,
        amount: Long,
        state: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?
    ) {
        mvpView.showLoading()
        // On success the response content is not read; the view is only told the purchase went
        // through.
        compositeDisposable.add(dataManager.subscribeCart(dataManager.getAccessToken(), buildPaymentBody(orderId, razorpayTransactionId, amount, state, isCouponApplied, redemptionId, couponCode)).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({ response ->
            if (!isViewAttached) return@subscribe
            mvpView.hideLoading()
            mvpView.showPurchaseSuccess()
        }, { throwable ->
            if (!isViewAttached) return@subscribe
            mvpView.hideLoading()
            // Every argument is saved so onRetry can replay the exact verification under
            // API_PURCHASE_COURSE.
            val bundle = Bundle()
            // These keys must match the reads in onRetry; renaming one side alone makes a retry
            // send defaults in place of the saved values.
            bundle.putString("PARAM_ORDER_ID", orderId)
            bundle.putString("PARAM_TRANSACTION_ID", razorpayTransactionId)
            bundle.putLong("PARAM_AMOUNT", amount)
            bundle.putString("PARAM_SELECTED_STATE_NAME", state)
            bundle.putInt("PARAM_IS_COUPON_APPLIED", isCouponApplied)
            bundle.putString("PARAM_REDEMPTION_ID", redemptionId)
            bundle.putString("PARAM_COUPON_CODE", couponCode)
            handleError(throwable as? RetrofitException, bundle, "API_PURCHASE_COURSE")
        }))
    }

    // Re-runs the request whose arguments were stored in the bundle under the given tag
    override fun onRetry(bundle: Bundle?, tag: String?) {
        super.onRetry(bundle, tag)
        if (tag == "FETCH_BUNDLE_COURSE") {
            // A missing bundle gives a null courseId, and fetchBundle is still called with it.
            val courseId = bundle?.getSerializable("FETCH_BUNDLE_COURSE") as String?
            fetchBundle(courseId)
        } else if (tag == "API_PURCHASE_COURSE") {
            // A null bundle skips the payment retry entirely, since no saved arguments exist to
            // replay.
            bundle?.let {
                val orderId = it.getString("PARAM_ORDER_ID", "")
                val transactionId = it.getString("PARAM_TRANSACTION_ID", "")
                // getLong and getInt give 0 when the key is absent, so a lost entry replays as
                // amount 0 or isCouponApplied 0.
                val amount = it.getLong("PARAM_AMOUNT")
                val state = it.getString("PARAM_SELECTED_STATE_NAME", "")
                val isCouponApplied = it.getInt("PARAM_IS_COUPON_APPLIED")
                val redemptionId = it.getString("PARAM_REDEMPTION_ID", "")
                val couponCode = it.getString("PARAM_COUPON_CODE", "")
                verifyPayment(
                    orderId,
                    transactionId,
                    amount,
                    state,
                    isCouponApplied,
                    redemptionId,
                    couponCode
                )
            }
        }
    }

    override fun loadOverview() {
        // States come straight from DataManager on the calling thread, with no spinner, scheduler
        // or disposable involved.
        mvpView.showOverviewState(dataManager.getOverviewStates())
    }
}
