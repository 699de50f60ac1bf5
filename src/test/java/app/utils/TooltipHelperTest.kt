/*
 * Robolectric test of a tooltip from TooltipHelper.createTooltip. The tooltip is shown below a
 * TextView anchor in a DeepLinkActivity and closes on its own once the clock moves four seconds.
 */
package app.utils

import android.os.Looper
import android.widget.TextView
import co.valmera.app.ui.common.deeplink.DeepLinkActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TooltipHelperTest {

    @Test
    fun theHintBalloonShowsAndClosesAfterFourSeconds() {
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java).setup().get()
        val anchor = TextView(activity).apply { text = "Fees" }
        // The anchor is set as the content view and the looper is idled, so the anchor is attached
        // and laid out before the tooltip is aligned to it.
        activity.setContentView(anchor)
        shadowOf(Looper.getMainLooper()).idle()
        val tooltip = TooltipHelper.createTooltip(activity, "Tap to see the fees")
        tooltip.showAlignBottom(anchor)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tooltip.isShowing)
        // Moving the main looper clock forward by four seconds closes the tooltip with no user
        // action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(tooltip.isShowing)
    }
}
