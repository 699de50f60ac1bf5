/*
 * Robolectric test of BatchDetailsActivity opened for batch code B1 together with a video id. It
 * checks the batch name, course, student count, tab order and video status as the screen renders
 * them from the BatchesArea data.
 */
package app.batch.detail

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import backend.BatchesArea
import co.lynde.xzgat.R
import co.valmera.app.data.model.splash.OrgSettings
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class BatchDetailTest {

    private val backend = BackendStandIn()
    /**
     * Batch B1 is managed by user 7 and given two students, three tabs in a fixed order and one
     * video status; the assertion expects exactly these values.
     */
    private val physics = BatchesArea.Batch(1, "B1", "Physics 101", mutableSetOf(7), courseName = "Physics").apply {
        students[5] = BatchesArea.Member()
        students[6] = BatchesArea.Member()
        tabs.apply { clear(); addAll(listOf("Students", "Overview", "Tests")) }
        videoStatus["yt1"] = "Published"
    }

    @After
    fun stopBackend() = backend.close()

    private fun open(): FragmentActivity {
        // isResourcesFeature = 1 turns the resources feature on for the organisation, which the
        // expected video status line depends on.
        logIn(backend, 7).orgSettings = OrgSettingsResponse().apply {
            data = OrgSettings().apply { isResourcesFeature = 1 }
        }
        // The batch is added after login and before the activity is built, so the screen's first
        // requests find it.
        backend.batches.batches += physics
        return Robolectric.buildActivity(BatchDetailsActivity::class.java,
            Intent().putExtra("PARAM_BATCH_CODE", "B1").putExtra("youtubeVideoId", "yt1")).setup().get()
    }

    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheBatchItsTabsInOrderAndItsVideosStatus() {
        val activity = open()
        // Polls until these three texts have appeared before reading all five.
        waitUntil { listOf(R.id.tvBatchName, R.id.tvTabs, R.id.tvResourceStatus).all { activity.text(it).isNotEmpty() } }
        assertEquals(listOf("Physics 101", "Physics", "2 students", "Students · Overview · Tests", "Video yt1: Published"),
            listOf(R.id.tvBatchName, R.id.tvCourseName, R.id.tvStudentCount, R.id.tvTabs, R.id.tvResourceStatus).map { activity.text(it) })
    }
}
