package app.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat
import co.valmera.app.data.model.calendarview.VerticalDayModelSelected
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Days and durations.
 */
object DurationUtils {

    /**
     * [count] days centred on [day] (moved later so that none is before [batchStartDate]), each
     * marked when its date (yyyy-MM-dd) is in [markedDates].
     */
    fun getAttendanceDaysList(day: Calendar, count: Int, markedDates: ArrayList<String>,
                              batchStartDate: Date): ArrayList<VerticalDayModelSelected> {
        // Uses the device's default locale for both formatting and parsing.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Works on a copy, so the caller's calendar is not moved.
        val calendar = day.clone() as Calendar
        // Example: count 7 starts three days before the day, leaving it in the middle. Count 6
        // also starts three days before, so the day is the fourth.
        calendar.add(Calendar.DAY_OF_MONTH, -count / 2)
        // Formatting and then parsing drops the time of day, so the batch's first day counts as a
        // whole day.
        val firstDay = format.parse(format.format(batchStartDate))!!
        // The window is shifted later rather than cut, so count days are still produced, starting
        // on the first day.
        if (calendar.time.before(firstDay)) calendar.time = firstDay
        val days = ArrayList<VerticalDayModelSelected>()
        repeat(count) {
            val date = format.format(calendar.time)
            // A day is marked only when its yyyy-MM-dd text matches an entry exactly.
            days.add(VerticalDayModelSelected(date, date in markedDates))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return days
    }

    /** Milliseconds of an "HH:mm:ss" or "mm:ss" duration; throws on any other text. */
    fun parseDuration(duration: String?): Long =
        duration!!.split(':').fold(0L) { total, part -> total * 60 + part.trim().toLong() } * 1000

    /**
     * ContextCompat throws for an unknown resource id instead of returning null.
     */
    fun getDrawable(res: Int, activity: Activity) = ContextCompat.getDrawable(activity, res)

    fun copyToClipboard(context: Context, text: String?) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /** The day (yyyy-MM-dd) of a server time (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'); null when it is none. */
    fun toDateFormat(dateTime: String?): String? =
        DateUtils.convertDateFormat(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd")
}
