/*
 * Drives the live-session settings dialog under Robolectric to check that a tutor's Zoom link is
 * stored for user 21 and that a non-Zoom link is refused. Each test gets a new instance, so init
 * logs user 21 in again before every test. Each test opens a live class as tutor, saves a link
 * through saveZoomLink, and then checks both the latest toast and the backend's zoomUrls map.
 */
package app.zoom

import android.content.DialogInterface
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.lynde.xzgat.R
import co.valmera.app.ui.antmedia.ui.session.activities.LiveSessionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testing.logIn
import testing.openLiveClass
import testing.rowsOf
import testing.tap
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class ZoomViewModelTest {

    private val backend = BackendStandIn()

    init {
        logIn(backend, 21)
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Taps settings and picks the second row (index 1) of the settings list. It types url into the
     * dialog that opens next and confirms. It then waits for a toast, so the save result is in
     * before the caller reads it.
     */
    private fun LiveSessionActivity.saveZoomLink(url: String) {
        tap(R.id.tvSettings)
        rowsOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as RecyclerView)[1].performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(url)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil(30000) { ShadowToast.shownToastCount() > 0 }
    }

    @Test
    fun aTutorSavesTheZoomLinkOfTheClass() {
        openLiveClass("zoom-1", isTutor = true).saveZoomLink("https://zoom.us/j/123456")
        assertEquals("Zoom link saved", ShadowToast.getTextOfLatestToast())
        assertEquals(mapOf(21 to "https://zoom.us/j/123456"), backend.zoom.zoomUrls)
    }

    @Test
    fun aLinkThatIsNotZoomIsRefused() {
        openLiveClass("zoom-2", isTutor = true).saveZoomLink("https://meet.example/abc")
        assertEquals("Enter a valid Zoom meeting link", ShadowToast.getTextOfLatestToast())
        // A refused link must leave zoomUrls empty; showing the error alone is not enough.
        assertEquals(emptyMap<Int, String>(), backend.zoom.zoomUrls)
    }
}
