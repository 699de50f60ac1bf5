/*
 * Creates a full-width Balloon tooltip with a top arrow aligned to its anchor, a dark background
 * and white, start-aligned text, which fades in and is dismissed after a delay.
 */
package app.utils

import android.content.Context
import android.view.Gravity
import co.lynde.xzgat.R
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon

/**
 * Builds the Balloon tooltip used for hint text. Each builder call is applied in order before build()
 * creates the tooltip.
 */
object TooltipHelper {

    fun createTooltip(context: Context, tooltipText: String): Balloon {
        val builder = Balloon.Builder(context)
        builder.setWidthRatio(1.0f)
        builder.setCornerRadius(8.0f)
        builder.setText(tooltipText)
        builder.setTextSize(14f)
        builder.setPadding(12)
        builder.setMargin(16)
        builder.setMarginRight(32)
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setIsVisibleArrow(true)
        builder.setTextGravity(Gravity.START)
        builder.setArrowOrientation(com.skydoves.balloon.ArrowOrientation.TOP)
        builder.setBackgroundColorResource(R.color.gray_deep_dark)
        builder.setTextColorResource(com.otpless.R.color.white)
        builder.setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.FADE)
        // Reads the background color that setBackgroundColorResource stored, so this call must
        // stay after that one for the arrow to match.
        builder.setArrowColor(builder.backgroundColor)
        val tooltip = builder.build()
        // Schedules the dismissal 4000 ms, that is four seconds, after this call.
        tooltip.dismissWithDelay(4000L)

        return tooltip;
    }
}
