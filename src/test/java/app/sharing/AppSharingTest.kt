/*
 * Tests that the sharing screen shows the text and link the server returns, and a fallback message
 * when the server has no sharing data. shownText opens a new activity, waits for the text, and
 * returns the text and link as a pair.
 */
package app.sharing

import android.widget.TextView
import backend.AppSharingArea.Sharing
import backend.BackendStandIn
import co.lynde.xzgat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class AppSharingTest {

    private val backend = BackendStandIn()

    @Before
    fun logInUser() {
        logIn(backend, 7)
    }

    @After
    fun stopBackend() = backend.close()

    private fun shownText(): Pair<String, String> {
        val activity = Robolectric.buildActivity(AppSharingActivity::class.java).setup().get()
        val text = activity.findViewById<TextView>(R.id.tv_share_text)
        // The wait is only on the text view, because the link can legitimately stay empty.
        waitUntil { text.text.isNotEmpty() }
        return text.text.toString() to activity.findViewById<TextView>(R.id.tv_share_link).text.toString()
    }

    @Test
    fun showsTheSharingDataTheServerGives() {
        backend.appSharing.sharing = Sharing("Learn with us on the app", "https://example.org/app")
        assertEquals("Learn with us on the app" to "https://example.org/app", shownText())
    }

    @Test
    fun showsThatSharingIsUnavailableWithoutALink() {
        // No sharing data is set here, so the link is empty and the text says sharing is
        // unavailable.
        assertEquals("Sharing the app is not available" to "", shownText())
    }
}
