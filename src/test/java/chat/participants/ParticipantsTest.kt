/*
 * Tests CreateGroupActivity opened on the group conversation c1, whose 26 participants are the
 * tutor 7 and students 101 to 125. The participants arrive in pages of 20, and the next page loads
 * when the list is scrolled to its last row. Tapping a row opens a dialog whose options remove or
 * silence that participant. The screen can also rename the group and start a new group from the
 * rows on screen. Failed loads raise an error dialog, and its two buttons lead to different
 * retries, which two of the tests cover.
 */
package chat.participants

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.ChatArea
import chat.recipients.RecipientAdapter
import co.lynde.xzgat.R
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity
import co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testing.errorDialog
import testing.logIn
import testing.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ParticipantsTest {

    private val backend = BackendStandIn()
    /**
     * Shared with the backend's conversation list, so asserts on group.participants and group.name
     * see the changes the screen makes.
     */
    private val group = ChatArea.Conversation("c1", ChatArea.GROUP, "Physics", 7)

    @Before
    fun logIn() {
        logIn(backend, 7)
        backend.chat.users += ChatArea.User(7, "Tutor", userType = 3)
        // Together with the tutor this gives 26 users: one full page of 20 and a second page of 6.
        backend.chat.users += (101..125).map { ChatArea.User(it, "Student $it") }
        // Every user starts as a participant with value 1; silencing sets it to 0, as the third
        // test asserts.
        backend.chat.users.forEach { group.participants[it.id] = 1 }
        backend.chat.conversations += group
    }

    @After
    fun stopBackend() = backend.close()

    private fun open(): CreateGroupActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity::class.java)
            .putExtra(CreateGroupActivity.EXTRA_CONVERSATION_ID, "c1")
        return Robolectric.buildActivity(CreateGroupActivity::class.java, intent).setup().get()
    }

    private fun CreateGroupActivity.list() = findViewById<RecyclerView>(R.id.rv_participants)

    private fun CreateGroupActivity.rows() = (list().adapter as RecipientAdapter).users.map { it.name }

    private fun CreateGroupActivity.search(query: String) {
        findViewById<EditText>(R.id.et_search).setText(query)
        findViewById<TextView>(R.id.btn_search).performClick()
    }

    /** Taps the participant in [row] and picks [option] of the dialog that opens. */
    private fun CreateGroupActivity.pick(row: Int, option: Int) {
        // Lays the list out first, so findViewHolderForAdapterPosition finds a holder for the row.
        settle()
        list().findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option)
    }

    /** Runs the main looper's frames, so that the list lays out what changed. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun listsTheParticipantsPagedAndSearched() {
        val activity = open()
        waitUntil { activity.rows().size == 20 }
        // Scrolling to the last loaded row asks for the next page, which brings the count from 20
        // to 26.
        activity.list().scrollToPosition(19)
        waitUntil { activity.rows().size == 26 }
        // The rows are in seeding order: 7, then 101 to 125, so the last six are 120 to 125.
        assertEquals((120..125).map { "Student $it" }, activity.rows().takeLast(6))

        activity.search("Student 11")
        // "Student 11" matches only 110 to 119, so the search returns 10 rows in place of the 26.
        waitUntil { activity.rows().size == 10 }
        assertEquals((110..119).map { "Student $it" }, activity.rows())
    }

    @Test
    fun aPageThatFailedIsLoadedOnTheNextScroll() {
        val activity = open()
        waitUntil { activity.rows().size == 20 }
        // With the conversation gone, the backend fails the second page and the error dialog
        // opens.
        backend.chat.conversations.clear()
        activity.list().scrollToPosition(19)
        waitUntil { errorDialog() != null }
        backend.chat.conversations += group
        // The negative button closes the dialog without retrying; the page is loaded again only
        // when a later scroll reaches the end.
        errorDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Scrolling to the top and back down is needed so the list notices the end again and asks
        // once more.
        activity.list().scrollToPosition(0)
        settle()
        activity.list().scrollToPosition(19)
        waitUntil { activity.rows().size == 26 }
        assertEquals(26, activity.rows().size)
    }

    @Test
    fun removesAndSilencesParticipantsRenamesTheGroupAndStartsANewOne() {
        val activity = open()
        waitUntil { activity.rows().size == 20 }
        // Row 0 is the tutor, so row 1 is Student 101; option 0 removes them and Student 102 moves
        // up into row 1.
        activity.pick(1, 0)
        waitUntil { activity.rows().getOrNull(1) == "Student 102" }
        assertEquals("Participant removed", ShadowToast.getTextOfLatestToast())
        assertEquals(null, group.participants[101])

        // Row 1 is now Student 102, and option 1 turns off replies for that person.
        activity.pick(1, 1)
        // Waits on the adapter's canReply, because the row's name does not change when a
        // participant is silenced.
        waitUntil { (activity.list().adapter as RecipientAdapter).users[1].canReply == 0 }
        assertEquals(0, group.participants[102])
        assertEquals("Replies are turned off", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.et_group_name).setText("Physics doubts")
        activity.findViewById<TextView>(R.id.btn_rename).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.tv_group_name).text.isNotEmpty() }
        assertEquals("Physics doubts", activity.findViewById<TextView>(R.id.tv_group_name).text.toString())
        assertEquals("Physics doubts", group.name)

        activity.search("Student 11")
        waitUntil { activity.rows().size == 10 }
        assertEquals((110..119).map { "Student $it" }, activity.rows())
        // Starts the new group from the 10 search results, and the screen then opens
        // ChatWindowActivity for it.
        activity.findViewById<TextView>(R.id.btn_new_group).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ChatWindowActivity::class.java.name, opened.component!!.className)
        // The new conversation's id is read from the started intent and looked up in the backend.
        val newGroup = backend.chat.conversation(opened.getStringExtra(CreateGroupActivity.EXTRA_CONVERSATION_ID)!!)!!
        assertEquals("Physics doubts", newGroup.name)
        // The logged-in user comes first, then the searched rows in order; the name is copied from
        // the renamed group.
        assertEquals(listOf(7) + (110..119), newGroup.participants.keys.toList())
    }

    /** A search that failed is retried as a new first page, which replaces the participants shown. */
    @Test
    fun aRetriedSearchReplacesTheListShown() {
        val activity = open()
        waitUntil { activity.rows().size == 20 }
        // Removing the conversation makes the search fail with "Conversation not found".
        backend.chat.conversations.clear()
        activity.search("Student 11")
        waitUntil { errorDialog() != null }
        assertEquals("Conversation not found", shadowOf(errorDialog()).message.toString())

        backend.chat.conversations += group
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the 20 rows of the first page to be replaced, since a retried search starts a
        // new first page.
        waitUntil { activity.rows().size != 20 }
        assertEquals((110..119).map { "Student $it" }, activity.rows())
    }
}
