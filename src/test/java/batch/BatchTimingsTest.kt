/*
 * Exercises the batch timings screen for batch 5: today's classes appear in a first page of 50,
 * can be searched by tutor name, and a tapped row opens the class editor with its Timing. Failed
 * loads are retried either from the error dialog or on the next scroll. Setup logs user 7 in,
 * names two faculties and two subjects, sets 30 students and adds 52 classes on today's weekday.
 * Row text is read by binding a fresh view holder, while scrolling and tapping need the list laid
 * out first.
 */
package batch

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.ClassesArea.BatchClass
import backend.ClassesArea.Named
import co.lynde.xzgat.R
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity
import co.valmera.app.ui.tutor.createclass.CreateClassActivity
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
import testing.scrollToEnd
import testing.waitUntil
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class BatchTimingsTest {

    private val backend = BackendStandIn()

    @Before
    fun logInAndSchedule() {
        logIn(backend, 7)
        val area = backend.classes
        area.faculties[5] = mutableListOf(Named(3, "Asha Rao"), Named(4, "Ravi Kumar"))
        area.subjects[5] = mutableListOf(Named(8, "Physics"), Named(9, "Chemistry"))
        area.students[5] = 30
        // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting one gives a
        // 0-based day; on a Wednesday it is 2.
        val today = LocalDate.now().dayOfWeek.value - 1
        // Class 100 is the only one with faculty 4 (Ravi Kumar) and subject 9 (Chemistry), and it
        // starts earliest at 07:00. That makes it the first row and the only match for "ravi". The
        // 51 classes added next make 52 in all, two beyond the first page of 50.
        area.classes += BatchClass(100, 5, 4, 9, false, null, null, today, "07:00:00", "08:00:00")
        repeat(51) { area.classes += BatchClass(101 + it, 5, 3, 8, false, null, null, today, "09:00:00", "10:00:00") }
    }

    @After
    fun stopBackend() = backend.close()

    private fun open() = Robolectric.buildActivity(BatchTimingActivity::class.java,
        android.content.Intent().putExtra(BatchTimingActivity.EXTRA_BATCH_ID, "5")).setup().get()

    /**
     * Creates and binds a holder directly instead of reading laid-out children, so any position
     * can be read without scrolling. The unchecked cast lets onBindViewHolder take the plain
     * ViewHolder.
     */
    private fun RecyclerView.row(position: Int, id: Int): String {
        val holder = adapter!!.createViewHolder(this, 0)
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position)
        return holder.itemView.findViewById<TextView>(id).text.toString()
    }

    /** Lays the list out as on a 480x800 screen, so that its rows exist as views. */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
    }

    @Test
    fun showsTheDaysClassesPagedAndSearchedAndATapOpensTheClass() {
        val activity = open()
        val rows = activity.findViewById<RecyclerView>(R.id.rv_timings)
        waitUntil { rows.adapter!!.itemCount == 50 }
        assertEquals(50, rows.adapter!!.itemCount)
        assertEquals("Chemistry", rows.row(0, R.id.tvHeading))
        assertEquals("Ravi Kumar", rows.row(0, R.id.tv_tutor_name))
        assertEquals("07:00:00 to 08:00:00", rows.row(0, R.id.tv_timings))
        assertEquals("Mark attendance", rows.row(0, R.id.tv_status))
        assertEquals("30 of 30 students", activity.findViewById<TextView>(R.id.tv_student_counts).text.toString())

        // The scroll to the far end only reaches the last rows, which triggers the next page,
        // because laidOut has given the list a size and children.
        rows.laidOut().scrollBy(0, 100000)
        waitUntil { rows.adapter!!.itemCount == 52 }
        assertEquals(52, rows.adapter!!.itemCount)

        activity.findViewById<EditText>(R.id.et_search).setText("ravi")
        activity.findViewById<Button>(R.id.b_search).performClick()
        waitUntil { rows.adapter!!.itemCount == 1 }
        assertEquals("Chemistry", rows.row(0, R.id.tvHeading))

        // findViewHolderForAdapterPosition finds only holders of laid-out children, so the list is
        // laid out again after the search changed its contents.
        val holder = rows.laidOut().findViewHolderForAdapterPosition(0)!!
        holder.itemView.performClick()
        // The tap must start CreateClassActivity with the tapped class passed as a Serializable
        // Timing extra.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CreateClassActivity::class.java.name, started.component!!.className)
        assertEquals(100, (started.getSerializableExtra(CreateClassActivity.EXTRA_TIMING) as Timing).classId)
    }

    @Test
    fun retryingAFailedLoadSearchesForNothing() {
        // Without a session the first load fails. After signing back in, Retry (the positive
        // button) must reload, and getting the full first page of 50 shows the retry ran with no
        // search text.
        backend.sessions.clear()
        val activity = open()
        waitUntil { errorDialog() != null }
        backend.signIn(7)
        errorDialog()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val rows = activity.findViewById<RecyclerView>(R.id.rv_timings)
        waitUntil { rows.adapter!!.itemCount > 0 }
        assertEquals(50, rows.adapter!!.itemCount)
    }

    @Test
    fun aPageThatFailedIsLoadedOnTheNextScroll() {
        val rows = open().findViewById<RecyclerView>(R.id.rv_timings)
        waitUntil { rows.adapter!!.itemCount == 50 }
        // The negative button dismisses the error. The page after the first 50 must then be
        // requested again on the next scroll, bringing the count to 52.
        backend.sessions.clear()
        rows.scrollToEnd()
        waitUntil { errorDialog() != null }
        errorDialog()!!.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        backend.signIn(7)
        rows.scrollToEnd()
        waitUntil { rows.adapter!!.itemCount == 52 }
        assertEquals(52, rows.adapter!!.itemCount)
    }
}
