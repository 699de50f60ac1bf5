/*
 * Checks StudentHomeworkDetailActivity for student 12 and homework 40, which already has draft.pdf
 * submitted. Setup logs in, sets the user type to 2, adds the homework and its submission, and
 * selects homework 40 in the app's data manager. The tests hand in files by typing a URL and
 * pressing a button, then compare the list rows with what the backend stored.
 */
package app.homework

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.HomeworkArea.Attachment
import backend.HomeworkArea.Homework
import co.lynde.xzgat.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testing.logIn
import testing.rows
import testing.tapRow
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class AssignmentTest {

    private val backend = BackendStandIn()

    @Before
    fun openAStudentsHomework() {
        logIn(backend, 12).currentUserType = 2
        backend.homework.homework += Homework(40, 5, "Essay", "English", "2024-03-10T12:00:00.000Z", "Write on the monsoon")
        backend.homework.submissions[40 to 12] = mutableListOf(Attachment(1, "https://files.test/draft.pdf", "draft.pdf"))
        (RuntimeEnvironment.getApplication() as ValmeraApplication).appComponent2.getDataManager().selectedHomeworkId = 40
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * The activity is built lazily, so it is created only when a test first uses it, after setup
     * has filled the backend and selected homework 40.
     */
    private val activity by lazy { Robolectric.buildActivity(StudentHomeworkDetailActivity::class.java).setup().get() }
    private val list by lazy { activity.findViewById<RecyclerView>(R.id.rv_attachments) }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun handIn(url: String, button: Int) {
        activity.findViewById<EditText>(R.id.et_attachment_url).setText(url)
        activity.findViewById<Button>(button).performClick()
    }

    @Test
    fun showsTheHomeworkAndSubmitsAndUpdatesItsFiles() {
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Essay", "Write on the monsoon", "Submitted"), listOf(text(R.id.tv_title), text(R.id.tv_description), text(R.id.tv_status)))
        assertEquals(listOf("draft.pdf"), list.rows())

        // Tapping the existing file marks it for removal on the next submit instead of removing it
        // now.
        list.tapRow(0)
        assertEquals(listOf("draft.pdf (removed on submit)"), list.rows())
        // Submitting replaces the whole submission, so draft.pdf is dropped and only essay.pdf is
        // stored.
        handIn("https://files.test/essay.pdf", R.id.b_submit)
        waitUntil { list.rows() == listOf("essay.pdf") }
        assertEquals(listOf("essay.pdf"), backend.homework.submissions[40 to 12]!!.map { it.fileName })

        // Updating attachments adds to the submission, keeping essay.pdf and appending map.png.
        handIn("https://files.test/map.png", R.id.b_update_attachments)
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("https://files.test/essay.pdf", "https://files.test/map.png"),
            backend.homework.submissions[40 to 12]!!.map { it.url })
    }

    @Test
    fun aFailedSubmitSaysSoWithTheServersMessage() {
        waitUntil { list.adapter!!.itemCount == 1 }
        // With no homework left on the server, the submit fails and the stored submission must
        // stay as it was.
        backend.homework.homework.clear()
        handIn("https://files.test/essay.pdf", R.id.b_submit)
        waitUntil { text(R.id.tv_status) == "Your homework could not be saved" }
        assertEquals("No such homework", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("draft.pdf"), backend.homework.submissions[40 to 12]!!.map { it.fileName })
    }
}
