/*
 * Builds FlyyWidget directly from a Robolectric attribute set, as a layout would. This checks that
 * XML attributes set the tile titles, colour and text size, and that each of the three tiles
 * starts its own screen. A bare Activity hosts the widget so that started intents can be read from
 * its shadow.
 */
package velnenix.com.flyy.customview

import android.app.Activity
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import velnenix.com.flyy.R
import velnenix.com.flyy.views.FlyyOffersActivity
import velnenix.com.flyy.views.FlyyRewardsActivity
import velnenix.com.flyy.views.FlyyWalletActivity

@RunWith(RobolectricTestRunner::class)
class FlyyWidgetTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The widget as a layout inflates it, with these XML attributes. */
    private fun widget(vararg attributes: Pair<Int, String>) = FlyyWidget(activity,
        Robolectric.buildAttributeSet().apply { attributes.forEach { addAttribute(it.first, it.second) } }.build())

    @Test
    fun theTilesShowTheirAttributesAndEachOpensItsScreen() {
        // Only the rewards title is given, so the other two keep their own titles. The colour
        // attribute reaches the offers title as well.
        val widget = widget(R.attr.rewardsButtonTitle to "Points", R.attr.buttonTitleTextColor to "#FF0000")
        assertEquals(listOf("Points", "Offers", "Wallet"), listOf(widget.rewardsTitle, widget.offersTitle, widget.walletTitle).map { it.text.toString() })
        assertEquals(Color.RED, widget.offersTitle.currentTextColor)

        listOf(widget.tile1 to FlyyRewardsActivity::class.java, widget.tile2 to FlyyOffersActivity::class.java,
            widget.tile3 to FlyyWalletActivity::class.java).forEach { (tile, screen) ->
            tile.performClick()
            // nextStartedActivity takes each intent off the queue, so each click is checked
            // against the screen it started.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun aTitleSizeFromXmlIsScaledOnce() {
        val density = activity.resources.displayMetrics.scaledDensity
        // Under xxhdpi, 20sp should become 20 × scaledDensity pixels; scaling it a second time
        // would fall well outside the 0.5 tolerance.
        assertEquals(20 * density, widget(R.attr.buttonTitleTextSize to "20sp").rewardsTitle.textSize, 0.5f)
        // Without the attribute, the title is expected at 14sp.
        assertEquals(14 * density, widget().walletTitle.textSize, 0.5f)
    }
}
