/*
 * Tests buying sms and live credits from the wallet. Each test opens CreditManagementActivity with
 * a type extra and waits for the wallet balance and the credits left to load. It then fills in
 * quantity, amount and coupon and taps recharge. User 7 starts with 1000.0 in the wallet, 100 sms
 * and 5 live credits, so each check covers both what the screen shows and what the backend
 * recorded.
 */
package co.valmera.app.ui.common.creditmanagement

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import backend.CreditsArea
import co.lynde.xzgat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class CreditManagementTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
        backend.credits.balances[7] = 1000.0
        backend.credits.credits["sms"] = 100
        backend.credits.credits["live"] = 5
    }

    @After
    fun stopBackend() = backend.close()

    private fun open(type: String): CreditManagementActivity {
        // The type extra selects which credit bucket the screen shows and buys; it matches the
        // keys of backend.credits.credits.
        val intent = Intent(RuntimeEnvironment.getApplication(), CreditManagementActivity::class.java).putExtra("type", type)
        return Robolectric.buildActivity(CreditManagementActivity::class.java, intent).setup().get()
    }

    private fun CreditManagementActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * All three fields are set on every call, so a call without a coupon clears any coupon typed
     * earlier.
     */
    private fun CreditManagementActivity.recharge(quantity: String, amount: String, coupon: String = "") {
        findViewById<EditText>(R.id.et_quantity).setText(quantity)
        findViewById<EditText>(R.id.et_amount).setText(amount)
        findViewById<EditText>(R.id.et_coupon).setText(coupon)
        findViewById<Button>(R.id.btn_recharge).performClick()
    }

    @Test
    fun buysTheTypedSmsQuantityFromTheWallet() {
        val activity = open("sms")
        waitUntil { activity.text(R.id.tv_credits).isNotEmpty() && activity.text(R.id.tv_header).isNotEmpty() }
        assertEquals("Wallet balance: ₹1000.00", activity.text(R.id.tv_header))
        assertEquals("Credits left: 100", activity.text(R.id.tv_credits))

        // Buying 500 credits for 200 out of 1000 moves the credits from 100 to 600 and the wallet
        // from 1000.00 to 800.00.
        activity.recharge("500", "200", "SAVE10")
        waitUntil { activity.text(R.id.tv_credits) == "Credits left: 600" }
        assertEquals("500 sms credits added", activity.text(R.id.tv_recharge_result))
        // The balance is waited for on its own because it may update after the credits line.
        waitUntil { activity.text(R.id.tv_header) == "Wallet balance: ₹800.00" }
        assertEquals(listOf(CreditsArea.Recharge(7, "sms", 500, 200, "SAVE10")), backend.credits.recharges)
    }

    @Test
    fun buysTheTypedLiveQuantityAndRefusesMoreThanTheWalletHolds() {
        val activity = open("live")
        waitUntil { activity.text(R.id.tv_credits) == "Credits left: 5" }
        // 5000 is more than the 1000 in the wallet, so the error dialog shows and the live credits
        // stay at 5.
        activity.recharge("3", "5000")
        waitUntil { errorDialog() != null }
        assertEquals("Not enough money in the wallet", shadowOf(errorDialog()).message.toString())
        assertEquals(5L, backend.credits.credits["live"])

        // A second try costing 300 fits. Credits go from 5 to 8, and only this recharge is
        // recorded.
        activity.recharge("3", "300")
        waitUntil { activity.text(R.id.tv_credits) == "Credits left: 8" }
        assertEquals(listOf(CreditsArea.Recharge(7, "live", 3, 300, "")), backend.credits.recharges)
    }
}
