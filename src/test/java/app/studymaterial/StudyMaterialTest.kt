/*
 * Tests the free-resources screen opened on the material tab with YouTube key yt1. The screen
 * shows user 7's tags and the status the server gives for that video. A second test checks that a
 * failed status request can be retried.
 */
package app.studymaterial

import android.content.DialogInterface
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import backend.BackendStandIn
import backend.CategoriesArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity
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
class StudyMaterialTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        logIn(backend, 7)
        // The tags are keyed by user id, and their list order is the order the screen is expected
        // to show.
        backend.categories.tags[7] = mutableListOf(CategoriesArea.Tag(1, "Physics"), CategoriesArea.Tag(2, "Chemistry"))
    }

    @After
    fun stopBackend() = backend.close()

    private fun open() = Robolectric.buildActivity(FreeResourcesActivity::class.java,
        Intent().setClassName("co.lynde.xzgat", FreeResourcesActivity::class.java.name).putExtra("PARAM_TAB", "material").putExtra("PARAM_YOUTUBE_KEY", "yt1")
    ).setup().get()

    private fun status(activity: FreeResourcesActivity) = activity.findViewById<TextView>(R.id.tvResourceStatus).text.toString()

    @Test
    fun showsTheTagsAndTheStatusOfTheFreeVideo() {
        backend.freeResources.videoResources["yt1"] = "Ready to watch"
        val activity = open()
        val tags = activity.findViewById<LinearLayout>(R.id.llTags)
        // Both the tag views and the status text must be filled before asserting.
        waitUntil { tags.childCount == 2 && status(activity).isNotEmpty() }
        assertEquals(listOf("Physics", "Chemistry"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text })
        assertEquals("Ready to watch", status(activity))
    }

    @Test
    fun aFailedStatusIsAskedAgainOnRetry() {
        // No status is seeded for yt1, so the server replies "No such video".
        val activity = open()
        waitUntil { errorDialog() != null }
        assertEquals("No such video", shadowOf(errorDialog()).message.toString())

        backend.freeResources.videoResources["yt1"] = "Ready to watch"
        // The retry asks for the status again, and this time it finds the entry added just above.
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { status(activity).isNotEmpty() }
        assertEquals("Ready to watch", status(activity))
    }
}
