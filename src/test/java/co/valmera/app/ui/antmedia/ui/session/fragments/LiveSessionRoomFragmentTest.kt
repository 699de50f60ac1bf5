/*
 * Tests the People tab of a live class as seen by a tutor, with user 21 logged in and OtherPerson
 * peers joining and leaving the LiveRoom. The tab shows a count and one row per peer, with a
 * search that narrows the rows. Each row has buttons that write to the room: blocking sets the
 * room's "blocked" list, and accepting a raised hand sets that peer's handraiseStatus, up to a
 * limit. rows() maps each visible row by the name it shows, so the tests reach a person's buttons
 * by name.
 */
package co.valmera.app.ui.antmedia.ui.session.fragments

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.lynde.xzgat.R
import co.valmera.app.ui.antmedia.ui.session.activities.LiveSessionActivity
import liveroom.LiveRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.OtherPerson
import testing.logIn
import testing.openLiveClass
import testing.rowsOf
import testing.shown
import testing.tap
import testing.text
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class LiveSessionRoomFragmentTest {

    private val backend = BackendStandIn()

    init {
        // Runs in the constructor, once per test, since JUnit builds a new instance for each test
        // method.
        logIn(backend, 21)
    }

    @After
    fun stopBackend() = backend.close()

    private fun LiveSessionActivity.rows(): Map<String, View> {
        // associateBy keeps the last row for a repeated name, so the tests give every person a
        // different name.
        return rowsOf(findViewById<RecyclerView>(R.id.rvParticipants))
            .associateBy { it.findViewById<TextView>(R.id.tvName).text.toString() }
    }

    private fun LiveSessionActivity.search(text: String) {
        findViewById<EditText>(R.id.etSearch).setText(text)
    }

    private fun View.button(id: Int) = findViewById<Button>(id)

    @Test
    fun aTutorFindsBlocksAndUnblocksPeople() {
        OtherPerson("room-1", "30", "Ravi", isTutor = false)
        OtherPerson("room-1", "31", "Meena", isTutor = false)
        val activity = openLiveClass("room-1", isTutor = true)
        activity.tap(R.id.tvPeople)
        // The three people are the two students and user 21, whose row shows the id "21" as its
        // name.
        assertEquals("People (3)", activity.text(R.id.tvPeopleCount))
        assertEquals(setOf("Ravi", "Meena", "21"), activity.rows().keys)

        activity.search("mee")
        assertEquals(setOf("Meena"), activity.rows().keys)
        OtherPerson("room-1", "32", "Kiran", isTutor = false)
        // Kiran joins while the search is active and does not match "mee", so the rows stay
        // filtered.
        assertEquals(setOf("Meena"), activity.rows().keys)
        // Kiran leaves before the search is cleared, so clearing shows the original three rows.
        LiveRoom.leave("room-1", "32")
        activity.tap(R.id.ivClearSearchText)
        assertEquals(3, activity.rows().size)

        activity.rows().getValue("Ravi").button(R.id.btnBlock).performClick()
        // Blocking is a round trip through the room, so the test waits for the button's label to
        // flip.
        waitUntil { activity.rows().getValue("Ravi").button(R.id.btnBlock).text == "Unblock" }
        assertTrue(LiveRoom.room("room-1").metadata.contains(""""blocked":["30"]"""))
        activity.rows().getValue("Ravi").button(R.id.btnBlock).performClick()
        waitUntil { activity.rows().getValue("Ravi").button(R.id.btnBlock).text == "Block" }
        assertTrue(LiveRoom.room("room-1").metadata.contains(""""blocked":[]"""))
    }

    @Test
    fun aTutorAcceptsRaisedHandsUpToTheLimit() {
        val ravi = OtherPerson("room-2", "30", "Ravi", isTutor = false)
        val meena = OtherPerson("room-2", "31", "Meena", isTutor = false)
        // The hand-raise switch is on before the tutor opens the class.
        LiveRoom.setMetadata("room-2", """{"hr":true}""")
        val activity = openLiveClass("room-2", isTutor = true)
        activity.tap(R.id.tvPeople)
        ravi.raiseHand("HR_REQ")
        meena.raiseHand("HR_REQ")
        activity.rows().getValue("Ravi").button(R.id.btnAcceptHand).performClick()
        assertEquals("""{"handraiseStatus":"HR_ACC"}""", LiveRoom.room("room-2").peers.getValue("30").metadata)

        activity.rows().getValue("Meena").button(R.id.btnAcceptHand).performClick()
        // With Ravi accepted, accepting Meena is refused with a toast and her status stays HR_REQ,
        // so here the limit is one accepted hand.
        assertEquals("You have accepted as many raised hands as a class can take", ShadowToast.getTextOfLatestToast())
        assertEquals("""{"handraiseStatus":"HR_REQ"}""", LiveRoom.room("room-2").peers.getValue("31").metadata)

        // Ravi withdrawing his accepted hand frees the place, so the same tap now accepts Meena.
        ravi.raiseHand("HR_REQ_ACC_WITHDRAW")
        activity.rows().getValue("Meena").button(R.id.btnAcceptHand).performClick()
        assertEquals("""{"handraiseStatus":"HR_ACC"}""", LiveRoom.room("room-2").peers.getValue("31").metadata)
    }

    @Test
    fun anEmptyRoomAndASearchWithoutMatchesSaySo() {
        val activity = openLiveClass("room-3", isTutor = true)
        activity.tap(R.id.tvPeople)
        // With nobody else in the room, the empty layout shows.
        assertTrue(activity.shown(R.id.liveClassEmptyChatLayout))

        OtherPerson("room-3", "30", "Ravi", isTutor = false)
        activity.search("zz")
        assertTrue(activity.shown(R.id.llNoSearchResult))
        assertEquals("No one named \"zz\" is in this class", activity.text(R.id.tvNoResultDesc))
        // Once someone is in the room, a search without matches shows its own message, which
        // quotes the query, and hides the empty layout.
        assertFalse(activity.shown(R.id.liveClassEmptyChatLayout))
    }
}
