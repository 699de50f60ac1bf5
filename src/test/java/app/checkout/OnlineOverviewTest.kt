/*
 * Drives the overview part of OnlineBatchDetailActivity, plus one check on CourseDetailActivity,
 * against BackendStandIn. User 7 is logged in with Maharashtra selected, and course 5 costs 5000.
 * The cases cover adding to the cart, buying now through the cart's order, a claimed coupon
 * lowering the amount, the cart count seen from another screen, and retrying a failed overview
 * load. In these cases a gateway result alone does not mark an order paid; the backend must have
 * received the payment first.
 */
package app.checkout

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import backend.StoreArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class OnlineOverviewTest {

    private val backend = BackendStandIn()
    private val store = backend.store

    @Before
    fun logIn() {
        logIn(backend, 7).setSelectedState("MH", "Maharashtra")
        store.courses[5] = StoreArea.Course(5, "Physics", 5000)
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * The page is given Karnataka as its state, yet the overview shows the selected Maharashtra.
     */
    private fun open(courseId: Int) = Robolectric.buildActivity(OnlineBatchDetailActivity::class.java,
        Intent().putExtra("courseId", "$courseId").putExtra("state", "Karnataka").putExtra("stateKey", "KA")).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun addsToTheCartAndBuysThroughACartOrderThatStaysUnpaidUntilThePaymentIsMade() {
        val activity = open(5)
        waitUntil { activity.text(R.id.tv_overview).isNotEmpty() && activity.text(R.id.tv_gateways).isNotEmpty() }
        assertEquals("Physics: 5000 (Maharashtra)", activity.text(R.id.tv_overview))
        assertEquals("UPI, Card", activity.text(R.id.tv_gateways))

        activity.findViewById<View>(R.id.btn_add_to_cart).performClick()
        waitUntil { activity.text(R.id.tv_overview_message).isNotEmpty() }
        assertEquals("Added to cart: order-1", activity.text(R.id.tv_overview_message))

        activity.findViewById<View>(R.id.btn_buy_now).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Buy now reuses the cart's order-1 and makes no second order.
        assertEquals("order-1", store.orders.values.single().id)
        val pay = shadowOf(activity).nextStartedActivityForResult
        assertEquals("upi-order-1", pay.intent.getStringExtra("PARAM_GATEWAY_ORDER_ID"))
        // After buy now, the message field holds the signed order payload.
        assertEquals(true, activity.text(R.id.tv_overview_message).startsWith("orderId=order-1&amount=5000&courses=5 signed "))

        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, Intent().putExtra("PARAM_TRANSACTION_ID", "pay-1"))
        waitUntil { errorDialog() != null }
        assertEquals("Payment not received", shadowOf(errorDialog()).message.toString())
        assertEquals("CREATED", store.orders["order-1"]!!.status)

        store.pay("pay-1", 5000)
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.text(R.id.tv_overview_message) == "Course purchased" }
        assertEquals("PAID", store.orders["order-1"]!!.status)
        assertEquals(setOf(5), store.purchases[7])
    }

    @Test
    fun aClaimedCouponIsPaidAtTheAmountThePaymentScreenAsks() {
        // Coupon SAVE500 takes 500 off course 5, and user 7 already holds a redemption of it, so
        // the price is 5000 - 500 = 4500.
        store.coupons += StoreArea.Coupon("SAVE500", "Offer", 500, listOf(5))
        store.redemptions += StoreArea.Redemption("red-1", 7, "SAVE500", listOf(5))
        val activity = open(5)
        waitUntil { activity.text(R.id.tv_gateways).isNotEmpty() && activity.text(R.id.tv_price).isNotEmpty() }
        assertEquals("Pay 4500 by UPI, Card", activity.text(R.id.tv_price))
        activity.findViewById<View>(R.id.btn_buy_now).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(4500L, pay.intent.getLongExtra("PARAM_AMOUNT", 0))

        // Here the payment reaches the backend before the gateway result arrives, so the check
        // passes at once without an error dialog. The amount paid is exactly what the payment
        // screen asked for.
        store.pay("pay-1", pay.intent.getLongExtra("PARAM_AMOUNT", 0))
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, Intent().putExtra("PARAM_TRANSACTION_ID", "pay-1"))
        waitUntil { activity.text(R.id.tv_overview_message) == "Course purchased" }
        assertEquals("PAID", store.orders.values.single().status)
    }

    @Test
    fun addToCartPutsTheCourseInTheCart() {
        val activity = open(5)
        waitUntil { activity.text(R.id.tv_gateways).isNotEmpty() }
        activity.findViewById<View>(R.id.btn_add_to_cart).performClick()
        waitUntil { activity.text(R.id.tv_overview_message).isNotEmpty() }
        // A separate screen reads the cart from the backend, so a count of 1 shows that the add
        // reached the server.
        val detail = Robolectric.buildActivity(CourseDetailActivity::class.java, Intent().putExtra("courseId", "5")).setup().get()
        waitUntil { detail.text(R.id.tv_cart_count).isNotEmpty() }
        assertEquals("Items in cart: 1", detail.text(R.id.tv_cart_count))
    }

    @Test
    fun aFailedOverviewIsFetchedAgainOnRetry() {
        // Course 6 does not exist yet, so the overview load fails.
        val activity = open(6)
        waitUntil { errors().any { shadowOf(it).message.toString() == "No such course" } }
        store.courses[6] = StoreArea.Course(6, "Chemistry", 3000)
        // Every open error dialog is confirmed, so each failed load is retried now that course 6
        // exists.
        errors().forEach { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        waitUntil { activity.text(R.id.tv_overview).isNotEmpty() }
        assertEquals("Chemistry: 3000 (Maharashtra)", activity.text(R.id.tv_overview))
    }

    /**
     * ProgressDialog extends AlertDialog, so it is filtered out to keep loading dialogs from
     * counting as errors, and only dialogs still showing are kept.
     */
    private fun errors() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it !is ProgressDialog && it.isShowing }
}
