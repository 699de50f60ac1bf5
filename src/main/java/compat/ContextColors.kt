package compat

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A colour resource's value, on every SDK level. */
object ContextColors {

    fun getColor(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)
}
