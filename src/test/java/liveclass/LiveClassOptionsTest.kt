/*
 * Tests the settings options dialog of LiveSessionActivity, opened as the tutor of a live room.
 * The dialog lists the leaderboard, the Zoom link and a chat toggle. Toggling chat writes the flag
 * into the room's metadata and highlights the row, and a second tap reverses both. The leaderboard
 * ranks students by correct quiz answers and refreshes when a new student joins and answers. Rows
 * are read from the RecyclerView in the latest alert dialog.
 */
package liveclass

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.lynde.xzgat.R
import co.valmera.app.ui.antmedia.ui.session.activities.LiveSessionActivity
import liveroom.LiveRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testing.OtherPerson
import testing.logIn
import testing.openLiveClass
import testing.tap
import testing.rowsOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveClassOptionsTest {

    private val backend = BackendStandIn()

    init {
        // Logging in when the class is constructed means user 21's session exists before any test
        // opens a room.
        logIn(backend, 21)
    }

    @After
    fun stopBackend() = backend.close()

    private fun dialogRows(): List<View> {
        // Reads whichever alert dialog was shown last, so after a click it returns the rows as
        // they are now shown.
        return rowsOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as RecyclerView)
    }

    private fun View.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }

    /**
     * Each row's background must be a ColorDrawable for this cast to succeed.
     */
    private fun View.background() = (background as ColorDrawable).color

    private fun LiveSessionActivity.options(): List<View> {
        tap(R.id.tvSettings)
        return dialogRows()
    }

    @Test
    fun aTutorTurnsTheChatOffAndOnFromTheOptionsAndTheSelectionShows() {
        val activity = openLiveClass("options-1", isTutor = true)
        val rows = activity.options()
        assertEquals(listOf("Leaderboard", "Zoom link", "Chat on or off"), rows.map { it.texts(R.id.title)[0] })

        // Tapping the third option sets "chat":false in the room metadata and gives that row the
        // 0xFFF4F4F4 background, while the others keep 0xFFFFFFFF.
        rows[2].performClick()
        assertTrue(LiveRoom.room("options-1").metadata.contains(""""chat":false"""))
        val selected = dialogRows()
        assertEquals(listOf(0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt(), 0xFFF4F4F4.toInt()), selected.map { it.background() })

        // A second tap sets "chat":true and puts the plain background back.
        selected[2].performClick()
        assertTrue(LiveRoom.room("options-1").metadata.contains(""""chat":true"""))
        assertEquals(0xFFFFFFFF.toInt(), dialogRows()[2].background())
    }

    @Test
    fun theLeaderboardRanksStudentsByRightAnswersAndGrowsWithTheClass() {
        OtherPerson("options-2", "30", "Ravi", isTutor = false)
        OtherPerson("options-2", "31", "Meena", isTutor = false)
        val activity = openLiveClass("options-2", isTutor = true)
        // The quiz's correctAnswer is 1; Ravi answers 0 and Meena answers 1, so Meena leads with 1
        // right and 0 wrong, and Ravi has 0 right and 1 wrong.
        LiveRoom.setPoll("options-2", """{"pollId":"q1","kind":"quiz","correctAnswer":1,"duration":5,
            "optionList":[{"index":"1","text":"4"},{"index":"2","text":"5"}]}""")
        LiveRoom.answer("options-2", "q1", "30", 0)
        LiveRoom.answer("options-2", "q1", "31", 1)
        activity.options()[0].performClick()
        val rows = dialogRows()
        assertEquals(listOf(listOf("Meena", "1", "0"), listOf("Ravi", "0", "1")),
            rows.map { it.texts(R.id.name, R.id.correctAnswersText, R.id.wrongAnswersText) })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.rankIcon).visibility })

        var changed = false
        (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as RecyclerView).adapter!!
            .registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    changed = true
                }
            })
        OtherPerson("options-2", "32", "Kabir", isTutor = false)
        LiveRoom.answer("options-2", "q1", "32", 1)
        // Five seconds on the main looper let the leaderboard refresh; Kabir, also with one right,
        // then sits after Meena and before Ravi.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(changed)
        assertEquals(listOf("Meena", "Kabir", "Ravi"), dialogRows().map { it.texts(R.id.name)[0] })
    }
}
