/*
 * Checks the tutor's transaction history screen against transactions seeded in BackendStandIn for
 * user 7, each dated a given number of days before today. One test checks that the list covers
 * only the last month and loads 20 rows at a time. It also checks that a transaction with a null
 * amount shows an empty amount. The other test switches between today's and yesterday's
 * transactions. Rows are read from the RecyclerView's attached children after the main looper has
 * idled.
 */
package co.valmera.app.ui.tutor.wallet

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import testing.logIn
import testing.waitUntil
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class TransactionsHistoryTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Every seeded row is a credit through Gateway for user 7; daysAgo sets its date relative to
     * today.
     */
    private fun add(amount: Double?, daysAgo: Long, description: String) =
        backend.credits.addTransaction(7, amount, "credit", "Gateway", description, date = LocalDate.now().minusDays(daysAgo))

    private fun open() = Robolectric.buildActivity(TransactionsHistoryActivity::class.java).setup().get()

    private fun TransactionsHistoryActivity.list() = findViewById<RecyclerView>(R.id.rv_transactions)

    /** The description and amount of each row on the screen, once the list's animations are over. */
    private fun TransactionsHistoryActivity.rows(): List<Pair<String, String>> {
        // Advances the main looper's clock by one second so that pending layout and item
        // animations finish before the children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only attached children are read, so this returns the rows laid out on screen, not every
        // adapter item.
        return (0 until list().childCount).map { list().getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tv_description).text.toString() to it.findViewById<TextView>(R.id.tv_amount).text.toString()
        }
    }

    @Test
    fun pagesTheLastMonthTwentyAtATimeAndShowsNoAmountWhereATransactionHasNone() {
        (0L until 25L).forEach { add(100.0 + it, it, "Day $it") }
        // Day 25, with no amount, is still inside the month, while Too old, at 40 days, must stay
        // out; that leaves 26 rows in all.
        add(null, 25, "Day 25")
        add(5.0, 40, "Too old")
        val activity = open()
        // The first page holds 20 of the 26 rows; Day 0 is the newest and shows 100.0 + 0 as
        // ₹100.00.
        waitUntil { activity.list().adapter!!.itemCount == 20 }
        assertEquals("Day 0" to "₹100.00", activity.rows().first())
        // Scrolling to row 19, the last of the first page, loads the remaining 6 rows, so the
        // count goes from 20 to 26.
        activity.list().scrollToPosition(19)
        waitUntil { activity.list().adapter!!.itemCount == 26 }
        activity.list().scrollToPosition(25)
        // The last row is bound in a recycled row that showed an amount
        assertEquals(listOf("Day 24" to "₹124.00", "Day 25" to ""), activity.rows().takeLast(2))
        // No further page arrives, and the 40-day-old transaction is never added.
        assertEquals(26, activity.list().adapter!!.itemCount)
    }

    @Test
    fun showsTheChosenDay() {
        add(50.0, 0, "Today's")
        add(70.0, 1, "Yesterday's")
        val activity = open()
        waitUntil { activity.rows().size == 2 }
        // Today narrows the list to the single transaction dated today.
        activity.findViewById<Button>(R.id.btn_today).performClick()
        waitUntil { activity.rows().size == 1 }
        assertEquals(listOf("Today's" to "₹50.00"), activity.rows())

        activity.findViewById<Button>(R.id.btn_yesterday).performClick()
        waitUntil { activity.rows() == listOf("Yesterday's" to "₹70.00") }
        assertEquals(listOf("Yesterday's" to "₹70.00"), activity.rows())
    }
}
