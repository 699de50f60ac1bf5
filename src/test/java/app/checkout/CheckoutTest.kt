/*
 * Exercises OnlineBatchDetailActivity for course 5 against BackendStandIn. The cases cover buying
 * through the payment method sheet, cancelling it, the tutor's publish, feature, permission,
 * installment and delete actions, and the signed order payload. open() always gives the page
 * Karnataka as its state while setup saves Maharashtra as the selected one, so a test can see when
 * the page's state becomes the default. A purchase goes through order(), which waits for the
 * price, clicks buy and returns the resumed "payment_method" sheet, and then through pick(), which
 * taps a gateway row.
 */
package app.checkout

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SharedPrefsStore
import backend.BackendStandIn
import backend.BatchesArea
import backend.StoreArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.dynamiccard.bottomsheets.SelectPaymentMethodBottomSheet
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    private val backend = BackendStandIn()
    private val store = backend.store
    private val checkout = backend.checkout
    /**
     * Set from what logIn returns in setup, and read back to see which state the app keeps
     * selected.
     */
    private lateinit var prefs: SharedPrefsStore

    @Before
    fun logIn() {
        prefs = logIn(backend, 7)
        prefs.setSelectedState("MH", "Maharashtra")
        store.courses[5] = StoreArea.Course(5, "Physics", 5000)
    }

    @After
    fun stopBackend() = backend.close()

    private fun open(vararg extras: Pair<String, String>): OnlineBatchDetailActivity {
        // These are the defaults for every test; extras passed to open are put afterwards, so a
        // key with the same name replaces its default.
        val intent = Intent().putExtra("courseId", "5").putExtra("state", "Karnataka").putExtra("stateKey", "KA")
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(OnlineBatchDetailActivity::class.java, intent).setup().get()
    }

    private fun OnlineBatchDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun OnlineBatchDetailActivity.click(id: Int) = findViewById<View>(id).performClick()

    /** Buys the course: the order is made and the payment method sheet opens. */
    private fun OnlineBatchDetailActivity.order(): SelectPaymentMethodBottomSheet {
        waitUntil { text(R.id.tv_price).isNotEmpty() }
        click(R.id.btn_buy)
        // The sheet is found by its "payment_method" tag and must be resumed, not only added,
        // before its view is used.
        waitUntil { supportFragmentManager.findFragmentByTag("payment_method")?.isResumed == true }
        return supportFragmentManager.findFragmentByTag("payment_method") as SelectPaymentMethodBottomSheet
    }

    private fun SelectPaymentMethodBottomSheet.pick(position: Int) {
        val methods = requireView().findViewById<RecyclerView>(R.id.rv_payment_methods)
        // A RecyclerView that was never measured and laid out has no child views. A width of
        // exactly 1000 px and an unbounded height lay the rows out from the top, so
        // getChildAt(position) is the row at that adapter position.
        methods.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        methods.layout(0, 0, 1000, 1000)
        methods.getChildAt(position).performClick()
    }

    @Test
    fun buysTheCourseByAPickedMethodOnceThePaymentIsMadeAndKeepsTheStateAsDefault() {
        val activity = open()
        val sheet = activity.order()
        // The gateways are listed in the backend's order: UPI is row 0 and Card is row 1, which is
        // what pick(0) and pick(1) rely on.
        assertEquals("Pay 5000 by UPI, Card", activity.text(R.id.tv_price))
        sheet.pick(0)
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pay = shadowOf(activity).nextStartedActivityForResult
        assertEquals("order-1", pay.intent.getStringExtra("PARAM_ID"))
        assertEquals("upi-order-1", pay.intent.getStringExtra("PARAM_GATEWAY_ORDER_ID"))
        assertEquals("key-upi", pay.intent.getStringExtra("PARAM_GATEWAY_KEY"))
        assertEquals(5000L, pay.intent.getLongExtra("PARAM_AMOUNT", 0))

        // The gateway result carries only a transaction id, and the backend has not been paid, so
        // the purchase is refused while the order stays CREATED and the selected state is
        // unchanged.
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, Intent().putExtra("PARAM_TRANSACTION_ID", "pay-1"))
        waitUntil { errorDialog() != null }
        assertEquals("Payment not received", shadowOf(errorDialog()).message.toString())
        assertEquals("CREATED", store.orders["order-1"]!!.status)
        assertEquals("Maharashtra", prefs.getSelectedState().name)

        // Once pay-1 is paid in full, the dialog's positive button repeats the check and it
        // succeeds. Only one order exists afterwards, so the retry made no new order.
        store.pay("pay-1", 5000)
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.text(R.id.tv_message) == "Course purchased" }
        assertEquals("PAID", store.orders["order-1"]!!.status)
        assertEquals(setOf(5), store.purchases[7])
        assertEquals("Karnataka", prefs.getSelectedState().name)
        assertEquals(1, store.orders.size)

        activity.click(R.id.btn_signed_payload)
        waitUntil { activity.text(R.id.tv_payload).isNotEmpty() }
        assertTrue(activity.text(R.id.tv_payload).startsWith("orderId=order-1&amount=5000&courses=5 signed "))
    }

    @Test
    fun closingTheMethodSheetCancelsThePaymentAndPickingAMethodDoesNot() {
        val activity = open()
        // Closing the sheet reports a cancel. The sheet must be gone before order() runs again, or
        // the tag lookup would find the old sheet.
        activity.order().requireView().findViewById<View>(R.id.btn_close).performClick()
        waitUntil { activity.text(R.id.tv_message).isNotEmpty() }
        assertEquals("Payment cancelled", activity.text(R.id.tv_message))
        waitUntil { activity.supportFragmentManager.findFragmentByTag("payment_method") == null }

        activity.order().pick(1)
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals("card-order-1", shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra("PARAM_GATEWAY_ORDER_ID"))
        // The gateway order id is still based on order-1 after the cancelled attempt, and picking
        // a method leaves the message empty.
        assertEquals("", activity.text(R.id.tv_message))
    }

    @Test
    fun theTutorPublishesFeaturesSharesSetsTheInstallmentPlanSeesTheTabsAndDeletesTheCourse() {
        // Adding user 7 to batch B1 and passing batchCode B1 makes the page also load the batch
        // tabs into tv_batch_tabs.
        backend.batches.batches += BatchesArea.Batch(1, "B1", "Morning batch", mutableSetOf(7))
        val activity = open("batchCode" to "B1")
        waitUntil { activity.text(R.id.tv_tabs).isNotEmpty() && activity.text(R.id.tv_batch_tabs).isNotEmpty() }
        assertEquals("Overview | Content | Live classes", activity.text(R.id.tv_tabs))
        assertEquals("Overview | Students | Tests", activity.text(R.id.tv_batch_tabs))

        activity.click(R.id.btn_publish)
        waitUntil { activity.text(R.id.btn_publish) == "Publish" }
        assertEquals("Physics unpublished", ShadowToast.getTextOfLatestToast())
        assertFalse(store.courses[5]!!.available)

        activity.click(R.id.btn_feature)
        waitUntil { activity.text(R.id.tv_message).isNotEmpty() }
        assertEquals("Physics is featured", activity.text(R.id.tv_message))
        assertEquals(1, checkout.featured[5])

        // Only resell is checked, so the backend stores resell 1 and share 0, and the toast counts
        // one permission.
        activity.findViewById<CheckBox>(R.id.cb_resell).isChecked = true
        activity.click(R.id.btn_permissions)
        waitUntil { activity.text(R.id.tv_message) == "Course updated" }
        assertEquals("1 permissions on for Physics", ShadowToast.getTextOfLatestToast())
        assertEquals(mapOf("resell" to 1, "share" to 0), checkout.permissions[5])

        activity.findViewById<EditText>(R.id.et_installment).setText("2")
        activity.click(R.id.btn_installment)
        waitUntil { activity.text(R.id.tv_message) == "Installment plan updated" }
        assertEquals(2, checkout.activeInstallments[5])

        activity.click(R.id.btn_delete)
        waitUntil { activity.isFinishing }
        assertEquals("Physics deleted", ShadowToast.getTextOfLatestToast())
        assertFalse(5 in store.courses)
    }

    @Test
    fun aFailedInstallmentPlanUpdateIsRetriedAsThatUpdate() {
        val activity = open()
        waitUntil { activity.text(R.id.tv_tabs).isNotEmpty() }
        // The course is removed only after the page has loaded, so the installment call fails and
        // the page load does not.
        val physics = store.courses.remove(5)!!
        activity.findViewById<EditText>(R.id.et_installment).setText("3")
        activity.click(R.id.btn_installment)
        waitUntil { errorDialog() != null }
        assertEquals("No such course", shadowOf(errorDialog()).message.toString())

        store.courses[5] = physics
        // The course is put back before the retry, and the retried call must be the installment
        // update with 3.
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.text(R.id.tv_message) == "Installment plan updated" }
        assertEquals(3, checkout.activeInstallments[5])
    }

    @Test
    fun aSignedPayloadWithoutAnOrderShowsTheBackendsError() {
        val activity = open()
        waitUntil { activity.text(R.id.tv_price).isNotEmpty() }
        // Nothing has been bought, so there is no order, and the backend's error text appears in
        // the payload field.
        activity.click(R.id.btn_signed_payload)
        waitUntil { activity.text(R.id.tv_payload).isNotEmpty() }
        assertEquals("No such order", activity.text(R.id.tv_payload))
    }
}
