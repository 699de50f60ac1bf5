/*
 * Robolectric tests of DateUtils: Monday-first weekday indexes, formatting of millisecond times,
 * conversions between GMT and local time, and time strings parsed to seconds or to 24-hour text.
 * Some tests change the default time zone, which is restored after each test.
 */
package app.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {

    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun dayOfWeekIsMondayFirst() {
        assertEquals(0, DateUtils.dayOfWeekOf("2026-12-07", "yyyy-MM-dd")) // a Monday
        // 9 Dec is two days after Monday 7 Dec, so its index is 2.
        assertEquals(2, DateUtils.dayOfWeekOf("2026-12-09", "yyyy-MM-dd"))
        assertEquals(6, DateUtils.dayOfWeekOf("2026-12-13", "yyyy-MM-dd")) // a Sunday
        // Calendar.SUNDAY maps to 6, the last index in a Monday-first week.
        assertEquals(6, DateUtils.toMondayFirstIndex(Calendar.SUNDAY))
    }

    @Test
    fun formatsMillisThroughTheLocalizedPattern() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"))
        val millis = 1_765_276_200_000L // 09 Dec 2025 10:30 GMT
        // Both formats use the same date and time and differ only in the ", " or " at " between
        // them.
        assertEquals("09 Dec 2025, 10:30 AM", DateUtils.formatMillisDateTime(millis))
        assertEquals("09 Dec 2025 at 10:30 AM", DateUtils.formatMillisDateAndTime(millis))
    }

    @Test
    fun convertsBetweenGmtAndLocal() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"))
        // At GMT+05:30, 10:00 plus 5:30 gives 15:30, shown as "03:30 PM". The next line converts
        // it back to "10:00".
        assertEquals("03:30 PM", DateUtils.convertGmtToLocal("10:00", "HH:mm", "hh:mm aa"))
        assertEquals("10:00", DateUtils.convertLocalToGmt("03:30 PM", "hh:mm aa", "HH:mm"))
        // Input that cannot be parsed gives null instead of throwing.
        assertNull(DateUtils.convertGmtToLocal("not a time", "HH:mm", "hh:mm aa"))
    }

    @Test
    fun convertsTimesToSecondsAnd24Hours() {
        // 13:30 gives 13 × 3600 + 30 × 60 = 48600. The next line gives 1 × 3600 + 2 × 60 + 3 =
        // 3723.
        assertEquals(48600, DateUtils.timeToSeconds("01:30 PM"))
        assertEquals(3723, DateUtils.timeToSeconds("01:02:03"))
        // An hour of 25 and minutes of 99 give null.
        assertNull(DateUtils.timeToSeconds("25:99"))
        assertEquals("13:30:00", DateUtils.convertTo24Hour("01:30 PM"))
        // Text that is not a time is returned unchanged.
        assertEquals("later", DateUtils.convertTo24Hour("later"))
    }
}
