/*
 * Tests SelectRecipientActivity, which lists the users a message can go to, excluding the
 * logged-in user 7. The list loads in pages of 20 and shows a count line with the limit of 100
 * recipients. It also offers filter options (user kinds, app status, batches and courses) whose
 * checked items narrow the list. Tapping rows selects users, and Done either creates a new group
 * of them or, when a conversation id is passed, adds them to that group. Failed loads open an
 * error dialog whose positive button retries the load that failed.
 */
package chat.recipients

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.ChatArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class RecipientsTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
        // Batch and course names become the last filter options, in seeding order.
        backend.chat.batches += listOf(ChatArea.Item(1, "Physics 2024"), ChatArea.Item(2, "Maths"))
        backend.chat.courses += ChatArea.Item(5, "JEE")
        // Five users, of whom four are listed, because user 7 is the one logged in.
        backend.chat.users += listOf(ChatArea.User(7, "Tutor", userType = 3), ChatArea.User(101, "Asha", userType = 2, batchIds = setOf(1)),
            ChatArea.User(102, "Bilal", batchIds = setOf(1)), ChatArea.User(103, "Chen", userType = 2, batchIds = setOf(2)),
            ChatArea.User(104, "Dev", courseIds = setOf(5), appDownloaded = 0))
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Each pair becomes a String extra; with no pairs the screen creates a new group.
     */
    private fun open(vararg extras: Pair<String, String>): SelectRecipientActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectRecipientActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(SelectRecipientActivity::class.java, intent).setup().get()
    }

    private fun SelectRecipientActivity.list() = findViewById<RecyclerView>(R.id.rv_recipients)

    private fun SelectRecipientActivity.rows() = (list().adapter as RecipientAdapter).users.map { it.name }

    private fun SelectRecipientActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun SelectRecipientActivity.click(id: Int) = findViewById<View>(id).performClick()

    private fun SelectRecipientActivity.filterOptions() = findViewById<ListView>(R.id.lv_filters).adapter
        ?.let { adapter -> (0 until adapter.count).map { adapter.getItem(it).toString() } }.orEmpty()

    @Test
    fun pagesTheUsersByTwentyAndSearchesThem() {
        // Adds 21 students to the 4 listed users, so 25 are found: one page of 20, then 5 more.
        backend.chat.users += (110..130).map { ChatArea.User(it, "Student $it") }
        val activity = open()
        waitUntil { activity.rows().size == 20 }
        assertEquals("25 found, up to 100 recipients", activity.text(R.id.tv_users_count))

        activity.list().scrollToPosition(19)
        waitUntil { activity.rows().size == 25 }
        // The appended page holds the last five seeded students, 126 to 130.
        assertEquals((126..130).map { "Student $it" }, activity.rows().takeLast(5))

        activity.findViewById<EditText>(R.id.et_search).setText("Student 12")
        activity.click(R.id.btn_search)
        waitUntil { activity.rows().size == 10 }
        // "Student 12" matches 120 to 129 but not 130, so there are 10 rows, and the count line
        // follows the search.
        assertEquals((120..129).map { "Student $it" }, activity.rows())
        assertEquals("10 found, up to 100 recipients", activity.text(R.id.tv_users_count))
    }

    @Test
    fun showsTheFilterOptionsAndFiltersByThoseChecked() {
        val activity = open()
        waitUntil { activity.rows().size == 4 }
        activity.click(R.id.btn_filters)
        waitUntil { activity.filterOptions().isNotEmpty() }
        val options = activity.filterOptions()
        assertEquals(listOf("Students", "Parents", "Faculty", "App downloaded", "App not downloaded", "Physics 2024", "Maths", "JEE"), options)

        val filters = activity.findViewById<ListView>(R.id.lv_filters)
        // The options are checked by their label's position, so the test does not depend on the
        // order of the list.
        filters.setItemChecked(options.indexOf("Parents"), true)
        filters.setItemChecked(options.indexOf("Physics 2024"), true)
        activity.click(R.id.btn_apply_filters)
        waitUntil { activity.rows().size == 1 }
        // Only Asha has both userType 2 and batch 1; Bilal shares the batch and Chen the type, so
        // the checked options must all match.
        assertEquals(listOf("Asha"), activity.rows())
        assertEquals("1 match the filters, up to 100 recipients", activity.text(R.id.tv_users_count))
    }

    @Test
    fun createsAGroupOfTheSelectedUsersOrExtendsOne() {
        val activity = open()
        waitUntil { activity.rows().size == 4 }
        // Rows 0 and 1 are Asha and Bilal, in the order they were seeded.
        activity.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("2 selected", activity.text(R.id.tv_selected_count))
        activity.click(R.id.btn_done)
        waitUntil { activity.isFinishing }
        // The first conversation the backend creates is c1; the creator 7 comes first, then the
        // selected users in order.
        assertEquals(listOf(7, 101, 102), backend.chat.conversation("c1")!!.participants.keys.toList())

        val extend = open(SelectRecipientActivity.EXTRA_CONVERSATION_ID to "c1")
        waitUntil { extend.rows().size == 4 }
        // Row 3 is Dev, who is appended after the existing participants instead of replacing them.
        extend.list().findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        extend.click(R.id.btn_done)
        waitUntil { extend.isFinishing }
        assertEquals(listOf(7, 101, 102, 104), backend.chat.conversation("c1")!!.participants.keys.toList())
    }

    @Test
    fun creatingAGroupWithNobodySelectedOnlySaysSo() {
        val activity = open()
        waitUntil { activity.rows().size == 4 }
        activity.click(R.id.btn_done)
        assertEquals("Select at least one participant", ShadowToast.getTextOfLatestToast())
        // The empty selection is stopped on the screen: the screen stays open and no conversation
        // is created.
        assertTrue(!activity.isFinishing && backend.chat.conversations.isEmpty())
    }

    /** The filter options' failed load is retried as that load, not as a load of the users. */
    @Test
    fun aFailedLoadOfTheFilterOptionsIsRetriedAsSuch() {
        val activity = open()
        waitUntil { activity.rows().size == 4 }
        // Clearing the sessions makes the filter load fail with "Log in again" after the users
        // have already loaded.
        backend.sessions.clear()
        activity.click(R.id.btn_filters)
        waitUntil { errorDialog() != null }
        assertEquals("Log in again", shadowOf(errorDialog()).message.toString())

        // Signs user 7 in again before the retry, so the repeated filter load succeeds.
        backend.signIn(7)
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.filterOptions().isNotEmpty() }
        assertEquals(listOf("Physics 2024", "Maths", "JEE"), activity.filterOptions().takeLast(3))
    }
}
