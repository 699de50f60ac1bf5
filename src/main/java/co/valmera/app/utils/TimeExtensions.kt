package co.valmera.app.utils

import app.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private const val API_TIME_PATTERN = "HH:mm:ss"

/** An HH:mm:ss time [hours] later (wrapping at midnight); the text itself when it doesn't parse. */
fun String.incrementTime(hours: Int): String {
    val format = SimpleDateFormat(API_TIME_PATTERN, Locale.getDefault())
    val time = try { format.parse(this) } catch (e: Exception) { null } ?: return this
    val calendar = Calendar.getInstance().apply { this.time = time; add(Calendar.HOUR_OF_DAY, hours) }
    return format.format(calendar.time)
}

/** An HH:mm:ss time in the app's time pattern; the text itself when it doesn't parse. */
fun String.formatTime(): String = try {
    SimpleDateFormat(DateUtils.timeFormatPattern, Locale.getDefault())
        .format(SimpleDateFormat(API_TIME_PATTERN, Locale.getDefault()).parse(this)!!)
} catch (e: Exception) {
    this
}
