/*
 * Drives the student side of a live-class quiz under Robolectric. A tutor is placed in the room
 * with OtherPerson, the student opens the class, LiveRoom publishes a quiz, and a tap on the polls
 * tab shows it. The tests check three things: options are shown sorted by their index field rather
 * than their place in the JSON, a pick is saved to the prefs and the submit sends it to the room,
 * and the results appear when the time runs out. They also check that a pick saved before a rejoin
 * is marked again. Each test gets its own BackendStandIn, closed after it.
 */
package co.valmera.app.ui.antmedia.ui.session.fragments

import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.lynde.xzgat.R
import co.valmera.app.data.model.antmedia.SelectedPollOption
import co.valmera.app.data.model.antmedia.StudentPollResultsModel
import liveroom.LiveRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.OtherPerson
import testing.logIn
import testing.openLiveClass
import testing.rowsOf
import testing.tap
import testing.text
import testing.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PollsFragmentTest {

    private val backend = BackendStandIn()
    /**
     * Logs user 21 in. The returned prefs are read later to check the saved pick, and the rejoin
     * test writes to them before the class opens.
     */
    private val prefs = logIn(backend, 21)

    @After
    fun stopBackend() = backend.close()

    /** A quiz whose options come out of order: "4" (index 1, the right one) is the first. */
    private fun quiz(id: String) = """{"pollId":"$id","kind":"quiz","question":"2 + 2?","correctAnswer":0,
        "duration":30,"optionList":[{"index":"2","text":"5"},{"index":"1","text":"4"}]}"""

    private fun rows(list: RecyclerView) = rowsOf(list)

    /**
     * Reads each row's option text in view order, so comparing it with a list also checks the
     * order the fragment shows.
     */
    private fun RecyclerView.texts() = rows(this).map { it.findViewById<TextView>(R.id.optionText).text.toString() }

    @Test
    fun aStudentAnswersAQuizInOrderAndSeesTheVotesWhenTimeIsOver() {
        OtherPerson("polls-1", "5", "Asha", isTutor = true)
        val activity = openLiveClass("polls-1", isTutor = false)
        LiveRoom.setPoll("polls-1", quiz("q1"))
        activity.tap(R.id.tvPolls)
        val options = activity.findViewById<RecyclerView>(R.id.optionsRecycler)
        // The list is filled after the poll arrives, so wait until both rows exist before reading
        // them.
        waitUntil { options.childCount == 2 }
        assertEquals(listOf("4", "5"), options.texts())
        assertEquals("Q. 2 + 2?", activity.text(R.id.questionTv))
        assertEquals("Please select your answer", activity.text(R.id.pollTitleTv))

        // Row 0 is option "4". Both numbers saved below match that row: it is first in the shown
        // order, and it has index 1 in the quiz JSON.
        rows(options)[0].performClick()
        assertEquals(listOf(SelectedPollOption(0, "q1", 1)), prefs.studentPollResults!!.pollOptionsList)
        activity.tap(R.id.submitButton)
        // After the submit, the room holds user 21's answer for q1, and the fragment tagged
        // PollsFragment has been removed.
        assertEquals(mapOf("21" to 0), LiveRoom.room("polls-1").answers["q1"])
        assertNull(activity.supportFragmentManager.findFragmentByTag("PollsFragment"))

        // Reopening the tab shows the countdown. The quiz lasts 30 s, so after 20 s of main-looper
        // time 10 s are left, and 10 s more ends it and switches to the results.
        activity.tap(R.id.tvPolls)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals("10 s left", activity.text(R.id.portraitTimerTv))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val results = activity.findViewById<RecyclerView>(R.id.optionsRecycler)
        // The results rows use a layout with R.id.label, so wait for that view rather than only
        // the row count.
        waitUntil { results.childCount == 2 && rows(results)[0].findViewById<TextView>(R.id.label) != null }
        assertEquals("Poll result", activity.text(R.id.pollTitleTv))
        // One vote was cast, on "4", so the first row reads 1 answers and the other 0.
        assertEquals(listOf("1 answers", "0 answers"), rows(results).map { it.findViewById<TextView>(R.id.label).text.toString() })
    }

    @Test
    fun onRejoinTheSavedAnswerMarksTheOptionAtItsPlaceInOrder() {
        // The saved pick is written before the class opens so that the rejoin can read it.
        prefs.studentPollResults = StudentPollResultsModel(mutableListOf(SelectedPollOption(0, "q2", 1)))
        // Marks user 21 as having joined polls-2 before, so this open counts as a rejoin.
        LiveRoom.room("polls-2").everJoined += "21"
        OtherPerson("polls-2", "5", "Asha", isTutor = true)
        val activity = openLiveClass("polls-2", isTutor = false)
        LiveRoom.setPoll("polls-2", quiz("q2"))
        activity.tap(R.id.tvPolls)
        val options = activity.findViewById<RecyclerView>(R.id.optionsRecycler)
        waitUntil { options.childCount == 2 }
        val checked = rows(options).associate {
            it.findViewById<TextView>(R.id.optionText).text.toString() to it.findViewById<RadioButton>(R.id.radio).isChecked
        }
        // Only "4" is checked: it is the row at place 0 with index 1, matching the saved pick.
        assertEquals(mapOf("4" to true, "5" to false), checked)
    }
}
