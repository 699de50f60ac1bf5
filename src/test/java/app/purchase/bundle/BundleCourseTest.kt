package app.purchase.bundle

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import backend.BackendStandIn
import backend.StoreArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.recommendcourse.RecommendBundleCourseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class BundleCourseTest {

    private val backend = BackendStandIn()
    /**
     * This refers to the backend's own store, so changes made here are what the app's requests
     * see.
     */
    private val store = backend.store

    @Before
    fun logIn() {
        // The state chosen in the returned preferences is what the screen's state line shows.
        logIn(backend, 7).setSelectedState("KA", "Karnataka")
        store.courses[5] = StoreArea.Course(5, "Physics", 3000, bundle = listOf(6))
        store.courses[6] = StoreArea.Course(6, "Chemistry", 2000)
        store.coupons += StoreArea.Coupon("SAVE500", "Bundle offer", 500, listOf(5))
        // The redemption links the coupon to user 7 and course 5, which is how the coupon reaches
        // the displayed price.
        store.redemptions += StoreArea.Redemption("red-1", 7, "SAVE500", listOf(5))
    }

    @After
    fun stopBackend() = backend.close()

    private fun open() = Robolectric.buildActivity(RecommendBundleCourseActivity::class.java,
        Intent().putExtra("courseId", "5")).setup().get()

    private fun RecommendBundleCourseActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun buysTheBundleWithItsClaimedCouponOnceThePaymentIsMade() {
        val activity = open()
        waitUntil { activity.text(R.id.tv_price).isNotEmpty() }
        assertEquals("Physics: 3000\nChemistry: 2000", activity.text(R.id.tv_bundle))
        // The bundle total 3000 + 2000 = 5000, less the 500 coupon, gives 4500.
        assertEquals("Price: 4500, coupon: SAVE500", activity.text(R.id.tv_price))
        assertEquals("State: Karnataka", activity.text(R.id.tv_state))

        activity.findViewById<TextView>(R.id.btn_buy).performClick()
        waitUntil { activity.text(R.id.tv_order).isNotEmpty() }
        assertEquals("Order order-1: CREATED", activity.text(R.id.tv_order))
        // The payment screen is started for a result, with the new order's id in PARAM_ID.
        val pay = shadowOf(activity).nextStartedActivityForResult
        assertEquals("order-1", pay.intent.getStringExtra("PARAM_ID"))

        // Delivers RESULT_OK with transaction id pay-9, as if the payment screen had returned.
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, Intent().putExtra("PARAM_TRANSACTION_ID", "pay-9"))
        waitUntil { errorDialog() != null }
        // The store has no payment for pay-9 yet, so verification fails and the order stays
        // CREATED.
        assertEquals("Payment not received", shadowOf(errorDialog()).message.toString())
        assertEquals("CREATED", store.orders["order-1"]!!.status)

        // Records pay-9 for 4500, the price shown above, before the retry asks again.
        store.pay("pay-9", 4500)
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.text(R.id.tv_message).isNotEmpty() }
        assertEquals("Course purchased", activity.text(R.id.tv_message))
        assertEquals("PAID", store.orders["order-1"]!!.status)
        // The purchase covers both the course and its bundled course.
        assertEquals(setOf(5, 6), store.purchases[7])
    }

    @Test
    fun aCourseWithoutABundleShowsTheEmptyState() {
        // Replaces course 5 with a copy that has no bundle list.
        store.courses[5] = StoreArea.Course(5, "Physics", 3000)
        val activity = open()
        waitUntil { activity.text(R.id.tv_bundle).isNotEmpty() }
        assertEquals("No bundle for this course", activity.text(R.id.tv_bundle))
        // An empty bundle shows as a message, not as an error dialog.
        assertNull(errorDialog())
    }

    @Test
    fun aFailedBundleFetchIsOfferedForRetry() {
        // Removing course 5 makes the fetch fail. The removed value is kept so it can be put back
        // before the retry.
        val physics = store.courses.remove(5)!!
        val activity = open()
        waitUntil { errorDialog() != null }
        assertEquals("No such course", shadowOf(errorDialog()).message.toString())

        store.courses[5] = physics
        // The retry repeats the fetch, which now finds the restored course.
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.text(R.id.tv_bundle).isNotEmpty() }
        assertEquals("Physics: 3000\nChemistry: 2000", activity.text(R.id.tv_bundle))
    }
}
