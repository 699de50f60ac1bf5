/*
 * Drives ChatContactsActivity against a BackendStandIn where user 7 is logged in, and reads the
 * names the contacts list shows. Setup puts user 7 in conversation c1 with users 8 and 9, while
 * user 10 is only in c2, so only Asha and Bilal should be listed. The second case clears the
 * sessions so the first load fails, then signs user 7 in again and retries from the error dialog.
 */
package app.chat

import android.content.DialogInterface
import android.widget.ListView
import backend.BackendStandIn
import backend.ChatArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.chat.contacts.ChatContactsActivity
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
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class ChatContactsTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
        backend.chat.users += listOf(ChatArea.User(7, "Tutor"), ChatArea.User(8, "Bilal"), ChatArea.User(9, "Asha"), ChatArea.User(10, "Chen"))
        backend.chat.conversations += ChatArea.Conversation("c1", ChatArea.GROUP, "Physics", 7).apply { listOf(7, 8, 9).forEach { participants[it] = 1 } }
        backend.chat.conversations += ChatArea.Conversation("c2", ChatArea.GROUP, "Maths", 10).apply { participants[10] = 1 }
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Returns null while the list has no adapter yet, which lets the tests tell "not loaded" apart
     * from an empty list.
     */
    private fun contacts(activity: ChatContactsActivity) = activity.findViewById<ListView>(R.id.lv_contacts).adapter
        ?.let { adapter -> (0 until adapter.count).map { adapter.getItem(it) } }

    @Test
    fun showsTheUsersWhoShareAConversation() {
        val activity = Robolectric.buildActivity(ChatContactsActivity::class.java).setup().get()
        waitUntil { contacts(activity) != null }
        assertEquals(listOf("Asha", "Bilal"), contacts(activity))
    }

    @Test
    fun anExpiredSessionIsReportedAndTheRetryLoadsTheContacts() {
        backend.sessions.clear()
        val activity = Robolectric.buildActivity(ChatContactsActivity::class.java).setup().get()
        waitUntil { errorDialog() != null }
        assertEquals("Log in again", shadowOf(errorDialog()).message.toString())
        assertEquals(null, contacts(activity))

        backend.signIn(7)
        // The retry comes after signIn; pressed earlier, it would meet the same expired session.
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { contacts(activity) != null }
        assertEquals(listOf("Asha", "Bilal"), contacts(activity))
    }
}
