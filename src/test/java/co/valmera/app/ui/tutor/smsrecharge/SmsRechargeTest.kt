/*
 * Drives SmsRechargeActivity under Robolectric against a BackendStandIn seeded for user 7 with 100
 * SMS credits and 5 live-stream credits. Each test opens the screen and waits for both credit
 * labels to fill. It then recharges, either by calling the presenter directly or by clicking a buy
 * button and feeding back a result as if from the payment screen. A recharge only goes through
 * once the backend's store has recorded its payment id as paid. Otherwise an error dialog appears,
 * and its positive button retries the same recharge.
 */
package co.valmera.app.ui.tutor.smsrecharge

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import co.lynde.xzgat.R
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
class SmsRechargeTest {

    /**
     * Each test method gets a new class instance under JUnit, so each gets its own backend and the
     * seeded credits do not carry over between tests.
     */
    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
        // Credits are keyed by kind, and the screen's two labels show the "sms" and "live"
        // entries.
        backend.credits.credits["sms"] = 100
        backend.credits.credits["live"] = 5
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Reads a label as a String so it can be compared with literals; an empty string is what the
     * waits treat as not loaded yet.
     */
    private fun SmsRechargeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheCreditsAndRecordsPaidRecharges() {
        val activity = Robolectric.buildActivity(SmsRechargeActivity::class.java).setup().get()
        waitUntil { activity.text(R.id.tv_live_credits).isNotEmpty() && activity.text(R.id.tv_sms_credits).isNotEmpty() }
        assertEquals("SMS credits: 100", activity.text(R.id.tv_sms_credits))
        assertEquals("Live-stream credits: 5", activity.text(R.id.tv_live_credits))

        // Recording pay_1 as paid for 500 lets the recharge succeed, so SMS credits go from 100 to
        // 100 + 1000 = 1100.
        backend.store.pay("pay_1", 500)
        activity.presenter.rechargeSms("pay_1", 500, 1000)
        waitUntil { activity.text(R.id.tv_sms_credits) == "SMS credits: 1100" }
        assertEquals("SMS credits added", activity.text(R.id.tv_recharge_result))

        backend.store.pay("pay_2", 500)
        // Live credits go from 5 to 5 + 10 = 15, while the SMS count stays at 1100, so the two
        // kinds are kept apart.
        activity.presenter.rechargeLive("pay_2", 500, 10)
        waitUntil { activity.text(R.id.tv_live_credits) == "Live-stream credits: 15" }
        assertEquals(1100L, backend.credits.credits["sms"])
    }

    /** Buys [quantity] credits for [amount] with [button]: the payment screen answers with [paymentId]. */
    private fun SmsRechargeActivity.buy(button: Int, quantity: String, amount: String, paymentId: String): Intent {
        findViewById<EditText>(R.id.et_quantity).setText(quantity)
        findViewById<EditText>(R.id.et_amount).setText(amount)
        findViewById<View>(button).performClick()
        // The click must have started an activity for result; receiveResult then hands back
        // RESULT_OK with the payment id, as the payment screen would, which sets off the recharge.
        val pay = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(pay.intent, Activity.RESULT_OK, Intent().putExtra("PARAM_TRANSACTION_ID", paymentId))
        return pay.intent
    }

    @Test
    fun smsCreditsAreBoughtFromTheScreenWithThePaymentScreensPayment() {
        val activity = Robolectric.buildActivity(SmsRechargeActivity::class.java).setup().get()
        waitUntil { activity.text(R.id.tv_live_credits).isNotEmpty() && activity.text(R.id.tv_sms_credits).isNotEmpty() }
        backend.store.pay("pay_1", 500)
        val pay = activity.buy(R.id.btn_buy_sms, "1000", "500", "pay_1")
        assertEquals(CommonOnlinePayActivity::class.java.name, pay.component!!.className)
        // The amount typed into et_amount reaches the payment screen unchanged, as a long extra.
        assertEquals(500L, pay.getLongExtra("PARAM_AMOUNT", 0))
        waitUntil { activity.text(R.id.tv_sms_credits) == "SMS credits: 1100" }
        assertEquals("SMS credits added", activity.text(R.id.tv_recharge_result))
    }

    @Test
    fun anUnpaidPaymentIsRefusedAndItsRetrySendsTheSameRecharge() {
        val activity = Robolectric.buildActivity(SmsRechargeActivity::class.java).setup().get()
        waitUntil { activity.text(R.id.tv_live_credits).isNotEmpty() }
        // pay_1 is not paid yet, so the recharge is refused and live credits stay at 5.
        activity.buy(R.id.btn_buy_live, "10", "500", "pay_1")
        waitUntil { errorDialog() != null }
        assertEquals("Payment not received", shadowOf(errorDialog()).message.toString())
        assertEquals(5L, backend.credits.credits["live"])

        backend.store.pay("pay_1", 500)
        // Once pay_1 is paid, the dialog's positive button resends the same recharge, and live
        // credits go from 5 to 15.
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.text(R.id.tv_live_credits) == "Live-stream credits: 15" }
        assertEquals("Live-stream credits added", activity.text(R.id.tv_recharge_result))
    }
}
