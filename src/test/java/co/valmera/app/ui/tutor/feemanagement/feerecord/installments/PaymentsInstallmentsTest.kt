/*
 * Tests PaymentsInstallmentsActivity for student 12. Installments are split into unpaid, upcoming
 * and paid lists, each row is rendered as one string, and a tap on an unpaid row shows its name in
 * tv_picked. The installment stored for student 13 must not appear in any list.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.installments

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.PaymentsArea.Installment
import co.lynde.xzgat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.logIn
import testing.rows
import testing.tapRow
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class PaymentsInstallmentsTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun listsAStudentsInstallmentsByStatusAndShowsTheOnePicked() {
        // Term 1 has a receipt date, so it is paid and shows that date. Term 2's due date is in
        // the past, so it is unpaid. Term 3's due date is far ahead, so it is upcoming.
        backend.payments.installments[12] = mutableListOf(
            Installment("Term 1", 12500.0, "2020-01-05T10:00:00.000Z", receiptDate = "2020-01-04T10:00:00.000Z"),
            Installment("Term 2", 7500.0, "2020-03-05T10:00:00.000Z"),
            Installment("Term 3", 7500.0, "2099-03-05T10:00:00.000Z"))
        backend.payments.installments[13] = mutableListOf(Installment("Another student's", 100.0, "2020-03-05T10:00:00.000Z"))
        // studentId is passed as the string "12".
        val activity = Robolectric.buildActivity(PaymentsInstallmentsActivity::class.java, Intent().putExtra("studentId", "12")).setup().get()
        val unpaid = activity.findViewById<RecyclerView>(R.id.rv_unpaid)
        waitUntil { unpaid.adapter != null }

        // Amounts are shown with grouping and two decimals, and the ISO timestamps as day, short
        // month and year.
        assertEquals(listOf("UNPAID | Term 2 | ₹7,500.00 | Due date | 05 Mar 2020"), unpaid.rows())
        assertEquals(listOf("UPCOMING | Term 3 | ₹7,500.00 | Due date | 05 Mar 2099"), activity.findViewById<RecyclerView>(R.id.rv_upcoming).rows())
        assertEquals(listOf("PAID | Term 1 | ₹12,500.00 | Receipt date | 04 Jan 2020"), activity.findViewById<RecyclerView>(R.id.rv_paid).rows())
        unpaid.tapRow(0)
        assertEquals("Installment: Term 2", activity.findViewById<TextView>(R.id.tv_picked).text.toString())
    }
}
