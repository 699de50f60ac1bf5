package co.valmera.app.utils

import android.graphics.drawable.Drawable

object ImageUtils {

    /** Tints [drawable] with [color]. */
    fun tint(drawable: Drawable, color: Int) {
        drawable.setTint(color)
    }
}
