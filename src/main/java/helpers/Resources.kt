/*
 * Looks up a drawable by resource id for a context through ContextCompat.
 */
package helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

fun getDrawable(res: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, res)
