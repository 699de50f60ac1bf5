/*
 * Checks how EditProfileActivity loads user 7's bank details from the backend's payments area,
 * shows them formatted in one text view, reloads them on refresh, and reports their absence with
 * an error dialog that offers a retry. Each test seeds or changes bankDetails in the backend and
 * then uses waitUntil to wait for the asynchronous load to reach the screen.
 */
package profile

import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView
import backend.BackendStandIn
import backend.PaymentsArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.profile.EditProfileActivity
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
class TutorBankTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * The formatted text has the name on the first line, the account number and code joined by a
     * middle dot on the second, and the bank name on the third.
     */
    private fun EditProfileActivity.details() = findViewById<TextView>(R.id.tvBankDetails).text.toString()

    @Test
    fun showsTheBankDetailsAndRefreshReloadsThem() {
        backend.payments.bankDetails[7] = PaymentsArea.BankDetails("Ravi Kumar", "001122", "HDFC0001", "HDFC Bank")
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        waitUntil { activity.details().isNotEmpty() }
        assertEquals("Ravi Kumar\n001122 · HDFC0001\nHDFC Bank", activity.details())

        backend.payments.bankDetails[7] = PaymentsArea.BankDetails("Ravi Kumar", "998877", "SBIN0002", "State Bank")
        // Refresh must fetch the details again rather than reuse the first answer; waiting for the
        // new account number shows that the second load arrived.
        activity.findViewById<Button>(R.id.btnRefresh).performClick()
        waitUntil { activity.details().contains("998877") }
        assertEquals("Ravi Kumar\n998877 · SBIN0002\nState Bank", activity.details())
    }

    @Test
    fun missingDetailsAreReportedWithARetry() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // With no details stored for user 7, opening the screen is expected to show this message
        // in an error dialog instead of details.
        waitUntil { errorDialog() != null }
        assertEquals("Add your bank details first", shadowOf(errorDialog()).message.toString())
        // The details are stored before retry is tapped, so the repeated request succeeds and
        // fills the text view.
        backend.payments.bankDetails[7] = PaymentsArea.BankDetails("Ravi Kumar", "001122", "HDFC0001", "HDFC Bank")
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.details().isNotEmpty() }
        assertEquals("Ravi Kumar\n001122 · HDFC0001\nHDFC Bank", activity.details())
    }
}
