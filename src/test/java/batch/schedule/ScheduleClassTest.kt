/*
 * Drives the create-class screen for batch 5 to check adding recurring and one-time classes,
 * refusing bad times and names, editing an existing class, and retrying after a failed request.
 * Each test logs user 7 in with one faculty and one subject and opens the activity. It waits until
 * those names are shown, then fills the form through the view binding and picks dates and times
 * through the platform picker dialogs. Results are read from the backend's class list. A Timing
 * passed in opens that class for editing, and the tests then check that the same stored BatchClass
 * was changed in place once the screen finishes.
 */
package batch.schedule

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreateClassBinding
import backend.BackendStandIn
import backend.ClassesArea.BatchClass
import backend.ClassesArea.Named
import co.lynde.xzgat.R
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.ui.tutor.createclass.CreateClassActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.errorDialog
import testing.logIn
import testing.waitUntil
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ScheduleClassTest {

    private val backend = BackendStandIn()
    /**
     * Fixed once per test instance, so the date picked and the date asserted are the same value.
     */
    private val tomorrow = LocalDate.now().plusDays(1)

    @Before
    fun logInWithABatch() {
        logIn(backend, 7)
        backend.classes.faculties[5] = mutableListOf(Named(3, "Asha Rao"))
        backend.classes.subjects[5] = mutableListOf(Named(8, "Physics"))
    }

    @After
    fun stopBackend() = backend.close()

    private lateinit var activity: CreateClassActivity
    /**
     * Rebinds the content view's first child on every read, so each access reflects the current
     * activity.
     */
    private val screen get() = CreateClassBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    private fun open(timing: Timing? = null) {
        activity = Robolectric.buildActivity(CreateClassActivity::class.java, Intent()
            .putExtra(CreateClassActivity.EXTRA_BATCH_ID, "5").putExtra(CreateClassActivity.EXTRA_TIMING, timing)).setup().get()
        // Faculties and subjects load asynchronously; the form is only used once both names are
        // shown.
        waitUntil { screen.tvSelectFaculty.text.toString() == "Asha Rao" && screen.tvSelectSubject.text.toString() == "Physics" }
    }

    /**
     * Runs queued main-looper tasks, so picker callbacks and list updates take effect before the
     * next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Opens the time picker behind view, sets hour and minute and confirms. It then idles so the
     * chosen time is applied.
     */
    private fun pickTime(view: View, hour: Int, minute: Int) {
        view.performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
    }

    /**
     * The latest dialog may still be a picker, so only a dialog of another kind counts as the
     * error dialog.
     */
    private fun apiError() = errorDialog()?.takeIf { it !is TimePickerDialog && it !is DatePickerDialog }

    /**
     * Switches to one-time mode, names the class and picks tomorrow. DatePickerDialog months are
     * 0-based, hence monthValue - 1 (June gives 5). It then sets whole-hour start and end times.
     */
    private fun oneTimeClass(name: String, startHour: Int, endHour: Int) {
        screen.rbOneTimeClass.performClick()
        screen.tvClassName.setText(name)
        screen.llSelectDate.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        pickTime(screen.llStartTime, startHour, 0)
        pickTime(screen.llSelectEndTime, endHour, 0)
    }

    /**
     * Renders each stored class as "day start-end", for example "0 09:00:00-09:30:00".
     */
    private fun slots() = backend.classes.classes.map { "${it.day} ${it.start}-${it.end}" }

    /** The row at [position], with the list laid out as on a 480x800 screen. */
    private fun RecyclerView.child(position: Int): View {
        // Idling first brings pending adapter updates in before layout. getChildAt counts laid-out
        // children, so it matches the position only while those rows all fit in 800 px.
        idle()
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
        return getChildAt(position)
    }

    @Test
    fun addsARecurringClassOnTheChosenDaysWithTheirTimings() {
        open()
        screen.monText.performClick()
        // The result is unused; the call only idles and lays out the day list after Monday is
        // ticked.
        screen.rvDays.child(0)
        screen.wedText.performClick()
        val monday = screen.rvDays.child(0)
        // Monday starts with one slot, as Wednesday does. Two adds and cancelling slot 1 leave the
        // first and third slots. Setting slot 0's end to 09:30 through rl_day_to gives the
        // expected 09:00-09:30 and 11:00-12:00.
        monday.findViewById<TextView>(R.id.tv_add_new).performClick()
        monday.findViewById<TextView>(R.id.tv_add_new).performClick()
        val mondaySlots = screen.rvDays.child(0).findViewById<RecyclerView>(R.id.rv_timing)
        mondaySlots.child(1).findViewById<View>(R.id.iv_cancel_class).performClick()
        pickTime(screen.rvDays.child(0).findViewById<RecyclerView>(R.id.rv_timing).child(0).findViewById(R.id.rl_day_to), 9, 30)

        screen.bDone.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(listOf("0 09:00:00-09:30:00", "0 11:00:00-12:00:00", "2 09:00:00-10:00:00"), slots())
        // Every slot takes faculty 3 and subject 8, the only ones loaded.
        assertTrue(backend.classes.classes.all { it.facultyId == 3 && it.subjectId == 8 && !it.isOneTimeClass })
    }

    @Test
    fun addsAOneTimeClassOnTheChosenDate() {
        open()
        oneTimeClass("Revision", 10, 11)
        screen.bDone.performClick()
        waitUntil { activity.isFinishing }
        val added = backend.classes.classes.single()
        assertEquals(listOf(true, "Revision", tomorrow.toString(), "10:00:00", "11:00:00"),
            listOf(added.isOneTimeClass, added.className, added.classDate, added.start, added.end))
    }

    @Test
    fun refusesATimeThatEndsBeforeItStartsAndAnEmptyName() {
        open()
        // Ending at 9 before a 10 o'clock start is refused with a toast. After the end is fixed,
        // an empty name is reported in an error dialog instead, and neither attempt stores a
        // class.
        oneTimeClass("Revision", 10, 9)
        screen.bDone.performClick()
        assertEquals("The class must end after it starts", ShadowToast.getTextOfLatestToast())

        pickTime(screen.llSelectEndTime, 11, 0)
        screen.tvClassName.setText("")
        screen.bDone.performClick()
        waitUntil { apiError() != null }
        assertEquals("Enter a class name", shadowOf(apiError()).message.toString())
        assertEquals(emptyList<String>(), slots())
    }

    /**
     * A one-time class 100 for tomorrow, 10:00-11:00. It is stored in the backend and also
     * returned, so tests can check that the backend changes it in place.
     */
    private fun revision() = BatchClass(100, 5, 3, 0, true, "Revision", tomorrow.toString(), 0, "10:00:00", "11:00:00")
        .also { backend.classes.classes += it }

    /**
     * Copies the fields the editor reads from a stored class into the Timing extra; the faculty
     * and subject names are left for the caller to set.
     */
    private fun Timing.of(batchClass: BatchClass) = apply {
        classId = batchClass.classId; className = batchClass.className; date = batchClass.classDate
        start = batchClass.start; end = batchClass.end; isOneTimeClass = batchClass.isOneTimeClass
    }

    @Test
    fun updatesAClass() {
        val revision = revision()
        open(Timing().of(revision))
        pickTime(screen.llSelectEndTime, 12, 0)
        screen.bDone.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(listOf(true, "Revision", tomorrow.toString(), "10:00:00", "12:00:00"),
            listOf(revision.isOneTimeClass, revision.className, revision.classDate, revision.start, revision.end))
    }

    @Test
    fun anEditedClassKeepsItsFacultyAndSubject() {
        // A second faculty and subject make the kept ids checkable. Class 101 uses faculty 4 and
        // subject 9, and these must survive an edit that only moves the end to 12:00.
        backend.classes.faculties.getValue(5) += Named(4, "Ravi Kumar")
        backend.classes.subjects.getValue(5) += Named(9, "Chemistry")
        val weekly = BatchClass(101, 5, 4, 9, false, null, tomorrow.toString(), 0, "10:00:00", "11:00:00").also { backend.classes.classes += it }
        activity = Robolectric.buildActivity(CreateClassActivity::class.java, Intent().putExtra(CreateClassActivity.EXTRA_BATCH_ID, "5")
            .putExtra(CreateClassActivity.EXTRA_TIMING, Timing().of(weekly).apply { facultyName = "Ravi Kumar"; subjectName = "Chemistry" }))
            .setup().get()
        waitUntil { screen.tvSelectFaculty.text.toString() == "Ravi Kumar" && screen.tvSelectSubject.text.toString() == "Chemistry" }
        pickTime(screen.llSelectEndTime, 12, 0)
        screen.bDone.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(listOf(4, 9, "12:00:00"), listOf(weekly.facultyId, weekly.subjectId, weekly.end))
    }

    /**
     * Clearing sessions makes Done fail with an error dialog. After user 7 signs in again, Retry
     * must resend, and the screen then finishes.
     */
    private fun failOnceThenRetry() {
        backend.sessions.clear()
        screen.bDone.performClick()
        waitUntil { apiError() != null }
        backend.signIn(7)
        apiError()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun retryingAFailedAddKeepsTheOneTimeClass() {
        // The retried add must still be a one-time class with its name and date.
        open()
        oneTimeClass("Revision", 10, 11)
        failOnceThenRetry()
        val added = backend.classes.classes.single()
        assertEquals(listOf(true, "Revision", tomorrow.toString()), listOf(added.isOneTimeClass, added.className, added.classDate))
    }

    @Test
    fun retryingAFailedUpdateKeepsTheOneTimeClass() {
        val revision = revision()
        open(Timing().of(revision))
        pickTime(screen.llSelectEndTime, 12, 0)
        failOnceThenRetry()
        assertEquals(listOf(true, "Revision", tomorrow.toString(), "12:00:00"),
            listOf(revision.isOneTimeClass, revision.className, revision.classDate, revision.end))
    }
}
