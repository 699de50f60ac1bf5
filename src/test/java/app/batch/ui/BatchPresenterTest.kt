/*
 * Robolectric tests of a tutor's batch management, logged in as user 7. On UserProfileActivity
 * they cover the student's batch rows with attendance progress, removal through a row's options
 * menu, and requesting a batch by code. On BatchDetailsActivity they cover adding a new student to
 * the ticked batches and retrying failed loads. Student 5 is in physics (managed by 7) and maths
 * (managed by 9), so user 7 may manage only physics unless full batch permission is set. Each
 * failure shows an error dialog whose positive button retries, and the tests change backend state
 * before tapping it.
 */
package app.batch.ui

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SharedPrefsStore
import backend.BackendStandIn
import backend.BatchesArea
import backend.StudentsArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.userprofile.UserProfileActivity
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class BatchPresenterTest {

    private val backend = BackendStandIn()
    /**
     * Returned by logIn, so a test can grant full batch permission before it opens a screen.
     */
    private lateinit var prefs: SharedPrefsStore
    /**
     * 3 of 4 classes attended gives the "3/4" and 75% row that the first test expects.
     */
    private val physics = BatchesArea.Batch(1, "B1", "Physics 101", mutableSetOf(7), courseName = "Physics",
        categoryName = "Science", totalClasses = 4).apply { students[5] = BatchesArea.Member(classesAttended = 3) }
    /**
     * No classes gives 0/0 and 0%, and because user 7 is not a manager, the options button is
     * hidden.
     */
    private val maths = BatchesArea.Batch(2, "B2", "Maths 201", mutableSetOf(9)).apply { students[5] = BatchesArea.Member() }

    @Before
    fun logIn() {
        prefs = logIn(backend, 7)
        backend.batches.batches += listOf(physics, maths)
        backend.students.students[5] = StudentsArea.Student(5, "Asha")
    }

    @After
    fun stopBackend() = backend.close()

    private fun openProfile(): FragmentActivity = Robolectric.buildActivity(UserProfileActivity::class.java,
        Intent().putExtra("studentId", "5")).setup().get()

    /** The rows on the screen, once the list holds [count]. */
    private fun rows(activity: FragmentActivity, count: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.rvBatchProgress)
        waitUntil { list.adapter!!.itemCount == count }
        // Measuring and laying out at a fixed 480x1600 makes the RecyclerView create a child view
        // for each row, so that getChildAt can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Null while no error dialog is showing, which is what the waitUntil calls poll on.
     */
    private fun errorMessage() = errorDialog()?.let { shadowOf(it).message?.toString() }

    private fun removeThroughOptions(row: View) {
        row.findViewById<View>(R.id.ivOptions).performClick()
        // Item 0 of the options dialog is taken to be the remove action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
    }

    @Test
    fun showsEachBatchOfTheStudentWithItsProgressAndManageButton() {
        val (first, second) = rows(openProfile(), 2)
        assertEquals(listOf("Physics 101", "Physics", "Science", "3/4", "Attendance (75.0%)"),
            listOf(R.id.tvBatchName, R.id.tvCourseName, R.id.tvCategoryName, R.id.tvAttendance, R.id.tvAttendancePercentage).map { first.text(it) })
        // The bar gets the whole-number percentage: 3/4 becomes 75.
        assertEquals(75, first.findViewById<ProgressBar>(R.id.pb_view_progress).progress)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.ivOptions).visibility)
        assertEquals(listOf("Maths 201", "0/0", "Attendance (0%)"),
            listOf(R.id.tvBatchName, R.id.tvAttendance, R.id.tvAttendancePercentage).map { second.text(it) })
        // Hidden because user 7 does not manage maths.
        assertEquals(View.INVISIBLE, second.findViewById<View>(R.id.ivOptions).visibility)
    }

    @Test
    fun oneWithFullBatchPermissionMayManageEveryBatch() {
        // Set before the screen opens, so the rows are bound with it.
        prefs.isBatchFullPermission = 1
        val rows = rows(openProfile(), 2)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.ivOptions).visibility })
    }

    @Test
    fun removesTheStudentFromABatchThroughItsOptions() {
        val activity = openProfile()
        removeThroughOptions(rows(activity, 2)[0])
        // rows waits for the list to shrink to one item, so the removal has finished before the
        // checks run.
        assertEquals("Maths 201", rows(activity, 1)[0].text(R.id.tvBatchName))
        assertFalse(5 in physics.students)
    }

    @Test
    fun aFailedRemovalOffersARetryThatRemoves() {
        prefs.isBatchFullPermission = 1
        val activity = openProfile()
        // Row 1 is maths: full permission shows its options, but the backend still refuses because
        // 7 is not its manager.
        removeThroughOptions(rows(activity, 2)[1])
        waitUntil { errorMessage() != null }
        assertEquals("You can't manage batch Maths 201", errorMessage())

        // Making 7 a manager before tapping retry shows that the retry sends the removal again.
        maths.managers += 7
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Physics 101", rows(activity, 1)[0].text(R.id.tvBatchName))
        assertFalse(5 in maths.students)
    }

    @Test
    fun requestsABatchForTheStudentByItsCode() {
        backend.batches.batches += BatchesArea.Batch(3, "B3", "Chemistry 101", mutableSetOf(9))
        val activity = openProfile()
        activity.findViewById<EditText>(R.id.etBatchCode).setText("B3")
        activity.findViewById<Button>(R.id.btnRequestBatch).performClick()
        // Waits for both the backend's record and the toast before asserting on either one.
        waitUntil { backend.batches.requests.isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }
        // The request records the asking tutor 7, the code B3 and student 5.
        assertEquals(listOf(BatchesArea.Request(7, "B3", 5)), backend.batches.requests)
        assertEquals("Request sent for Chemistry 101", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun requestingWithNoCodeLeavesNoLoaderShown() {
        val activity = openProfile()
        // The list is loaded first, so no earlier loader is still open when the check runs.
        rows(activity, 2)
        activity.findViewById<Button>(R.id.btnRequestBatch).performClick()
        assertFalse(ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing })
    }

    /**
     * ProgressDialog is deprecated and is also an AlertDialog, hence the suppression and its
     * exclusion from the error list.
     */
    @Suppress("DEPRECATION")
    private fun shownErrors() = ShadowDialog.getShownDialogs().filter { it is AlertDialog && it !is ProgressDialog && it.isShowing }
        .map { it as AlertDialog }

    @Test
    fun aFailedBatchListIsLoadedAgainOnRetry() {
        // Dropping every session makes the backend refuse the logged-in user's requests.
        backend.sessions.clear()
        val activity = openStudents()
        // Every call of the screen has failed: its tab order, detail and notices, and the batch list.
        waitUntil { shownErrors().size == 4 }
        // Signing 7 back in before the retries lets each retried call succeed.
        backend.signIn(7)
        // Every shown error dialog is retried, not only the batch list's.
        shownErrors().forEach { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        val batches = activity.findViewById<LinearLayout>(R.id.llBatches)
        waitUntil { batches.childCount > 0 }
        // Only physics is listed, because maths is managed by user 9.
        assertEquals(listOf("Physics 101"), (0 until batches.childCount).map { (batches.getChildAt(it) as CheckBox).text.toString() })
    }

    private fun openStudents(): FragmentActivity = Robolectric.buildActivity(BatchDetailsActivity::class.java,
        Intent().putExtra("PARAM_BATCH_CODE", "B1")).setup().get()

    private fun addStudent(activity: FragmentActivity) {
        activity.findViewById<EditText>(R.id.etStudentName).setText("Asha")
        activity.findViewById<EditText>(R.id.etStudentMobile).setText("98765-43210")
        activity.findViewById<EditText>(R.id.etStudentEmail).setText("asha@example.com")
        activity.findViewById<Button>(R.id.btnAddStudent).performClick()
    }

    private fun added(activity: FragmentActivity) = activity.findViewById<TextView>(R.id.tvStudentAdded).text.toString()

    private fun assertAshaIsIn(batch: BatchesArea.Batch) {
        // single() fails unless exactly one new student exists, so a retried add must not create a
        // duplicate.
        val asha = backend.batches.students.values.single()
        // The mobile number is expected with its hyphen removed.
        assertEquals(listOf("Asha", "9876543210", "asha@example.com"), listOf(asha.name, asha.mobile, asha.email))
        // Student 5 was already in the batch, and the new student joins alongside.
        assertEquals(setOf(5, asha.id), batch.students.keys)
    }

    @Test
    fun addsAStudentToTheBatchesTickedAmongThoseManagedOffline() {
        // contentMode 2 keeps this batch out of the checkboxes, which list only offline-managed
        // batches.
        backend.batches.batches += BatchesArea.Batch(3, "B3", "Chemistry live", mutableSetOf(7), contentMode = 2)
        backend.batches.batches += BatchesArea.Batch(4, "B4", "Biology 101", mutableSetOf(7))
        val activity = openStudents()
        val batches = activity.findViewById<LinearLayout>(R.id.llBatches)
        waitUntil { batches.childCount > 0 }
        val boxes = (0 until batches.childCount).map { batches.getChildAt(it) as CheckBox }
        // The opened batch B1 comes ticked, and the other offline batch does not.
        assertEquals(listOf("Physics 101" to true, "Biology 101" to false), boxes.map { it.text.toString() to it.isChecked })

        addStudent(activity)
        waitUntil { added(activity).isNotEmpty() }
        assertEquals("Student added", added(activity))
        assertAshaIsIn(physics)
        // An unticked batch gets no student.
        assertEquals(emptySet<Int>(), backend.batches.batch("B4")!!.students.keys)
    }

    @Test
    fun aFailedAddOffersARetryThatAdds() {
        val activity = openStudents()
        waitUntil { activity.findViewById<LinearLayout>(R.id.llBatches).childCount > 0 }
        // Removing 7 as a manager after the list has loaded makes only the add request fail.
        physics.managers -= 7
        addStudent(activity)
        waitUntil { errorMessage() != null }
        assertEquals("You can't manage batch Physics 101", errorMessage())

        // Restoring the manager before the retry shows that the retried add goes through.
        physics.managers += 7
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { added(activity).isNotEmpty() }
        // The helper's single() check also confirms that the failed attempt created no student.
        assertAshaIsIn(physics)
    }
}
