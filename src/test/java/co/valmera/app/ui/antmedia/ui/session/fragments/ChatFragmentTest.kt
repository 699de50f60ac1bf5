/*
 * Tests the chat tab of a live class, opened with openLiveClass as user 21, while OtherPerson
 * objects join the same LiveRoom and send messages. State reaches the screen through two channels:
 * the room's metadata JSON (the pin, the hand-raise switch, chat on or off, the blocked list) and
 * each peer's own metadata, which holds the hand-raise status. LiveRoom updates reach the views
 * only after the main looper runs, so idle() follows each setMetadata call. The tests check
 * sending, pinning and clearing a pin, raising a hand, blocking, and how a new message is inserted
 * into the list.
 */
package co.valmera.app.ui.antmedia.ui.session.fragments

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.lynde.xzgat.R
import liveroom.LiveRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.OtherPerson
import testing.logIn
import testing.openLiveClass
import testing.shown
import testing.tap
import testing.text

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        // User 21 is the person whose screen is shown; openLiveClass decides whether that is a
        // tutor or a student.
        logIn(backend, 21)
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Runs the queued main-looper tasks, so that room and metadata changes are applied to the
     * views before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aStudentReadsAndSendsMessagesAndReadsThePin() {
        val tutor = OtherPerson("chat-1", "5", "Asha", isTutor = true)
        // Said before the class opens, so the message is already in the history and the list
        // starts with one row.
        tutor.say("Welcome")
        val activity = openLiveClass("chat-1", isTutor = false)
        activity.tap(R.id.tvLiveSessionChat)
        val list = activity.findViewById<RecyclerView>(R.id.rvChat)
        assertEquals(1, list.adapter!!.itemCount)

        activity.findViewById<EditText>(R.id.etEmoji).setText("Good morning")
        activity.tap(R.id.ibSend)
        // The other person receives both messages, so the sent text went through the room and not
        // only into the local list.
        assertEquals(listOf("Welcome", "Good morning"), tutor.messages)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("", activity.text(R.id.etEmoji))

        // The pin is stored under "pin", with "m" for the message and "t" for its time label.
        LiveRoom.setMetadata("chat-1", """{"pin":{"m":"Homework is on page 4","t":"10:30 AM"}}""")
        idle()
        assertTrue(activity.shown(R.id.containerPinnedChats))
        assertEquals("Homework is on page 4", activity.text(R.id.tvPinnedMessage))
        assertEquals("10:30 AM", activity.text(R.id.tvTimeStamp))
        activity.tap(R.id.tvReadMore)
        assertEquals("Read less", activity.text(R.id.tvReadMore))
        // Only a tutor gets the icon that clears a pin, so it stays hidden for a student.
        assertFalse(activity.shown(R.id.icClosePinnedMessage))
    }

    @Test
    fun aTutorPinsAMessageAndClearsThePin() {
        val student = OtherPerson("chat-2", "30", "Ravi", isTutor = false)
        student.say("Can you share the notes?")
        val activity = openLiveClass("chat-2", isTutor = true)
        activity.tap(R.id.tvLiveSessionChat)
        // A tutor's long press on a chat row pins that message in the room's metadata.
        activity.findViewById<RecyclerView>(R.id.rvChat).getChildAt(0).performLongClick()
        idle()
        assertEquals("Can you share the notes?", activity.text(R.id.tvPinnedMessage))
        assertTrue(LiveRoom.room("chat-2").metadata.contains("Can you share the notes?"))

        activity.tap(R.id.icClosePinnedMessage)
        assertFalse(activity.shown(R.id.containerPinnedChats))
        // Clearing leaves the pin with an empty "m" instead of removing the key.
        assertTrue(LiveRoom.room("chat-2").metadata.contains(""""m":"""""))
    }

    @Test
    fun aStudentRaisesAHandWhenTheTutorAllowsIt() {
        OtherPerson("chat-3", "5", "Asha", isTutor = true).say("Hello")
        val activity = openLiveClass("chat-3", isTutor = false)
        activity.tap(R.id.tvLiveSessionChat)
        // With "hr" true a student sees the hand-raise button in place of Send.
        LiveRoom.setMetadata("chat-3", """{"hr":true,"blocked":[]}""")
        idle()
        assertTrue(activity.shown(R.id.ibHandRaise))
        assertFalse(activity.shown(R.id.ibSend))

        activity.tap(R.id.ibHandRaise)
        // The raised hand is written to user 21's own peer metadata, not to the room's.
        assertEquals("""{"handraiseStatus":"HR_REQ"}""", LiveRoom.room("chat-3").peers.getValue("21").metadata)
    }

    @Test
    fun aBlockedStudentOrAChatTurnedOffStopsTheStudentsMessages() {
        OtherPerson("chat-4", "5", "Asha", isTutor = true).say("Hello")
        val activity = openLiveClass("chat-4", isTutor = false)
        activity.tap(R.id.tvLiveSessionChat)

        // With "chat" false, tapping the input only shows a toast and the cursor stays hidden.
        LiveRoom.setMetadata("chat-4", """{"chat":false,"blocked":[]}""")
        idle()
        activity.tap(R.id.etEmoji)
        assertEquals("The tutor has turned the chat off", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.findViewById<EditText>(R.id.etEmoji).isCursorVisible)

        // Listing user 21 under "blocked" swaps the message panel for the blocked panel, even with
        // chat on.
        LiveRoom.setMetadata("chat-4", """{"chat":true,"blocked":["21"]}""")
        idle()
        assertTrue(activity.shown(R.id.blockedPanel))
        assertFalse(activity.shown(R.id.messagePanel))
    }

    @Test
    fun aNewMessageIsInsertedAtTheLastPosition() {
        val tutor = OtherPerson("chat-5", "5", "Asha", isTutor = true)
        tutor.say("One")
        val activity = openLiveClass("chat-5", isTutor = false)
        activity.tap(R.id.tvLiveSessionChat)
        val adapter = activity.findViewById<RecyclerView>(R.id.rvChat).adapter!!
        val inserted = mutableListOf<Int>()
        // Records where each insert lands, to tell a single-row insert from a full refresh.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted += positionStart
            }
        })
        tutor.say("Two")
        idle()
        // The second message arrives as one insert at position 1, after the existing row.
        assertEquals(listOf(1), inserted)
    }
}
