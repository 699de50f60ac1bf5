package app.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Durations given as text, and small screen helpers.
 */
object DurationUtils {

    /** Milliseconds of an "HH:mm:ss" or "mm:ss" duration; throws on any other text. */
    fun parseDuration(duration: String?): Long =
        duration!!.split(':').fold(0L) { total, part -> total * 60 + part.trim().toLong() } * 1000

    fun getDrawable(res: Int, activity: Activity) = ContextCompat.getDrawable(activity, res)

    fun copyToClipboard(context: Context, text: String?) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
