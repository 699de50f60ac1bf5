/*
 * Tests the timetable list on the tutor home screen for batch 5 from a start date. It covers
 * filtering and ordering, opening a test's attempt link, deleting an event with a long press,
 * retrying a failed page, and the live marker. Setup logs in user 7 with user type 1 and seeds
 * batch test 70, which one event links to.
 */
package app.timetable.presenter

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.BatchTestsArea.BatchTest
import backend.TimetableArea.Event
import co.lynde.xzgat.R
import co.valmera.app.ui.tutor.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.logIn
import testing.rows
import testing.scrollToEnd
import testing.tapRow
import testing.waitUntil
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class TimetableTest {

    private val backend = BackendStandIn()

    @Before
    fun logInATutor() {
        logIn(backend, 7).currentUserType = 1
        backend.batchTests.tests += BatchTest(70, "B5", "Unit test 1", "Asha Rao", 50, 1, 1,
            "2024-03-05T04:30:00.000Z", "2024-03-05T05:30:00.000Z")
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * The intent carries the batch id and the first day to list. The default date is the day of
     * the first seeded event.
     */
    private fun open(startDate: String = "2024-03-04"): Pair<HomeActivity, RecyclerView> {
        val intent = Intent().putExtra("batchId", "5").putExtra("startDate", startDate)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        return activity to activity.findViewById(R.id.rv_events)
    }

    @Test
    fun showsTheBatchsEventsFromTheDayAndOpensATestsLink() {
        val events = backend.timetable.events
        events += Event(1, 5, "Batch 5", "Physics class", "2024-03-04", "09:00", "10:00")
        events += Event(2, 5, "Batch 5", "Unit test 1", "2024-03-05", "10:00", "11:00", batchTestId = 70)
        // Event 3 falls before the start date and event 4 belongs to batch 6, so only two rows are
        // listed.
        events += Event(3, 5, "Batch 5", "Old class", "2024-03-01", "09:00", "10:00")
        events += Event(4, 6, "Batch 6", "Other batch", "2024-03-04", "09:00", "10:00")
        val (activity, list) = open()
        waitUntil { list.adapter!!.itemCount == 2 }
        // Whether a row shows as live depends on the time now (anEventInProgressShowsAsLive checks it).
        assertEquals(listOf("Monday, 04 Mar 2024 · 09:00 to 10:00 · Physics class",
            "Tuesday, 05 Mar 2024 · 10:00 to 11:00 · Unit test 1 · Take the test"), list.rows().map { it.replace(" · Live", "") })

        // Row 1 is linked to batch test 70, so tapping it opens a view intent for that test's
        // attempt URL.
        list.tapRow(1)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val test = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, test.action)
        // The student parameter is 7, the logged-in user.
        assertEquals("${backend.url}tests/70/attempt?student=7", test.dataString)

        // A long press on row 0 deletes event 1 on the server and removes its row.
        list.tapRow(0, long = true)
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf(2, 3, 4), backend.timetable.events.map { it.id })
    }

    /** A failed page does not leave the presenter loading: the next scroll asks for the page again. */
    @Test
    fun afterAFailedPageScrollingLoadsItAgain() {
        // Creates 31 events with ids 10 to 40. The first page holds 30, so the last event needs a
        // second page.
        repeat(31) { backend.timetable.events += Event(10 + it, 5, "Batch 5", "Class ${it + 1}", "2024-03-04", "09:00", "10:00") }
        val (_, list) = open()
        waitUntil { list.adapter!!.itemCount == 30 }
        // With no session, the request for page 2 fails and a toast is shown.
        backend.sessions.clear()
        list.scrollToEnd()
        waitUntil { ShadowToast.getLatestToast() != null }

        // After signing in again, scrolling to the end requests page 2 once more and brings the
        // count to 31.
        backend.signIn(7)
        list.scrollToEnd()
        waitUntil { list.adapter!!.itemCount == 31 }
        assertEquals(31, list.adapter!!.itemCount)
    }

    /**
     * A class in progress shows as live (the time now is compared in 24-hour time, not in the 12-hour
     * display pattern), and only on its own day: the same hours on another day are not live.
     */
    @Test
    fun aClassInProgressShowsAsLiveTodayOnly() {
        val today = LocalDate.now()
        // Yesterday's event has the same hours as today's, so it must not be live.
        backend.timetable.events += Event(1, 5, "Batch 5", "All-day class", "${today.minusDays(1)}", "00:00", "24:00")
        backend.timetable.events += Event(2, 5, "Batch 5", "All-day class", "$today", "00:00", "24:00")
        // This zero-length event ends the moment it starts, so it is never in progress.
        backend.timetable.events += Event(3, 5, "Batch 5", "Over", "$today", "00:00", "00:00")
        // Starting from yesterday brings all three events into the list.
        val (_, list) = open("${today.minusDays(1)}")
        waitUntil { list.adapter!!.itemCount == 3 }
        // The rows after their day and start time
        assertEquals(listOf("24:00 · All-day class", "24:00 · All-day class · Live", "00:00 · Over"), list.rows().map { it.substringAfter(" to ") })
    }
}
