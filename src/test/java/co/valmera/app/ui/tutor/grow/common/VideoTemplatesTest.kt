/*
 * Tests the video-templates screen of GrowActivity, opened with EXTRA_SCREEN set to SCREEN_VIDEOS
 * and an optional EXTRA_CATEGORY. The categories load into the filter strip and the named one is
 * selected. Its templates then load in pages of 10 as the list is scrolled to its end, and a pull
 * on the swipe layout reloads from the first page. An emblem for the user's own videos shows only
 * when the user has some, and a tap on it opens MyVideosActivity. A template row opens
 * GrowVideoPlayActivity with its id and category. Further tests cover the no-data state, errors, a
 * view detached and reattached, a category of exactly one page, and a pull made before any
 * category arrived.
 */
package co.valmera.app.ui.tutor.grow.common

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendStandIn
import backend.GrowArea.Emblem
import backend.GrowArea.Tag
import backend.GrowArea.Template
import co.lynde.xzgat.R
import co.valmera.app.ui.tutor.grow.videos.GrowVideoPlayActivity
import co.valmera.app.ui.tutor.grow.videos.MyVideosActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class VideoTemplatesTest {

    private val backend = BackendStandIn()

    @Before
    fun logInAndStock() {
        logIn(backend, 7)
        backend.grow.templateCategories += listOf(Tag(1, "Festivals", "festivals"), Tag(2, "Exams", "exams"), Tag(3, "Toppers", "toppers"))
        // 12 festival templates make a full page of 10 and a second page of 2. Exams has 2, less
        // than one page, and Toppers has none.
        repeat(12) { backend.grow.templates += Template(100 + it, "festivals", "Festival ${it + 1}", null) }
        repeat(2) { backend.grow.templates += Template(200 + it, "exams", "Exam ${it + 1}", null) }
        // User 7 has two videos, which the emblem needs in order to show.
        backend.grow.userVideos[7] = mutableListOf("Diwali wishes", "Admissions open")
        backend.grow.emblem = Emblem("My videos", "2 videos made", "#FFFFFF", "#7E57C2", null)
    }

    @After
    fun stopBackend() = backend.close()

    private fun open(category: String? = null) = Robolectric.buildActivity(GrowActivity::class.java,
        Intent().putExtra(GrowActivity.EXTRA_SCREEN, GrowActivity.SCREEN_VIDEOS).putExtra(GrowActivity.EXTRA_CATEGORY, category))
        .setup().get()

    @Test
    fun showsTheGivenCategorysTemplatesPagedOpensATemplateAndMyVideos() {
        val activity = open("exams")
        val filters = activity.findViewById<RecyclerView>(R.id.filters_recycler)
        val templates = activity.findViewById<RecyclerView>(R.id.templates_recycler)
        waitUntil { templates.adapter?.itemCount == 2 }
        assertEquals("Exam 1", templates.text(0))
        // Filter row 1 is Exams, the category passed in.
        assertTrue(filters.row(1).isSelected)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emblem).visibility)
        assertEquals("2 videos made", activity.findViewById<TextView>(R.id.sub_header).text.toString())

        filters.row(0).performClick()
        waitUntil { templates.adapter!!.itemCount == 10 }
        templates.scrollToEnd()
        waitUntil { templates.adapter!!.itemCount == 12 }
        assertEquals(12, templates.adapter!!.itemCount)

        // Removing template 100 moves Festival 2 to the top, which shows that the pull went back
        // to the first page.
        backend.grow.templates.removeAt(0)
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        swipe.pull()
        waitUntil { templates.adapter!!.itemCount == 10 && templates.text(0) == "Festival 2" }
        assertEquals("Festival 2", templates.text(0))

        templates.row(0).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(GrowVideoPlayActivity::class.java.name, play.component!!.className)
        // After that removal, row 0 is template 101 in festivals.
        assertEquals(101, play.getIntExtra(GrowVideoPlayActivity.EXTRA_TEMPLATE_ID, 0))
        assertEquals("festivals", play.getStringExtra(GrowVideoPlayActivity.EXTRA_CATEGORY))

        activity.findViewById<View>(R.id.emblem).performClick()
        assertEquals(MyVideosActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun hidesTheEmblemWithoutVideosAndShowsTheNoDataStateForNoTemplatesAndErrors() {
        // With no user videos the emblem hides. Toppers has no templates, so the no-data layout
        // replaces the list while the filters stay.
        backend.grow.userVideos.clear()
        val activity = open("toppers")
        val noData = activity.findViewById<View>(R.id.no_data_layout)
        waitUntil { noData.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emblem).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.templates_recycler).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.filters_recycler).visibility)

        // With the session gone the category load fails too, so the filters hide and the generic
        // error string is toasted.
        backend.sessions.clear()
        val failed = open()
        val failedState = failed.findViewById<View>(R.id.no_data_layout)
        waitUntil { failedState.visibility == View.VISIBLE }
        assertEquals(View.GONE, failed.findViewById<View>(R.id.filters_recycler).visibility)
        assertEquals(failed.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    /** After the view is made again, each page is added once, not once per view made. */
    @Test
    fun aRecreatedViewAddsEachPageOnce() {
        val activity = open("festivals")
        // A lambda, because reattaching builds a new view with a new RecyclerView.
        val templates = { activity.findViewById<RecyclerView>(R.id.templates_recycler) }
        waitUntil { templates().adapter?.itemCount == 10 }
        // Removing the first template before reattaching makes the reloaded first page start at
        // Festival 2.
        backend.grow.templates.removeAt(0)
        val fragment = activity.supportFragmentManager.fragments.single()
        val destroyed = templates()
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        // The old view's list let go of its adapter when that view was destroyed.
        assertNull(destroyed.adapter)
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitUntil { templates().text(0) == "Festival 2" }

        templates().scrollToEnd()
        waitUntil { templates().adapter!!.itemCount > 10 }
        // 11 festival templates remain, one page of 10 plus 1; a larger count would mean a page
        // was added by both the old view and the new one.
        assertEquals(11, templates().adapter!!.itemCount)
    }

    /** The empty page after one full page does not put the no-data state over its 10 templates. */
    @Test
    fun aCategoryOfOneFullPageKeepsItsTemplatesAfterScrolling() {
        // Drops ids 110 and 111, leaving exactly 10 festival templates, so the second page comes
        // back empty.
        backend.grow.templates.removeAll { it.id >= 110 && it.category == "festivals" }
        val activity = open("festivals")
        val templates = activity.findViewById<RecyclerView>(R.id.templates_recycler)
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        waitUntil { templates.adapter?.itemCount == 10 }
        templates.scrollToEnd()
        // Scrolling to the end starts the next-page fetch, shown by the refresh indicator.
        assertTrue(swipe.isRefreshing)
        waitUntil { !swipe.isRefreshing }
        assertEquals(View.VISIBLE, templates.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_data_layout).visibility)
        assertEquals(10, templates.adapter!!.itemCount)
    }

    /** A pull with no category (none had come) loads the categories again instead of spinning on. */
    @Test
    fun aPullWithoutACategoryLoadsTheCategoriesAgain() {
        // A copy is kept so the categories can be put back after the first load has found none.
        val categories = backend.grow.templateCategories.toList()
        backend.grow.templateCategories.clear()
        val activity = open()
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        waitUntil { !swipe.isRefreshing }
        backend.grow.templateCategories += categories
        // The pull must fetch the categories again and then the first page of 10 festival
        // templates.
        swipe.pull()
        waitUntil { !swipe.isRefreshing }
        assertEquals(10, activity.findViewById<RecyclerView>(R.id.templates_recycler).adapter!!.itemCount)
    }
}
