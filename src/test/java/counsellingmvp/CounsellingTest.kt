/*
 * Checks that CounsellingActivity shows the counselling that BackendStandIn holds for the
 * logged-in user 12. It waits for the title to load, then compares the title and the description.
 */
package counsellingmvp

import android.widget.TextView
import backend.BackendStandIn
import backend.CounsellingArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.counselling.CounsellingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class CounsellingTest {

    private val backend = BackendStandIn()

    @After
    fun stopBackend() = backend.close()

    @Test
    fun showsTheCounsellingOfferedToTheUser() {
        logIn(backend, 12)
        // The entry is keyed by 12, the same user id that was logged in, so the screen finds it.
        backend.counselling.counselling[12] = CounsellingArea.Counselling("Career guidance", "One hour with a counsellor")
        val activity = Robolectric.buildActivity(CounsellingActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.tvCounsellingTitle)
        // The title is empty until the load returns, so the wait makes sure both labels hold
        // loaded text before they are compared.
        waitUntil { title.text.isNotEmpty() }
        assertEquals("Career guidance", title.text.toString())
        assertEquals("One hour with a counsellor", activity.findViewById<TextView>(R.id.tvCounsellingDescription).text.toString())
    }
}
