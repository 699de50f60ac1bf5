/*
 * Tests the posters screen of GrowActivity. The tags load first, the tag named by
 * EXTRA_CATEGORY_ID is selected, and its posters load in pages of 10, with the next page fetched
 * when the list is scrolled to its end. A tap on another tag reloads the list for that tag, and a
 * pull on the swipe layout fetches again. A failed first load shows the state layout and hides the
 * tags, while a failed later page keeps what is already listed. Detaching the fragment clears the
 * posters list's adapter.
 */
package co.valmera.app.ui.tutor.grow.common

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendStandIn
import backend.GrowArea.Poster
import backend.GrowArea.Tag
import co.lynde.xzgat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class PostersTest {

    private val backend = BackendStandIn()

    @Before
    fun logInAndStock() {
        logIn(backend, 7)
        backend.grow.posterTags += listOf(Tag(1, "Festivals", "festivals"), Tag(2, "Offers", "offers"), Tag(3, "Results", "results"))
        // 15 posters for tag 2 make one full page of 10 and a second page of 5. Tag 1 gets 3,
        // fewer than a page.
        repeat(15) { backend.grow.posters += Poster(100 + it, 2, "Offer ${it + 1}", null) }
        repeat(3) { backend.grow.posters += Poster(200 + it, 1, "Festival ${it + 1}", null) }
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Each pair becomes a string extra; with none, no category is named.
     */
    private fun open(vararg extras: Pair<String, String>) = Robolectric.buildActivity(GrowActivity::class.java,
        Intent().apply { extras.forEach { putExtra(it.first, it.second) } }).setup().get()

    @Test
    fun showsTheGivenTagsPostersPagedAndATappedTagsPostersAndRefreshes() {
        val activity = open(GrowActivity.EXTRA_CATEGORY_ID to "2")
        val tags = activity.findViewById<RecyclerView>(R.id.tags_list)
        val posters = activity.findViewById<RecyclerView>(R.id.posters_list)
        waitUntil { posters.adapter?.itemCount == 10 }
        assertEquals(3, tags.adapter!!.itemCount)
        // Row 1 is tag 2, Offers, because the tags are listed in the order given.
        assertTrue(tags.row(1).isSelected)
        assertEquals("Offer 1", posters.text(0))

        posters.scrollToEnd()
        waitUntil { posters.adapter!!.itemCount == 15 }
        assertEquals(15, posters.adapter!!.itemCount)

        // Festivals, tag 1, has 3 posters, so the list shrinks to 3.
        tags.row(0).performClick()
        waitUntil { posters.adapter!!.itemCount == 3 }
        assertEquals("Festival 1", posters.text(0))
        assertTrue(tags.row(0).isSelected)

        // A fourth Festival poster shows whether the pull really fetched again.
        backend.grow.posters += Poster(300, 1, "Festival 4", null)
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        swipe.pull()
        waitUntil { posters.adapter!!.itemCount == 4 }
        assertEquals(4, posters.adapter!!.itemCount)
    }

    @Test
    fun aFailedTagLoadShowsTheErrorStateAndTheServersMessage() {
        // With the sessions cleared, the logged-in user's calls are refused, and the toast carries
        // the server's message.
        backend.sessions.clear()
        val activity = open()
        val state = activity.findViewById<View>(R.id.state_layout)
        waitUntil { state.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, state.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tags_list).visibility)
        assertEquals("Your session has ended, please sign in again", ShadowToast.getTextOfLatestToast())
    }

    /** A failed next page does not show the error state over the posters already listed. */
    @Test
    fun aFailedNextPageKeepsTheListedPostersInView() {
        val activity = open(GrowActivity.EXTRA_CATEGORY_ID to "2")
        val posters = activity.findViewById<RecyclerView>(R.id.posters_list)
        waitUntil { posters.adapter?.itemCount == 10 }
        // Sessions are cleared only after the first page has arrived, so only the next page fails.
        backend.sessions.clear()
        posters.scrollToEnd()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Your session has ended, please sign in again", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, posters.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.state_layout).visibility)
        assertEquals(10, posters.adapter!!.itemCount)
    }

    /** An empty tag list shows no tags; a destroyed view lets go of the posters' adapter. */
    @Test
    fun anEmptyTagListShowsNoTagsAndADestroyedViewLetsGoOfThePosters() {
        backend.grow.posterTags.clear()
        val activity = open()
        val tags = activity.findViewById<RecyclerView>(R.id.tags_list)
        val posters = activity.findViewById<RecyclerView>(R.id.posters_list)
        waitUntil { tags.adapter != null }
        assertEquals(0, tags.adapter!!.itemCount)
        // Detaching destroys the fragment's view, and the posters list must no longer hold its
        // adapter.
        activity.supportFragmentManager.run { beginTransaction().detach(fragments.single()).commitNow() }
        assertNull(posters.adapter)
    }
}
