/*
 * Logs in as user 12 with currentUserType 2 and seeds batch 5 with homework over two months. It
 * also adds one item meant for another student only, and one item in another batch. The test opens
 * StudentBatchDetailsActivity for batch 5 and checks that homework is grouped under month headers
 * with counts, newest first, and loaded in pages. Tapping a row must open the detail screen and
 * store the chosen homework's id in the data manager.
 */
package homework

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.HomeworkArea.Homework
import co.lynde.xzgat.R
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity
import co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.logIn
import testing.rows
import testing.scrollToEnd
import testing.tapRow
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class HomeworkTest {

    private val backend = BackendStandIn()

    @Before
    fun logInAStudent() {
        logIn(backend, 12).currentUserType = 2
        // batch 5: 3 homework in March, 9 in February (one of them for another student only)
        val homework = backend.homework.homework
        // Essays 20, 21 and 22 fall on 10, 9 and 8 March, so Essay 1 is the newest; Sums 30 to 38
        // fall on 20 down to 12 February.
        repeat(3) { homework += Homework(20 + it, 5, "Essay ${it + 1}", "English", "2024-03-%02dT12:00:00.000Z".format(10 - it)) }
        repeat(9) { homework += Homework(30 + it, 5, "Sums ${it + 1}", "Maths", "2024-02-%02dT12:00:00.000Z".format(20 - it)) }
        // Homework 50 is only for student 13 and homework 51 is in batch 6, so neither counts for
        // user 12, leaving 3 + 9 = 12 items.
        homework += Homework(50, 5, "Extra", "Maths", "2024-02-21T12:00:00.000Z", students = setOf(13))
        homework += Homework(51, 6, "Other batch", "Maths", "2024-03-11T12:00:00.000Z")
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun showsTheBatchsHomeworkByMonthPagedAndOpensOne() {
        val activity = Robolectric.buildActivity(StudentBatchDetailsActivity::class.java, Intent().putExtra("batchId", "5"))
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_homework)
        // The first load gives 12 adapter items: two headers, three essays and seven sums, so the
        // February header first reads (7).
        waitUntil { list.adapter!!.itemCount == 12 }
        val rows = list.rows()
        assertEquals(listOf("Mar 2024 (3)", "Essay 1 | English", "Essay 2 | English", "Essay 3 | English", "Feb 2024 (7)"),
            rows.take(5))
        assertEquals("Sums 7 | Maths", rows[11])

        list.scrollToEnd()
        // Scrolling to the end fetches the last two sums, for 14 items, and the February header
        // updates to (9).
        waitUntil { list.adapter!!.itemCount == 14 }
        assertEquals(listOf("Feb 2024 (9)", "Sums 9 | Maths"), list.rows().let { listOf(it[4], it[13]) })

        // Row 2 is Essay 2, which is homework 21.
        list.tapRow(2)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(StudentHomeworkDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(21, (activity.application as co.valmera.app.ValmeraApplication).appComponent2.getDataManager().selectedHomeworkId)
    }
}
