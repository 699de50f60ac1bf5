/*
 * Drives CreateNotificationsActivity under Robolectric against a BackendStandIn to check SMS
 * counting, sending, editing, schedule validation and retries from error dialogs. In @Before, each
 * test logs user 7 in and gives that user three SMS recipients. It then builds the activity, types
 * into its fields and clicks its buttons. It uses waitUntil to pump the main looper until an
 * asynchronous answer appears. Assertions read both the screen and the backend's in-memory
 * notification list, and @After closes the backend.
 */
package notifications

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.NotificationsArea.Notification
import co.lynde.xzgat.R
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class CreateNotificationTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts with a new backend
     * whose notifications and sessions are empty.
     */
    private val backend = BackendStandIn()

    @Before
    fun logInWithRecipients() {
        logIn(backend, 7)
        // Giving user 7 three recipients is what makes the count line end in "3 recipients" and
        // multiplies every total by three.
        backend.notifications.smsRecipients[7] = 3
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * The default empty Intent opens the screen for a new notification. Passing
     * EXTRA_NOTIFICATION_ID opens an existing one for editing. setup() runs the activity through
     * create, start and resume before returning.
     */
    private fun open(intent: Intent = Intent()) =
        Robolectric.buildActivity(CreateNotificationsActivity::class.java, intent).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<Button>(id).performClick()

    @Test
    fun countsTheSmsOfAMessageCreatesANotificationAndEditsOne() {
        val activity = open()
        // The SMS info list is expected to hold two items as soon as setup returns, before
        // anything is typed.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvSmsInfo).adapter!!.itemCount)
        activity.type(R.id.etTitle, "Holiday")
        activity.type(R.id.etMessage, "x".repeat(200))
        activity.click(R.id.btnSmsCount)
        val count = activity.findViewById<TextView>(R.id.tvSmsCount)
        // The count arrives asynchronously, so the test waits for the text view to fill instead of
        // asserting right after the click.
        waitUntil { count.text.isNotEmpty() }
        // A 200-character message is expected to cost 2 SMS per recipient, so with the 3
        // recipients set in @Before the total is 2 × 3 = 6.
        assertEquals("6 SMS: 2 per recipient, 3 recipients", count.text.toString())

        activity.click(R.id.btnSend)
        // Waiting for the activity to finish makes sure the backend has stored the notification
        // before single() reads it.
        waitUntil { activity.isFinishing }
        assertEquals("Sent successfully", ShadowToast.getTextOfLatestToast())
        // single() also fails unless exactly one notification was created.
        val created = backend.notifications.notifications.single()
        assertEquals(7, created.userId)
        assertEquals("Holiday", created.body["title"].asString)

        // The id is passed as a string extra, and reopening with it puts the screen into editing
        // the same record.
        val editing = open(Intent().putExtra(CreateNotificationsActivity.EXTRA_NOTIFICATION_ID, created.id.toString()))
        editing.type(R.id.etTitle, "Holiday on Monday")
        editing.type(R.id.etMessage, "No class on Monday")
        // A schedule far in the future passes the not-in-the-past check and is stored as typed.
        editing.type(R.id.etSchedule, "2099-01-05 08:00")
        editing.click(R.id.btnSend)
        waitUntil { editing.isFinishing }
        // single() is used again because the edit must change the stored record rather than add a
        // second one.
        val edited = backend.notifications.notifications.single()
        assertEquals("Holiday on Monday", edited.body["title"].asString)
        assertEquals("2099-01-05 08:00", edited.body["scheduledAt"].asString)
    }

    @Test
    fun refusesATimeInThePastAndRetriesAFailedEdit() {
        // Seeds notification 4, owned by user 7, with the message "Old", so the edit has something
        // to change and the check after the failed attempt can see it untouched.
        backend.notifications.notifications += Notification(4, 7, JsonObject().apply { addProperty("message", "Old") })
        val activity = open(Intent().putExtra(CreateNotificationsActivity.EXTRA_NOTIFICATION_ID, "4"))
        activity.type(R.id.etMessage, "New")
        activity.type(R.id.etSchedule, "2000-01-01 08:00")
        activity.click(R.id.btnSend)
        // The past time is refused before any request is made: the error is set on the schedule
        // field, so no wait is needed.
        assertEquals("Choose a time that is not in the past", activity.findViewById<EditText>(R.id.etSchedule).error.toString())

        // An empty schedule is accepted, which lets the next send reach the backend.
        activity.type(R.id.etSchedule, "")
        // Clearing the backend's sessions makes it refuse the saved access token, so the edit
        // fails and an error dialog appears.
        backend.sessions.clear()
        activity.click(R.id.btnSend)
        waitUntil { errorDialog() != null }
        assertEquals("Old", backend.notifications.notifications.single().body["message"].asString)
        // Signing user 7 in again before tapping the positive button lets the retried edit succeed
        // and finish the activity.
        backend.signIn(7)
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
        assertEquals("New", backend.notifications.notifications.single().body["message"].asString)
    }

    @Test
    fun retryingAFailedSmsCountCountsAgain() {
        // The same failure-and-retry path, this time for the SMS count: the first count fails
        // while no session exists, and the dialog's positive button asks for it again.
        backend.sessions.clear()
        val activity = open()
        activity.type(R.id.etMessage, "Class at 5")
        activity.click(R.id.btnSmsCount)
        waitUntil { errorDialog() != null }
        backend.signIn(7)
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val count = activity.findViewById<TextView>(R.id.tvSmsCount)
        waitUntil { count.text.isNotEmpty() }
        // Only the prefix is checked: with 3 recipients, this short message is expected to total 3
        // SMS.
        assertTrue(count.text.startsWith("3 SMS"))
    }
}
