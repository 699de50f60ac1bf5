package app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The app's drawable of this name (a permission's icon), or null when it has none. */
fun String?.getPermissionIcon(context: Context): Drawable? = this?.let { context.resources.getIdentifier(it, "drawable", context.packageName) }
    ?.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
