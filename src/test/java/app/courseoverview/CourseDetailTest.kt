/*
 * Runs CourseDetailActivity for course 5, priced 4999 with a Morning and an Evening batch, for
 * user 7, whose cart already holds courses 11 and 12. One case picks a batch, buys it, and shows
 * that the purchase is recorded only after the backend has the payment. The other shows that a
 * course no longer on sale yields the server's message instead of an error dialog.
 */
package app.courseoverview

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.StoreArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class CourseDetailTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
        backend.store.courses[5] = StoreArea.Course(5, "Physics", 4999, listOf(
            StoreArea.Batch("Morning", "Mechanics", "Asha", 3, 1, 2),
            StoreArea.Batch("Evening", "Optics", "Ravi", 1, 0, 1)))
        // Two courses in the cart give the expected "Items in cart: 2".
        backend.store.carts[7] = mutableSetOf(11, 12)
    }

    @After
    fun stopBackend() = backend.close()

    private fun open() = Robolectric.buildActivity(CourseDetailActivity::class.java,
        Intent().putExtra("courseId", "5")).setup().get()

    private fun CourseDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheCourseAndItsBatchesAndRecordsThePurchaseOnceItIsPaid() {
        val activity = open()
        waitUntil { activity.text(R.id.tv_course_title).isNotEmpty() }
        assertEquals("Price: 4999", activity.text(R.id.tv_price))
        assertEquals("Items in cart: 2", activity.text(R.id.tv_cart_count))
        val batches = activity.findViewById<RecyclerView>(R.id.rv_batches)
        // Waiting for position 1 makes sure both batch rows are bound before row 0 is read.
        waitUntil { batches.findViewHolderForAdapterPosition(1) != null }
        val row = batches.findViewHolderForAdapterPosition(0)!!.itemView
        // The first number given to the Morning batch, 3, is the one shown as "3 videos".
        assertEquals("3 videos", row.findViewById<TextView>(R.id.tv_num_videos).text.toString())
        row.performClick()
        assertEquals("Batch: Morning", activity.text(R.id.tv_selected_batch))

        // The gateway's answer carries a transaction that nobody paid yet.
        activity.findViewById<TextView>(R.id.btn_buy).performClick()
        // Buy starts CommonOnlinePayActivity for a result right away, so it is read without
        // waiting.
        val pay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CommonOnlinePayActivity::class.java.name, pay.intent.component!!.className)
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, Intent().putExtra("PARAM_TRANSACTION_ID", "pay-1"))
        waitUntil { errorDialog() != null }
        assertEquals("Payment not received", shadowOf(errorDialog()).message.toString())
        // Until the backend has the payment, user 7 has no purchases at all.
        assertNull(backend.store.purchases[7])

        backend.store.pay("pay-1", 4999)
        // With pay-1 now paid for the full 4999, the dialog's positive button checks again and the
        // purchase is recorded.
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.text(R.id.tv_message).isNotEmpty() }
        assertEquals("Course purchased", activity.text(R.id.tv_message))
        assertEquals(setOf(5), backend.store.purchases[7])
    }

    @Test
    fun aCourseNoLongerOnSaleShowsTheServersMessage() {
        // With the course marked unavailable, the load answers with a message shown inline.
        backend.store.courses[5]!!.available = false
        val activity = open()
        waitUntil { activity.text(R.id.tv_message).isNotEmpty() }
        assertEquals("Physics is no longer on sale", activity.text(R.id.tv_message))
        assertNull(errorDialog())
    }
}
