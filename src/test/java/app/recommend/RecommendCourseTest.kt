/*
 * Tests the screen that recommends course 5 to students passed in as a parcelable list under
 * PARAM_LIST. send fills in the title and message, ticks SMS and presses send. One test removes a
 * recipient, checks the stored recommendation, and then opens the receipt screen from the intent
 * the activity started. The others check a refusal from the server, when no students are given,
 * and a connection failure that offers a retry.
 */
package app.recommend

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.StoreArea
import co.lynde.xzgat.R
import co.valmera.app.data.model.videostore.recommendCourse.RecommendUser
import co.valmera.app.ui.common.videostore.recommendCourse.RecommendCourseActivity
import co.valmera.app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class RecommendCourseTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
    }

    @After
    fun stopBackend() = backend.close()

    private fun open(vararg students: RecommendUser): RecommendCourseActivity {
        // The vararg is spread into an ArrayList, so calling open with no arguments passes an
        // empty list.
        val intent = Intent().putExtra("courseId", "5").putParcelableArrayListExtra("PARAM_LIST", arrayListOf(*students))
        return Robolectric.buildActivity(RecommendCourseActivity::class.java, intent).setup().get()
    }

    /**
     * Throws if the position has no laid-out view holder.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecommendCourseActivity.send(title: String) {
        findViewById<EditText>(R.id.et_title).setText(title)
        findViewById<EditText>(R.id.et_message).setText("Worth your time")
        findViewById<CheckBox>(R.id.cb_sms).isChecked = true
        findViewById<TextView>(R.id.btn_send).performClick()
    }

    @Test
    fun sendsTheRecommendationToTheStudentsLeftAndListsThem() {
        val activity = open(RecommendUser("1", "Asha"), RecommendUser("2", "Ravi"), RecommendUser("3", "Meena"))
        val recipients = activity.findViewById<RecyclerView>(R.id.rv_recipients)
        // Waiting for position 2 ensures all three recipients are bound before one is removed.
        waitUntil { recipients.findViewHolderForAdapterPosition(2) != null }
        // Removing row 1 drops student "2", so only ids 1 and 3 are sent.
        recipients.row(1).findViewById<android.view.View>(R.id.iv_remove).performClick()
        activity.send("Physics")
        waitUntil { activity.isFinishing }
        // The stored record holds sender 7, course 5, the title, the message, the SMS flag, and
        // the remaining student ids converted to numbers.
        assertEquals(listOf(StoreArea.Recommendation(7, 5, "Physics", "Worth your time", true, listOf(1, 3))),
            backend.store.recommendations)

        // The receipt screen is built from the very intent the recommend screen started, so it
        // sees only the extras that screen put there.
        val receipt = Robolectric.buildActivity(RecommendReceiptActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        val list = receipt.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        // Row 1 is the second of the two remaining recipients.
        assertEquals("Sent to 2 students", receipt.findViewById<TextView>(R.id.tv_count).text.toString())
        assertEquals("Meena", list.row(1).findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun aRefusedRecommendationShowsTheServersMessage() {
        // With no students, the server refuses and returns a message. The screen shows it, stays
        // open and stores nothing.
        val activity = open()
        activity.send("Physics")
        val message = activity.findViewById<TextView>(R.id.tv_message)
        waitUntil { message.text.isNotEmpty() }
        assertEquals("Choose at least one student", message.text.toString())
        assertFalse(activity.isFinishing)
        assertTrue(backend.store.recommendations.isEmpty())
    }

    /** A failure other than a refused session shows a message with a retry. */
    @Test
    fun aRecommendationThatCannotBeSentOffersRetry() {
        val activity = open(RecommendUser("1", "Asha"))
        // Closing the backend before sending makes the request fail at the connection instead of
        // with a server reply.
        backend.close()
        activity.send("Physics")
        waitUntil { errorDialog() != null }
        assertTrue(errorDialog()!!.isShowing)
        assertFalse(activity.isFinishing)
    }
}
