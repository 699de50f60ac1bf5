package app.notices.history

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.BatchesArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class NoticeHistoryTest {

    private val backend = BackendStandIn()

    @Before
    fun logInWithNotices() {
        logIn(backend, 7)
        // The member set holds 7, the logged-in user, which makes that user part of batch B5.
        backend.batches.batches += BatchesArea.Batch(5, "B5", "Physics 101", mutableSetOf(7))
        // The last argument is the notice's status. The tests later check notices[0], this first
        // notice, going from 0 to 1 on accept and from 0 to 2 on reject.
        backend.notices.add("B5", "Exam on Friday", "2024-05-02T09:30:00.000Z", "Asha", 0)
        backend.notices.add("B5", "Bring your books", "2024-05-02T08:00:00.000Z", "Asha", 1)
        backend.notices.add("B5", "Holiday", "2024-04-20T08:00:00.000Z", "Ravi", 2)
        backend.notices.add("B6", "Another batch", "2024-05-02T08:00:00.000Z", "Ravi", 1)
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Returns the activity together with its notice list, so that tests can check started intents
     * as well as rows.
     */
    private fun open(): Pair<BatchDetailsActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(BatchDetailsActivity::class.java,
            Intent().putExtra("PARAM_BATCH_CODE", "B5")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvNoticeHistory)
        // A count above one is only the readiness signal. The exact count is asserted by each
        // test.
        waitUntil { list.adapter!!.itemCount > 1 }
        // A RecyclerView in a Robolectric activity has no size until it is measured and laid out.
        // Without this, findViewHolderForAdapterPosition returns null, and row's !! throws.
        list.measure(0, 0)
        // A height of 3000 leaves room for all six rows, so every position used by the tests gets
        // a view holder.
        list.layout(0, 0, 1000, 3000)
        return activity to list
    }

    /**
     * Throws if the position has no laid-out view holder, so a missing row fails the test at once.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun showsNoticesByDateAcceptsAPendingOneAndOpensCreateNotice() {
        val (activity, list) = open()
        // The three B5 notices give six rows in all, and the B6 notice is left out. Rows 0, 1, 2,
        // 3 and 5 are checked below.
        assertEquals(6, list.adapter!!.itemCount)
        assertEquals("Send a new notice", list.row(0).findViewById<Button>(R.id.create_notice_button).text.toString())
        assertTrue(list.row(1).findViewById<TextView>(R.id.section_text).text.isNotEmpty())
        assertEquals(R.id.accept_button, list.row(2).findViewById<Button>(R.id.accept_button).id)
        assertEquals("Bring your books", list.row(3).findViewById<TextView>(R.id.notice_text).text.toString())
        assertTrue(list.row(3).findViewById<TextView>(R.id.subtitle_text).text.startsWith("by Asha at "))
        // Row 5 is itself a TextView rather than a layout containing one.
        assertEquals("A notice was rejected", (list.row(5) as TextView).text.toString())

        list.row(2).findViewById<Button>(R.id.accept_button).performClick()
        // Accepting updates the first seeded notice, the only one that started with status 0.
        waitUntil { backend.notices.notices[0].status == 1 }
        // Each poll lays the list out again, because the adapter rebinds row 2 as an ordinary
        // notice only after the change arrives.
        waitUntil { list.layout(0, 0, 1000, 3000); list.findViewHolderForAdapterPosition(2) is NoticeItemViewHolder }

        list.row(0).findViewById<Button>(R.id.create_notice_button).performClick()
        // nextStartedActivity consumes the recorded intent, so it can be read only once.
        assertEquals(CreateNotificationsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun retriesAFailedRejection() {
        val (_, list) = open()
        // Dropping every session makes the next request fail while the app still believes it is
        // logged in.
        backend.sessions.clear()
        list.row(2).findViewById<Button>(R.id.reject_button).performClick()
        waitUntil { errorDialog() != null }
        // The failed rejection leaves the notice at status 0.
        assertEquals(0, backend.notices.notices[0].status)
        // The session is restored before the retry, so the second attempt succeeds and the status
        // becomes 2.
        backend.signIn(7)
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { backend.notices.notices[0].status == 2 }
    }
}
