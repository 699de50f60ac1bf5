/*
 * Checks that FlyyColor rejects a malformed code when it is built and that setColorList themes the
 * raffle history screen. A valid list colours the header and the strip under it. Any invalid code
 * in the list leaves the app's default colours instead.
 */
package velnenix.com.flyy.model

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import backend.BackendStandIn
import co.valmera.app.ValmeraBuildInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import velnenix.com.flyy.R
import velnenix.com.flyy.views.raffle.FlyyRaffleHistoryListActivity

@RunWith(RobolectricTestRunner::class)
class FlyyColorTest {

    /**
     * The base URL is set while this field is built, so it is in place before any screen opens.
     */
    private val backend = BackendStandIn().also { ValmeraBuildInfo.apiBaseUrl = it.url }

    @After
    fun stop() {
        // The colour list is held by FlyyColor across tests, so it is reset to empty after each
        // one.
        FlyyColor.setColorList(emptyList())
        backend.close()
    }

    /** The colours of the raffle history screen's header and of the strip under it. */
    private fun screenColors(): List<Int> {
        val activity = Robolectric.buildActivity(FlyyRaffleHistoryListActivity::class.java).setup().get()
        return listOf(R.id.ll_flyy_bg, R.id.ll_flyy_bg_above).map {
            (activity.findViewById<View>(it).background as ColorDrawable).color
        }
    }

    @Test
    fun aValidColourListThemesTheScreensAndAnyInvalidCodeLeavesNone() {
        // A code with only five hex digits throws when constructed.
        assertThrows(IllegalArgumentException::class.java) { FlyyColor("#12345") }

        FlyyColor.setColorList(listOf(FlyyColor("#112233"), FlyyColor("#445566")))
        assertEquals(listOf(Color.parseColor("#112233"), Color.parseColor("#445566")), screenColors())

        // colorCode is changed after construction, which lets an invalid value into the list. That
        // one entry is expected to make the screen fall back to flyy_primary and flyy_accent.
        FlyyColor.setColorList(listOf(FlyyColor("#112233"), FlyyColor("#445566").apply { colorCode = "teal-ish" }))
        val defaults = listOf(R.color.flyy_primary, R.color.flyy_accent).map { RuntimeEnvironment.getApplication().getColor(it) }
        assertEquals(defaults, screenColors())
    }
}
