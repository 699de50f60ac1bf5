package app.utils

import android.content.Context
import android.view.Gravity
import co.lynde.xzgat.R
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon

/**
 * Builds the Balloon tooltip used for hint text. Each builder call is applied in order before a()
 * creates the tooltip.
 */
object TooltipHelper {

    fun createTooltip(context: Context, tooltipText: String): Balloon {
        val builder = Balloon.Builder(context)
        builder.m1(1.0f)
        builder.W0(8.0f)
        builder.i1(tooltipText)
        builder.l1(14f)
        builder.h1(12)
        builder.d1(16)
        builder.Z0(32)
        builder.T0(ArrowPositionRules.ALIGN_ANCHOR)
        builder.R0(true)
        builder.k1(Gravity.START)
        builder.S0(com.skydoves.balloon.a_2.TOP)
        builder.U0(R.color.gray_deep_dark)
        builder.j1(com.otpless.R.color.white)
        builder.V0(com.skydoves.balloon.e_2.FADE)
        // Reads a value back from the builder itself, so it must come after the setters above.
        builder.Y0(builder.V())
        val tooltip = builder.a()
        tooltip.J(4000L)

        return tooltip;
    }
}
