/*
 * Checks the batch attendance screens against a backend seeded with batch 5. A tutor's list shows
 * March 2024 in a first page of 30 rows, fetches the rest on scroll and can step back to February.
 * A student sees and rates their own class, and a failed page is requested again on the next
 * scroll. logInAs sets the user type after logging in, with 1 used for the tutor and 2 for the
 * student. Screens are opened with batch, month and year passed as string extras.
 */
package attendance

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AttendanceArea.Attendance
import backend.BackendStandIn
import co.lynde.xzgat.R
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity
import co.valmera.app.ui.tutor.attendance.AttendanceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testing.errorDialog
import testing.logIn
import testing.rows
import testing.scrollToEnd
import testing.tapRow
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class AttendanceTest {

    private val backend = BackendStandIn()

    @Before
    fun fillTheBatch() {
        // batch 5 in March 2024: 31 students on the 4th, present and absent in turn; one class in February
        repeat(31) {
            // Entry it gets attendance id 100+it and student id 10+it, so student 12 is it 2,
            // "Student 03", with attendance 102. The status (it+1)%2 gives 1 for it 0 (Student 01,
            // Present) and 0 for it 1 (Student 02, Absent).
            backend.attendance.attendance += Attendance(100 + it, 5, 10 + it, "Student %02d".format(it + 1),
                "2024-03-04T12:00:00.000Z", (it + 1) % 2)
        }
        // Id 99 is dated February, so it stays out of the March rows and is the lone row expected
        // after stepping back a month.
        backend.attendance.attendance += Attendance(99, 5, 10, "Student 01", "2024-02-12T12:00:00.000Z", 1)
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * apply sets currentUserType on the object logIn returns, so the type is set after the login.
     */
    private fun logInAs(userId: Int, type: Int) = logIn(backend, userId).apply { currentUserType = type }

    /**
     * Runs AttendanceActivity through setup with batch 5, March 2024, and returns its attendance
     * list. The list fills asynchronously, so callers wait on its item count.
     */
    private fun openBatchAttendance(): RecyclerView {
        val intent = Intent().putExtra("batchId", "5").putExtra("month", "3").putExtra("year", "2024")
        val activity = Robolectric.buildActivity(AttendanceActivity::class.java, intent).setup().get()
        return activity.findViewById(R.id.rv_attendance)
    }

    @Test
    fun aTutorSeesTheBatchsMonthPagedAndTheMonthBefore() {
        logInAs(7, 1)
        val list = openBatchAttendance()
        // The first page holds 30 of the 31 March rows; the 31st arrives only after scrolling to
        // the end.
        waitUntil { list.adapter!!.itemCount == 30 }
        assertEquals("Student 01 · 04 Mar 2024 · Present", list.rows()[0])
        assertEquals("Student 02 · 04 Mar 2024 · Absent", list.rows()[1])

        list.scrollToEnd()
        waitUntil { list.adapter!!.itemCount == 31 }
        assertEquals("Student 31 · 04 Mar 2024 · Present", list.rows()[30])

        // Going back a month from March 2024 must replace the list with February's single row and
        // relabel the month.
        list.rootView.findViewById<Button>(R.id.b_previous_month).performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Student 01 · 12 Feb 2024 · Present"), list.rows())
        assertEquals("February 2024", list.rootView.findViewById<TextView>(R.id.tv_month).text.toString())
    }

    @Test
    fun aStudentRatesAClassOfTheirMonth() {
        logInAs(12, 2)
        val intent = Intent().putExtra("batchId", "5").putExtra("month", "3").putExtra("year", "2024")
        val activity = Robolectric.buildActivity(StudentBatchDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_attendance)
        // Student 12 sees only their own entry, attendance 102.
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("04 Mar 2024 · Present"), list.rows())

        list.tapRow(0)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_feedback).setText("Too fast")
        dialog.findViewById<RatingBar>(R.id.rb_rating).rating = 3f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog closing is the point the test waits for before reading the stored feedback.
        waitUntil { !dialog.isShowing }

        val entry = backend.attendance.attendance.single { it.attendanceId == 102 }
        assertEquals("Too fast" to 3, entry.feedback to entry.rating)
        assertEquals(listOf("04 Mar 2024 · Present · 3★ Too fast"), list.rows())
    }

    /** A failed page does not leave the presenter loading: the next scroll asks for the page again. */
    @Test
    fun afterAFailedPageScrollingLoadsItAgain() {
        logInAs(7, 1)
        val list = openBatchAttendance()
        waitUntil { list.adapter!!.itemCount == 30 }
        // Clearing sessions makes the next page request fail. Dismissing the error with the
        // negative button and signing user 7 in again must let the next scroll fetch the same
        // page.
        backend.sessions.clear()
        list.scrollToEnd()
        waitUntil { errorDialog() != null }
        errorDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        backend.signIn(7)
        list.scrollToEnd()
        waitUntil { list.adapter!!.itemCount == 31 }
        assertEquals(31, list.adapter!!.itemCount)
    }
}
