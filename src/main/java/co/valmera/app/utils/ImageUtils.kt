package co.valmera.app.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * Helpers for the app's images.
 */
object ImageUtils {

    fun tint(drawable: Drawable, color: Int) = drawable.setTint(color)
    /** Loads [url] into [imageView], showing [placeholder] until then and when there is none. */
    fun loadImage(imageView: ImageView?, url: String?, placeholder: Drawable? = null) {
        if (imageView == null) return
        if (url.isNullOrEmpty()) imageView.setImageDrawable(placeholder)
        else Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /** A round placeholder for a person named [name], filled with [color] ("#rrggbb"). */
    fun getNameDrawable(name: String?, color: String): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.parseColor(color))
        setSize(48, 48)
    }

    /** [original] with [insert] put in at [index]. */
    fun insertString(original: String, insert: String, index: Int): String =
        original.substring(0, index) + insert + original.substring(index)

    /** Shows the picture of the user [name] at [imageUrl]; a plain round placeholder while there is none. */
    fun loadUserImage(imageView: ImageView?, imageUrl: String?, name: String?) =
        loadImage(imageView, imageUrl, getNameDrawable(name, "#D0D0D0"))
    /** Loads [url] into [imageView], showing the drawable [placeholder] until then and when there is none. */
    fun loadImage(imageView: ImageView?, url: String?, placeholder: Int) =
        loadImage(imageView, url, imageView?.context?.getDrawable(placeholder))

    /** Colours the text with [color] ("#rrggbb" or a colour's name), else with [fallback]. */
    fun setTextColor(textView: TextView, color: String?, fallback: String) =
        textView.setTextColor(parseColor(color, fallback))

    /** Fills [view] with [color] ("#rrggbb" or a colour's name), else with [fallback]. */
    fun setBackgroundColor(view: View, color: String?, fallback: String) =
        view.setBackgroundColor(parseColor(color, fallback))

    private fun parseColor(color: String?, fallback: String) = Color.parseColor(if (color.isNullOrEmpty()) fallback else color)

    /** dp in pixels of this screen, rounded. */
    fun dp(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
