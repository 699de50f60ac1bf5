/*
 * Converts date and time text and epoch millis between patterns and time zones, for display and
 * for API exchange. Display output is built from the two mutable patterns below, which are read at
 * each call. Combined date-and-time output is joined through a string resource taken from the
 * application's static context. Each method builds its own SimpleDateFormat with the default
 * locale, so no formatter is shared between calls. Most methods catch any exception and return
 * null, while dayOfWeekOf and parseToMillis let parse failures reach the caller.
 */
package app.utils

import android.util.Log
import app.logging.ExceptionLogger
import co.valmera.app.ValmeraApplication
import co.lynde.xzgat.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /**
     * Shared display pattern for the date part; it is a var read at each call, so changing it
     * changes the output of every formatter below and of getDateTimePattern.
     */
    var dateFormatPattern = "dd MMM yyyy"
    /**
     * Shared 12-hour display pattern for the time part; timeToSeconds also tries it as its last
     * format.
     */
    var timeFormatPattern = "hh:mm aa"

    /**
     * Returns a Monday-first index from 0 to 6; a null date gives the index for today.
     */
    fun dayOfWeekOf(apiDate: String?, apiPattern: String?): Int {
        // 1) Parse with the given pattern; a parse failure is passed on to the caller
        val inFmt = SimpleDateFormat(apiPattern, Locale.getDefault())
        var parsed: java.util.Date? = null
        if (apiDate != null) {
            parsed = inFmt.parse(apiDate)
        }

        // 2) Use Calendar (expects Sunday = 1 ... Saturday = 7); without a date it stays at now
        val cal = Calendar.getInstance()
        if (parsed != null) cal.setTime(parsed)

        // 3) Convert to Monday-first index: Monday = 0 ... Sunday = 6
        return toMondayFirstIndex(cal[Calendar.DAY_OF_WEEK])
    }

    /**
     * Converts Calendar.DAY_OF_WEEK (Sunday=1..Saturday=7)
     * to a zero-based index (Monday=0..Sunday=6)
     */
    fun toMondayFirstIndex(calendarDay: Int): Int {
        // Example: Wednesday = 4 gives 2, Sunday = 1 gives 6.
        return (calendarDay - 2 + 7) % 7
    }

    /**
     * Turns 12-hour text into 24-hour text with seconds, so "02:30 PM" becomes "14:30:00". The
     * am/pm marker is matched against the default locale's strings; when parsing fails, the
     * exception is logged and the input is returned unchanged.
     */
    fun convertTo24Hour(timeStr: String): String {
        val inputFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
        val outputFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

        return try {
            val date = inputFormat.parse(timeStr)
            outputFormat.format(date!!)  // convert to 24-hour
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            timeStr // fallback: return as-is if parse fails
        }
    }

    /**
     * Parses in the device time zone, unlike parseGmtCalendar; a null or unparseable string
     * returns null instead of throwing.
     */
    fun parseToCalendar(dateStr: String?, currentDateFormat: String): Calendar? {
        return try {
            val sdf = SimpleDateFormat(currentDateFormat, Locale.getDefault())
            val date: Date? = sdf.parse(dateStr)

            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Formats an instant as date and time in the device zone, passing the date part first into the
     * combined_full_date_at_time_format resource.
     */
    fun formatMillisDateAndTime(millis: Long): String? {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return try {
            val sdfDate = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
            val sdfTime = SimpleDateFormat(timeFormatPattern, Locale.getDefault())
            sdfDate.timeZone = TimeZone.getDefault()
            sdfTime.timeZone = TimeZone.getDefault()
            val datePart = sdfDate.format(calendar.time)
            val timePart = sdfTime.format(calendar.time)
            String.format(
                ValmeraApplication.context.getString(R.string.combined_full_date_at_time_format),
                datePart,
                timePart,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Parses in the device zone and reformats with the shared display patterns, so the clock time
     * is not shifted; parseGmtToLocal handles text stored in GMT.
     */
    fun formatParsedDateTime(dateStr: String?, currentDateFormat: String): String? {
        return try {
            val inputFormat = SimpleDateFormat(currentDateFormat, Locale.getDefault())
            val datePart = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
            val timePart = SimpleDateFormat(timeFormatPattern, Locale.getDefault())
            val date = inputFormat.parse(dateStr)
            String.format(ValmeraApplication.context.getString(R.string.comma_separated_full_date_time), datePart.format(date), timePart.format(date))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Fills the same resource used for display with the raw patterns instead of values, giving a
     * pattern string laid out like the output of formatParsedDateTime.
     */
    fun getDateTimePattern(): String {
        return String.format(ValmeraApplication.context.getString(R.string.comma_separated_full_date_time), dateFormatPattern, timeFormatPattern)
    }

    /**
     * Reads the input as GMT and prints it in the device zone, so 10:00 in the input shows as
     * 03:30 PM on a GMT+5:30 device.
     */
    fun parseGmtToLocal(dateStr: String?, currentDateFormat: String): String? {
        return try {
            val inputFormat = SimpleDateFormat(currentDateFormat, Locale.getDefault())
            inputFormat.timeZone = TimeZone.getTimeZone("GMT")
            val datePart = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
            val timePart = SimpleDateFormat(timeFormatPattern, Locale.getDefault())
            val date = inputFormat.parse(dateStr)
            datePart.timeZone = TimeZone.getDefault()
            timePart.timeZone = TimeZone.getDefault()
            String.format(ValmeraApplication.context.getString(R.string.comma_separated_full_date_time), datePart.format(date), timePart.format(date))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Follows the same steps as formatMillisDateAndTime but joins with
     * comma_separated_full_date_time, so its layout matches formatParsedDateTime and
     * parseGmtToLocal.
     */
    fun formatMillisDateTime(millis: Long): String? {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return try {
            val sdfDate = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
            val sdfTime = SimpleDateFormat(timeFormatPattern, Locale.getDefault())
            sdfDate.timeZone = TimeZone.getDefault()
            sdfTime.timeZone = TimeZone.getDefault()
            val datePart = sdfDate.format(calendar.time)
            val timePart = sdfTime.format(calendar.time)
            String.format(ValmeraApplication.context.getString(R.string.comma_separated_full_date_time), datePart, timePart)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Today's date in the shared date pattern and the device zone.
     */
    fun getCurrentDate(): String {
        val sdf = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Parses the text as GMT; the returned Calendar holds that instant in the device's default
     * zone, so its field values are local.
     */
    fun parseGmtCalendar(
        dateTime: String?,
        apiDateFormat: String?
    ): Calendar? {
        return try {
            val sdf = SimpleDateFormat(apiDateFormat, Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            val date = sdf.parse(dateTime)
            Calendar.getInstance().apply { time = date }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * On a formatting failure the date's own toString text is returned instead of null.
     */
    fun formatDate(date: Date?, targetFormat: String): String? {
        return try {
            val sdf = SimpleDateFormat(targetFormat, Locale.getDefault())
            sdf.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            date.toString()
        }
    }

    /**
     * A null or invalid target pattern throws inside the try and yields null.
     */
    fun formatMillis(millis: Long, targetFormat: String?): String? {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return try {
            val sdf = SimpleDateFormat(targetFormat, Locale.getDefault())
            sdf.timeZone = TimeZone.getDefault()
            sdf.format(calendar.time)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Both formatters use the device zone, so the wall-clock fields carry over unchanged and only
     * the layout changes.
     */
    fun convertDateFormat(dateStr: String?, currentDateFormat: String, targetDateFormat: String): String? {
        return try {
            val originalFormat = SimpleDateFormat(currentDateFormat, Locale.getDefault())
            val newFormat = SimpleDateFormat(targetDateFormat, Locale.getDefault())
            newFormat.format(originalFormat.parse(dateStr))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads the text as device-local time and writes it as GMT, so 03:30 PM on a GMT+5:30 device
     * becomes 10:00.
     */
    fun convertLocalToGmt(
        localDateStr: String?,
        currentFormat: String,
        targetFormat: String
    ): String? {
        return try {
            val localFormat = SimpleDateFormat(currentFormat, Locale.getDefault())
            localFormat.timeZone = TimeZone.getDefault()
            val gmtFormat = SimpleDateFormat(targetFormat, Locale.getDefault())
            gmtFormat.timeZone = TimeZone.getTimeZone("GMT")
            val date = localFormat.parse(localDateStr)
            gmtFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Inverse of convertLocalToGmt, with its own input and output patterns.
     */
    fun convertGmtToLocal(
        gmtDateStr: String?,
        currentDateFormat: String,
        targetDateFormat: String
    ): String? {
        return try {
            val gmtFormat = SimpleDateFormat(currentDateFormat, Locale.getDefault())
            gmtFormat.timeZone = TimeZone.getTimeZone("GMT")
            val localFormat = SimpleDateFormat(targetDateFormat, Locale.getDefault())
            val date = gmtFormat.parse(gmtDateStr)
            localFormat.timeZone = TimeZone.getDefault()
            localFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The 'Z' is a quoted literal, so it is not read as a zone; the zone comes only from
     * convertFromGMT. For "...T10:00:00.000Z" on a GMT+2 device, true gives the instant 10:00 GMT
     * and false gives 08:00 GMT.
     */
    @Throws(ParseException::class)
    fun parseToMillis(dateStr: String?, convertFromGMT: Boolean = false): Long {
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        if (convertFromGMT) {
            sdf.timeZone = TimeZone.getTimeZone("GMT")
        }
        val date = if (dateStr != null) sdf.parse(dateStr) else null
        // A null dateStr leaves date null and the !! throws NullPointerException; a ParseException
        // from the line above also reaches the caller.
        return date?.time!!
    }

    /**
     * Returns seconds since midnight for the first format that parses, or null when none does,
     * including for null input.
     */
    fun timeToSeconds(time: String?): Int? {
        val formatsToTry = arrayOf("HH:mm:ss", "hh:mm aa",timeFormatPattern)
        val calendar = Calendar.getInstance()

        for (format in formatsToTry) {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            // Strict parsing rejects out-of-range fields such as "25:00:00" instead of rolling
            // them over into the next day.
            sdf.isLenient = false
            try {
                val date = sdf.parse(time ?: "")
                if (date != null) {
                    calendar.time = date
                    // "14:30:00" matches the first format and gives 14 * 3600 + 30 * 60 = 52200;
                    // "02:30 PM" fails it and gives the same value through the 12-hour format.
                    return calendar[Calendar.HOUR_OF_DAY] * 3600 + calendar[Calendar.MINUTE] * 60 + calendar[Calendar.SECOND]
                }
            } catch (e: Exception) {
                // Each failed format is logged and the loop moves on to the next one.
                Log.e("TAGG", "timeToSeconds: $e")
                // Try next format
            }
        }
        return null
    }
}
