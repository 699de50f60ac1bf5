/*
 * Checks that PaymentSettingsActivity shows the fee settings that BackendStandIn holds for tutor
 * 7. An onlinePayment value of 1 is shown as On, and 5 reminder days are shown as a sentence.
 */
package feesettings

import android.widget.TextView
import backend.BackendStandIn
import backend.PaymentsArea
import co.lynde.xzgat.R
import co.valmera.app.ui.tutor.feemanagement.settings.PaymentSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class FeeSettingsTest {

    private val backend = BackendStandIn()

    @After
    fun stopBackend() = backend.close()

    @Test
    fun showsTheTutorsFeeSettings() {
        logIn(backend, 7)
        backend.payments.feeSettings[7] = PaymentsArea.FeeSettings(onlinePayment = 1, reminderDays = 5)
        val activity = Robolectric.buildActivity(PaymentSettingsActivity::class.java).setup().get()
        val reminder = activity.findViewById<TextView>(R.id.tvReminderDays)
        // Only the reminder label is waited on; both labels are read once it has filled.
        waitUntil { reminder.text.isNotEmpty() }
        assertEquals("Online payment: On", activity.findViewById<TextView>(R.id.tvOnlinePayment).text.toString())
        assertEquals("Reminder 5 days before the due date", reminder.text.toString())
    }
}
