package co.valmera.app.utils

import android.content.res.Resources

object ImageUtils {

    /** dp in pixels of this screen, rounded. */
    fun dp(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
