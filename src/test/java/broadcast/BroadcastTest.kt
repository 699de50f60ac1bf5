/*
 * Checks broadcasting from the recipient picker to the broadcast screen in four cases. These are
 * users picked one by one, a batch filter with select-all minus one, select-all with no filter,
 * and a send with no recipients that succeeds on Retry. Setup logs user 7 in, adds batch 1 with
 * three members, and adds user 104 in no batch. pickRecipients opens the picker in broadcast mode
 * and tick taps rows. send takes the intent the picker started, adds extras, opens
 * CreateBroadcastActivity and sends. Each test then reads the single BROADCAST conversation in the
 * backend.
 */
package broadcast

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.ChatArea
import chat.recipients.RecipientAdapter
import co.lynde.xzgat.R
import co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.errorDialog
import testing.logIn
import testing.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BroadcastTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
        backend.chat.batches += ChatArea.Item(1, "Physics 2024")
        // User 7 does not appear as a row, so rows 0 to 3 are users 101 to 104, as the picks at
        // rows 0 and 3 and the select-all result show.
        backend.chat.users += listOf(ChatArea.User(7, "Tutor", userType = 3), ChatArea.User(101, "Asha", batchIds = setOf(1)),
            ChatArea.User(102, "Bilal", batchIds = setOf(1)), ChatArea.User(103, "Chen", batchIds = setOf(1)), ChatArea.User(104, "Dev"))
    }

    @After
    fun stopBackend() = backend.close()

    /** The recipient screen in its broadcast mode, with its users shown. */
    private fun pickRecipients(): SelectRecipientActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectRecipientActivity::class.java)
            .putExtra(SelectRecipientActivity.EXTRA_TYPE, SelectRecipientActivity.TYPE_BROADCAST)
        val activity = Robolectric.buildActivity(SelectRecipientActivity::class.java, intent).setup().get()
        waitUntil { activity.rows().isNotEmpty() }
        return activity
    }

    private fun SelectRecipientActivity.rows() = (findViewById<RecyclerView>(R.id.rv_recipients).adapter as RecipientAdapter).users.map { it.name }

    private fun SelectRecipientActivity.tick(row: Int) {
        val list = findViewById<RecyclerView>(R.id.rv_recipients)
        // Advancing the looper 100 ms lets the list lay out its rows before a holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    /** Goes on to the broadcast screen with what was picked, and sends [text] from it. */
    private fun SelectRecipientActivity.send(text: String, vararg extras: Pair<String, String>): CreateBroadcastActivity {
        findViewById<TextView>(R.id.btn_done).performClick()
        // Done starts the next activity without sending anything. Its recorded intent carries the
        // picks, and any extras such as an attachment are added to it here.
        val intent = shadowOf(this).nextStartedActivity
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        val broadcast = Robolectric.buildActivity(CreateBroadcastActivity::class.java, intent).setup().get()
        broadcast.findViewById<EditText>(R.id.et_message).setText(text)
        broadcast.findViewById<TextView>(R.id.btn_send).performClick()
        // A non-empty status text is the signal that the send finished.
        waitUntil { broadcast.status().isNotEmpty() }
        return broadcast
    }

    private fun CreateBroadcastActivity.status() = findViewById<TextView>(R.id.tv_status).text.toString()

    /**
     * single fails the test unless exactly one broadcast conversation was stored.
     */
    private fun sent() = backend.chat.conversations.single { it.type == ChatArea.BROADCAST }

    /** The screen tells how many users were picked one by one (not the sender's user id). */
    @Test
    fun sendsATextToTheUsersPickedOneByOneAndCountsThem() {
        val picker = pickRecipients()
        picker.tick(0)
        picker.tick(3)
        val broadcast = picker.send("Class moves to 5 pm")
        assertEquals("Broadcast sent to 2 selected users", broadcast.status())
        assertEquals(listOf(101, 104), sent().participants.keys.toList())
        assertEquals("Class moves to 5 pm", sent().message!!.get("message").asString)
    }

    @Test
    fun sendsAnAttachmentToAllOfAChosenBatchButTheUnselected() {
        val picker = pickRecipients()
        picker.findViewById<TextView>(R.id.btn_filters).performClick()
        val filters = picker.findViewById<ListView>(R.id.lv_filters)
        // The filter list has six entries; checking entry 5 narrows the rows to three, the members
        // of batch 1.
        waitUntil { filters.adapter?.count == 6 }
        filters.setItemChecked(5, true)
        picker.findViewById<TextView>(R.id.btn_apply_filters).performClick()
        waitUntil { picker.rows().size == 3 }
        // Select-all followed by unticking row 2 (user 103) must clear the select-all box, and the
        // send goes to 101 and 102 only.
        picker.findViewById<CheckBox>(R.id.cb_select_all).performClick()
        picker.tick(2)
        assertFalse(picker.findViewById<CheckBox>(R.id.cb_select_all).isChecked)

        // With empty text and an attachment, the stored message has attachmentUrl and
        // attachmentType but no message field. The screen shows the file name taken from the url.
        val url = "http://localhost/media/upload/notes.pdf"
        val broadcast = picker.send("", CreateBroadcastActivity.EXTRA_ATTACHMENT_URL to url, CreateBroadcastActivity.EXTRA_ATTACHMENT_TYPE to "pdf")
        assertEquals("Attachment: notes.pdf", broadcast.findViewById<TextView>(R.id.tv_attachment).text.toString())
        assertEquals(listOf(101, 102), sent().participants.keys.toList())
        val message = sent().message!!
        assertEquals(url, message.get("attachmentUrl").asString)
        assertEquals("pdf", message.get("attachmentType").asString)
        assertFalse(message.has("message"))
    }

    /** A broadcast to a batch that had nobody yet is sent to that batch on Retry, once someone joins it. */
    @Test
    fun aFailedBroadcastIsSentOnRetry() {
        // Batch 2 has no members, so the first send is refused with an error dialog. Once user 105
        // joins, Retry resends to batch 2 and reaches just that user.
        backend.chat.batches += ChatArea.Item(2, "Chemistry 2024")
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateBroadcastActivity::class.java)
            .putIntegerArrayListExtra(CreateBroadcastActivity.EXTRA_BATCH_IDS, arrayListOf(2))
            .putExtra(CreateBroadcastActivity.EXTRA_ALL_SELECTED, true)
        val broadcast = Robolectric.buildActivity(CreateBroadcastActivity::class.java, intent).setup().get()
        broadcast.findViewById<EditText>(R.id.et_message).setText("Lab on Friday")
        broadcast.findViewById<TextView>(R.id.btn_send).performClick()
        waitUntil { errorDialog()?.isShowing == true }
        assertEquals("Choose at least one recipient", shadowOf(errorDialog()).message.toString())

        backend.chat.users += ChatArea.User(105, "Esha", batchIds = setOf(2))
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { broadcast.status().isNotEmpty() }
        assertEquals("Broadcast sent to 1 selected users", broadcast.status())
        assertEquals(listOf(105), sent().participants.keys.toList())
        assertEquals("Lab on Friday", sent().message!!.get("message").asString)
    }

    /** With select-all the message tells how many users the send reached, not the empty pick list. */
    @Test
    fun aSelectAllBroadcastTellsHowManyUsersItWentTo() {
        val picker = pickRecipients()
        picker.findViewById<CheckBox>(R.id.cb_select_all).performClick()
        val broadcast = picker.send("Holiday tomorrow")
        assertEquals("Broadcast sent to 4 selected users", broadcast.status())
        // All four users other than the sender receive it, in id order.
        assertEquals(listOf(101, 102, 103, 104), sent().participants.keys.toList())
    }
}
