/*
 * Robolectric tests of InstallmentAdapter rows shown in a RecyclerView. The adapter's view type
 * picks the row style: in the expected rows, 1 gives UNPAID with the due date, 2 gives UPCOMING
 * with the due date, and 3 gives PAID with the receipt date. Each test builds its list through
 * list(), which connects the click listener to the shared tapped list. The shared rows and tapRow
 * helpers then read the rows and tap them.
 */
package app.ui.installments

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.payments.transactions.FeeTransaction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.rows
import testing.tapRow

@RunWith(RobolectricTestRunner::class)
class InstallmentsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val tapped = ArrayList<FeeTransaction>()

    /**
     * Every list built here reports its taps into the same tapped list. The installments are added
     * to the adapter's instalments after the listener is set.
     */
    private fun list(viewType: Int, vararg installments: FeeTransaction) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = InstallmentAdapter(viewType).apply {
            setOnInstallmentClickListener(object : InstallmentAdapter.OnInstallmentClickListener {
                override fun onInstallmentClick(paymentTransaction: FeeTransaction) {
                    tapped += paymentTransaction
                }
            })
            instalments.addAll(installments)
        }
    }

    /**
     * The due date (5 Mar) and receipt date (1 Mar) differ, so each expected row shows which of
     * the two dates its view type chose.
     */
    private fun installment(name: String, amount: Double, active: Int = 1, ezEmi: Int = 0) = FeeTransaction().apply {
        transactionName = name
        discountedAmount = amount
        isActive = active
        ezEMIActive = ezEmi
        dueDate = "2026-03-05T10:00:00.000Z"
        receiptDate = "2026-03-01T10:00:00.000Z"
    }

    @Test
    fun unpaidRowsShowAmountBadgeAndDueDateAndATapReportsTheInstallment() {
        val second = installment("Term 2", 7500.0)
        val list = list(1, installment("Term 1", 12500.0), second)

        // 12500.0 is shown as "₹12,500.00" and 7500.0 as "₹7,500.00", with grouping and two
        // decimals.
        assertEquals(listOf("UNPAID | Term 1 | ₹12,500.00 | Due date | 05 Mar 2026",
            "UNPAID | Term 2 | ₹7,500.00 | Due date | 05 Mar 2026"), list.rows())
        // Tapping row index 1 reports the second FeeTransaction object itself, not a copy with
        // equal fields.
        list.tapRow(1)
        assertEquals(listOf(second), tapped)
    }

    @Test
    fun eachStatusShowsItsBadgeAndDateAndAnInactiveInstallmentIsLabelled() {
        // With isActive 0, the row gains the "Inactive" label after the date.
        assertEquals(listOf("UPCOMING | Term 3 | ₹100.00 | Due date | 05 Mar 2026 | Inactive"),
            list(2, installment("Term 3", 100.0, active = 0)).rows())
        // View type 3 shows the receipt date, 01 Mar, instead of the due date, and the ezEMIActive
        // value of 1 adds nothing visible to the row.
        assertEquals(listOf("PAID | Term 1 | ₹100.00 | Receipt date | 01 Mar 2026"),
            list(3, installment("Term 1", 100.0, ezEmi = 1)).rows())
    }
}
