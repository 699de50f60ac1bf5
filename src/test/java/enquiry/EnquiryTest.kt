/*
 * Exercises EditEnquiryActivity, opened for enquiry 1 with a name and a mobile number in its
 * intent. The backend is seeded with two enquiry statuses for user 7, that enquiry with one
 * pending call, and batches B1 and B2, which list users 7 and 8. The tests cover listing and
 * adding activities, marking an activity done, and picking a new enquiry status. They also cover
 * adding the enquirer as a student to checked batches, a caretaker seeing another tutor's batches,
 * deleting, and retrying failed calls from the error dialog. Changes are confirmed by reading the
 * backend's own objects.
 */
package enquiry

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.BatchesArea
import backend.EnquiriesArea
import co.lynde.xzgat.R
import co.valmera.app.data.model.splash.OrgSettings
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class EnquiryTest {

    private val backend = BackendStandIn()
    /**
     * Kept as a field so tests can read changes the screen makes through the backend, and can add
     * the same object back after clearing the list.
     */
    private val enquiry = EnquiriesArea.Enquiry(1, 7, "new").apply {
        activities += EnquiriesArea.Activity(100, "Call", "2024-03-05 14:30:00")
    }

    @Before
    fun seed() {
        // The student test expects IN9876543210 from the mobile number 98765 43210, which ties to
        // this IN country code.
        logIn(backend, 7).orgSettings = OrgSettingsResponse().apply { data = OrgSettings().apply { countryISO = "IN" } }
        backend.enquiries.statuses[7] = mutableListOf(EnquiriesArea.Status("New", "new", "#1E88F5"),
            EnquiriesArea.Status("Converted", "converted", "#2E7D32"))
        backend.enquiries.enquiries += enquiry
        // B1 lists user 7 and B2 lists user 8; the logged-in tutor sees only Physics 101, and a
        // caretaker choosing tutor 8 sees only Chemistry 101.
        backend.batches.batches += listOf(BatchesArea.Batch(1, "B1", "Physics 101", mutableSetOf(7)),
            BatchesArea.Batch(2, "B2", "Chemistry 101", mutableSetOf(8)))
    }

    @After
    fun stopBackend() = backend.close()

    private fun open() = Robolectric.buildActivity(EditEnquiryActivity::class.java, Intent().putExtra("enquiryId", "1")
        .putExtra("name", "Asha Rao").putExtra("mobile", "98765 43210")).setup().get()

    /**
     * Each activity row must be a TextView directly inside llActivities; the cast fails on
     * anything else.
     */
    private fun EditEnquiryActivity.rows() = findViewById<LinearLayout>(R.id.llActivities)
        .let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }

    private fun EditEnquiryActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun EditEnquiryActivity.batches() = findViewById<LinearLayout>(R.id.llBatches)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) as CheckBox } }

    @Test
    fun showsEachActivityWithItsDateThenItsTime() {
        val activity = open()
        waitUntil { activity.rows().isNotEmpty() }
        // The stored 2024-03-05 14:30:00 is shown as 05 Mar 2024 02:30 PM, with the date first,
        // then the time, then the status.
        assertEquals(listOf("Call · 05 Mar 2024 02:30 PM · pending"), activity.rows())
        assertEquals("Status: New", activity.text(R.id.tvEnquiryStatus))
    }

    @Test
    fun addsAnActivityAndReloadsTheList() {
        val activity = open()
        waitUntil { activity.rows().isNotEmpty() }
        activity.findViewById<EditText>(R.id.etActivityType).setText("Visit")
        // The end time is typed in the display format and reaches the backend as 2030-03-06
        // 11:00:00.
        activity.findViewById<EditText>(R.id.etActivityEndTime).setText("06 Mar 2030, 11:00 AM")
        activity.findViewById<Button>(R.id.btnAddActivity).performClick()
        waitUntil { activity.rows().size == 2 }
        assertEquals("Visit · 06 Mar 2030 11:00 AM · pending", activity.rows()[1])
        assertEquals("2030-03-06 11:00:00", enquiry.activities[1].endTime)
    }

    @Test
    fun changesAnActivitysStatusAndTheEnquirysStatus() {
        val activity = open()
        waitUntil { activity.rows().isNotEmpty() }
        // Clicking the row marks its activity done, both on screen and in the backend.
        activity.findViewById<LinearLayout>(R.id.llActivities).getChildAt(0).performClick()
        waitUntil { activity.rows().first().endsWith("done") }
        assertEquals("done", enquiry.activities[0].status)

        val statuses = activity.findViewById<RecyclerView>(R.id.rvEnquiryStatuses)
        // Measuring and laying out the list by hand makes it bind its rows, so that position 1 has
        // a view holder to click.
        statuses.measure(0, 0)
        statuses.layout(0, 0, 480, 400)
        // Position 1 is the second seeded status, Converted.
        statuses.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<LinearLayout>(R.id.ll_option).performClick()
        waitUntil { activity.text(R.id.tvEnquiryStatus) == "Status: Converted" }
        assertEquals("converted", enquiry.status)
    }

    @Test
    fun addsTheEnquirerAsAStudentToTheChosenBatches() {
        val activity = open()
        waitUntil { activity.batches().isNotEmpty() }
        assertEquals(listOf("Physics 101"), activity.batches().map { it.text.toString() })
        // Only the single listed batch is checked, so the new student should end up in B1 and
        // nowhere else.
        activity.batches()[0].isChecked = true
        activity.findViewById<Button>(R.id.btnAddStudent).performClick()
        waitUntil { activity.text(R.id.tvStudentAdded).isNotEmpty() }
        assertEquals("Student added", activity.text(R.id.tvStudentAdded))
        // The backend records the new student's id on the enquiry, and that id leads to the stored
        // student.
        val student = backend.batches.students.getValue(enquiry.studentId!!)
        assertEquals("Asha Rao" to "IN9876543210", student.name to student.mobile)
        assertEquals(setOf(student.id), backend.batches.batch("B1")!!.students.keys)
    }

    @Test
    fun aCaretakerSeesTheBatchesOfTheTutorTheyChose() {
        // Logging in again and setting the caretaker's tutor to 8 switches the batch list to tutor
        // 8's batch.
        logIn(backend, 7).enquiryCaretakerTutorId = 8
        val activity = open()
        waitUntil { activity.batches().isNotEmpty() }
        assertEquals(listOf("Chemistry 101"), activity.batches().map { it.text.toString() })
    }

    @Test
    fun deletesTheEnquiry() {
        val activity = open()
        waitUntil { activity.rows().isNotEmpty() }
        activity.findViewById<Button>(R.id.btnDeleteEnquiry).performClick()
        waitUntil { activity.isFinishing }
        assertEquals("Enquiry deleted", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.enquiries.enquiries.isEmpty())
    }

    @Test
    fun aFailedCallIsRetriedByItsTag() {
        // With the enquiry gone, the first load fails with No enquiry 1; after it is added back,
        // the positive button retries that same load.
        backend.enquiries.enquiries.clear()
        val activity = open()
        waitUntil { errorDialog()?.isShowing == true }
        assertEquals("No enquiry 1", shadowOf(errorDialog()).message.toString())
        backend.enquiries.enquiries += enquiry
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.rows().isNotEmpty() }

        // Converted is removed only in the backend; the screen still offers it, so picking it
        // fails with Unknown status converted until the status is restored and the call is
        // retried.
        backend.enquiries.statuses.getValue(7).removeAt(1)
        activity.findViewById<RecyclerView>(R.id.rvEnquiryStatuses).apply { measure(0, 0); layout(0, 0, 480, 400) }
            .findViewHolderForAdapterPosition(1)!!.itemView.findViewById<LinearLayout>(R.id.ll_option).performClick()
        waitUntil { errorDialog()?.let { shadowOf(it).message.toString() } == "Unknown status converted" }
        backend.enquiries.statuses.getValue(7) += EnquiriesArea.Status("Converted", "converted", "#2E7D32")
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.text(R.id.tvEnquiryStatus) == "Status: Converted" }
        assertEquals("converted", enquiry.status)
    }
}
