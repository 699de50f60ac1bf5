/*
 * Tests WalletActivity against a BackendStandIn wallet in which user 7 starts with ₹500. Paying
 * from the wallet lowers the balance and records a debit; a payment larger than the balance is
 * refused and leaves the balance as it was. Adding money creates an order and opens the payment
 * screen with it. The order's status is then polled on the main looper every ten seconds. The
 * balance grows only after the backend marks the order paid, and an unpaid order ends as PENDING
 * after two minutes.
 */
package co.valmera.app.ui.tutor.wallet

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import backend.BackendStandIn
import co.lynde.xzgat.R
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.logIn
import testing.waitUntil
import java.time.Duration

/** The view models' clock is Robolectric's (instrumentedPackages), so the two-minute wait passes at once. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.ui.wallet"])
class WalletTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
        backend.credits.balances[7] = 500.0
    }

    @After
    fun stopBackend() = backend.close()

    private fun open(): WalletActivity {
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        // The balance label stays empty until the first load returns, so open waits for it before
        // any test reads the screen.
        waitUntil { activity.text(R.id.tv_balance).isNotEmpty() }
        return activity
    }

    private fun WalletActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun WalletActivity.tap(button: Int, amount: String) {
        findViewById<EditText>(R.id.et_amount).setText(amount)
        findViewById<Button>(button).performClick()
    }

    /** Lets the next poll of the order's status (10 s on) run and answer. */
    private fun nextPoll() {
        // Moving the main looper's clock on by ten seconds runs the scheduled poll; the
        // waitUntil(500) { false } that follows gives its answer time to come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitUntil(500) { false }
    }

    @Test
    fun showsTheBalanceAndPaysFromIt() {
        val activity = open()
        assertEquals("Wallet balance: ₹500.00", activity.text(R.id.tv_balance))
        activity.tap(R.id.btn_pay_from_wallet, "200")
        // 500 − 200 leaves 300, and the backend holds exactly one debit of 200.0 for user 7.
        waitUntil { activity.text(R.id.tv_balance) == "Wallet balance: ₹300.00" }
        assertEquals(listOf(200.0 to "debit"), backend.credits.transactions[7]!!.map { it.amount to it.type })

        activity.tap(R.id.btn_pay_from_wallet, "1000")
        // The wait skips the earlier success text still on the label, so it ends only on the
        // outcome of this second payment.
        waitUntil { activity.text(R.id.tv_order_status).isNotEmpty() && activity.text(R.id.tv_order_status) != "Paid from the wallet" }
        // 1000 is more than the 300 left, so the payment fails and the balance stays at 300.
        assertEquals("Could not pay from the wallet", activity.text(R.id.tv_order_status))
        assertEquals(300.0, backend.credits.balances[7]!!, 0.0)
    }

    @Test
    fun aGatewayRechargeEndsPaidOnlyOnceTheGatewayIsPaid() {
        val activity = open()
        activity.tap(R.id.btn_add_money, "250")
        waitUntil { activity.text(R.id.tv_order_status) == "Order order_1: waiting for the payment" }
        // The ₹250 typed in is stored on the order as 25000, a hundred times the rupee amount.
        assertEquals(25000L, backend.credits.orders["order_1"]!!.amount)
        // Two polls while the order is unpaid leave the status text unchanged but move the
        // progress bar past zero.
        nextPoll()
        nextPoll()
        assertEquals("Order order_1: waiting for the payment", activity.text(R.id.tv_order_status))
        assertTrue(activity.findViewById<ProgressBar>(R.id.pb_order).progress > 0)

        // After markPaid, the next poll sees the order as paid and the balance goes from 500 to
        // 500 + 250 = 750.
        backend.credits.markPaid("order_1")
        nextPoll()
        waitUntil { activity.text(R.id.tv_balance) == "Wallet balance: ₹750.00" }
        assertEquals("Order PAID", activity.text(R.id.tv_order_status))
    }

    @Test
    fun addingMoneyOpensThePaymentScreenWithTheOrder() {
        val activity = open()
        activity.tap(R.id.btn_add_money, "250")
        waitUntil { activity.text(R.id.tv_order_status) == "Order order_1: waiting for the payment" }
        val pay = shadowOf(activity).nextStartedActivity
        assertEquals(CommonOnlinePayActivity::class.java.name, pay.component!!.className)
        assertEquals("order_1", pay.getStringExtra("PARAM_ID"))
        // The payment screen gets the order id in PARAM_ID and the same 25000 that the order
        // holds.
        assertEquals(25000L, pay.getLongExtra("PARAM_AMOUNT", 0))
        assertEquals(25000L, backend.credits.orders["order_1"]!!.amount)
    }

    @Test
    fun anUnpaidOrderStopsBeingPolledAfterTwoMinutes() {
        val activity = open()
        activity.tap(R.id.btn_add_money, "250")
        waitUntil { activity.text(R.id.tv_order_status) == "Order order_1: waiting for the payment" }
        // Twelve polls of ten seconds each make up the two minutes; after that the status reads
        // PENDING and the balance is still ₹500.
        repeat(12) { nextPoll() }
        waitUntil { activity.text(R.id.tv_order_status) == "Order PENDING" }
        assertEquals("Order PENDING", activity.text(R.id.tv_order_status))
        assertEquals("Wallet balance: ₹500.00", activity.text(R.id.tv_balance))
    }
}
