package co.valmera.app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Helpers shared by the screens.
 */
object CommonUtils {

    /**
     * [date] as a Date, read as a server time (yyyy-MM-dd'T'HH:mm:ss.SSS'Z') or a day (yyyy-MM-dd);
     * when it is neither, [fallback] read the same way, and else now.
     */
    fun parseDate(date: String?, fallback: String?): Date = parse(date) ?: parse(fallback) ?: Date()

    private fun parse(date: String?): Date? = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd").firstNotNullOfOrNull {
        runCatching { SimpleDateFormat(it, Locale.getDefault()).parse(date!!) }.getOrNull()
    }
}
