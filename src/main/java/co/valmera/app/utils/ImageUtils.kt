package co.valmera.app.utils

import android.graphics.drawable.Drawable

/**
 * Helpers for the app's images.
 */
object ImageUtils {

    fun tint(drawable: Drawable, color: Int) = drawable.setTint(color)
}
