package co.valmera.app.ui.tutor.smsrecharge

import android.content.DialogInterface
import android.widget.TextView
import backend.BackendStandIn
import co.lynde.xzgat.R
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

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
        backend.credits.credits["sms"] = 100
        backend.credits.credits["live"] = 5
    }

    @After
    fun stopBackend() = backend.close()

    private fun SmsRechargeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheCreditsAndRecordsPaidRecharges() {
        val activity = Robolectric.buildActivity(SmsRechargeActivity::class.java).setup().get()
        waitUntil { activity.text(R.id.tv_live_credits).isNotEmpty() && activity.text(R.id.tv_sms_credits).isNotEmpty() }
        assertEquals("SMS credits: 100", activity.text(R.id.tv_sms_credits))
        assertEquals("Live-stream credits: 5", activity.text(R.id.tv_live_credits))

        backend.store.pay("pay_1", 500)
        activity.presenter.rechargeSms("pay_1", 500, 1000)
        waitUntil { activity.text(R.id.tv_sms_credits) == "SMS credits: 1100" }
        assertEquals("SMS credits added", activity.text(R.id.tv_recharge_result))

        backend.store.pay("pay_2", 500)
        activity.presenter.rechargeLive("pay_2", 500, 10)
        waitUntil { activity.text(R.id.tv_live_credits) == "Live-stream credits: 15" }
        assertEquals(1100L, backend.credits.credits["sms"])
    }

    @Test
    fun anUnpaidPaymentIsRefusedAndItsRetrySendsTheSameRecharge() {
        val activity = Robolectric.buildActivity(SmsRechargeActivity::class.java).setup().get()
        waitUntil { activity.text(R.id.tv_live_credits).isNotEmpty() }
        activity.presenter.rechargeLive("pay_1", 500, 10)
        waitUntil { errorDialog() != null }
        assertEquals("Payment not received", shadowOf(errorDialog()).message.toString())
        assertEquals(5L, backend.credits.credits["live"])

        backend.store.pay("pay_1", 500)
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.text(R.id.tv_live_credits) == "Live-stream credits: 15" }
        assertEquals("Live-stream credits added", activity.text(R.id.tv_recharge_result))
    }
}
