package co.valmera.app.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Helpers for the app's images.
 */
object ImageUtils {

    /** [original] with [insert] put in at [index]. */
    fun insertString(original: String, insert: String, index: Int): String =
        original.substring(0, index) + insert + original.substring(index)

    /** Shows the picture of the user [name] at [imageUrl]; a plain round placeholder while there is none. */
    fun loadUserImage(imageView: ImageView?, imageUrl: String?, name: String?) {
        if (imageView == null) return
        val placeholder = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.LTGRAY)
        }
        if (imageUrl.isNullOrEmpty()) imageView.setImageDrawable(placeholder)
        else Glide.with(imageView).load(imageUrl).placeholder(placeholder).into(imageView)
    }
}
