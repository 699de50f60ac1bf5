/*
 * Drives FlyyRaffleHistoryListActivity against the backend's rewards area to check four things:
 * past raffles paged as the user scrolls, the no-connection retry, each raffle's day in a zone
 * behind UTC, and a later page that failed. rows lays out the whole window at display size before
 * reading the RecyclerView's children, because only laid-out rows exist as views. To lose the
 * connection, tests point the base URL at a second backend that is already closed, then point it
 * back. The default time zone is saved and restored so that one test's change does not reach the
 * others.
 */
package velnenix.com.flyy.views.raffle

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.RewardsArea
import co.valmera.app.ValmeraBuildInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.waitUntil
import velnenix.com.flyy.R
import java.time.LocalDate
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class FlyyRaffleHistoryListActivityTest {

    private val backend = BackendStandIn()
    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun pointAtBackend() {
        ValmeraBuildInfo.apiBaseUrl = backend.url
    }

    @After
    fun stop() {
        TimeZone.setDefault(zone)
        backend.close()
    }

    private fun open() = Robolectric.buildActivity(FlyyRaffleHistoryListActivity::class.java,
        Intent().putExtra("currency_label", "Coins")).setup().get()

    /** The rows on the screen, laid out on the display: month, day and title. */
    private fun rows(activity: FlyyRaffleHistoryListActivity): List<String> {
        val (width, height) = activity.resources.displayMetrics.run { widthPixels to heightPixels }
        activity.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            // The layout pass is repeated on each call because newly loaded pages only appear as
            // child views after one.
            layout(0, 0, width, height)
        }
        val list = activity.findViewById<RecyclerView>(R.id.rvHistory)
        return (0 until list.childCount).map { i ->
            listOf(R.id.tvMonth, R.id.tvDate, R.id.tvTitle).joinToString(" ") { list.getChildAt(i).findViewById<TextView>(it).text }
        }
    }

    @Test
    fun pastRafflesLoadPageByPageAsTheUserScrolls() {
        val today = LocalDate.now()
        backend.rewards.raffles += (1..12).map { RewardsArea.Raffle(it, "Raffle $it", today.minusDays(it.toLong())) }
        // Twelve past raffles plus one three days ahead make 13, and the upcoming one is expected
        // first.
        backend.rewards.raffles += RewardsArea.Raffle(13, "Weekly draw", today.plusDays(3))
        val activity = open()
        waitUntil { rows(activity).isNotEmpty() }
        assertEquals("History", activity.findViewById<TextView>(R.id.title).text)
        // The first page shows 10 rows.
        assertEquals(10, rows(activity).size)
        assertTrue(rows(activity)[0].endsWith("Weekly draw"))

        // Scrolling the outer NestedScrollView to its end asks for the next page, bringing all 13
        // rows.
        activity.findViewById<NestedScrollView>(R.id.ns_flyy_offers).scrollTo(0, 10_000)
        waitUntil { rows(activity).size == 13 }
        assertTrue(rows(activity)[12].endsWith("Raffle 12"))

        val list = activity.findViewById<RecyclerView>(R.id.rvHistory)
        // The upcoming raffle has no result yet, so tapping it only shows a toast.
        list.getChildAt(0).performClick()
        assertEquals("Result yet to be announced", ShadowToast.getTextOfLatestToast())
        // A past raffle opens the detail screen with its id, its title and the currency label the
        // list was opened with.
        list.getChildAt(1).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(FlyyRaffleHistoryDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(listOf(1, "Raffle 1", "Coins"), listOf("raffle_id", "raffle_title", "currency_label").map { detail.extras!!.get(it) })

        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAConnectionTheFirstPageOffersARetry() {
        // A backend that is created and closed at once gives a URL with nothing listening, so the
        // first load fails.
        ValmeraBuildInfo.apiBaseUrl = BackendStandIn().run { url.also { close() } }
        backend.rewards.raffles += RewardsArea.Raffle(1, "Spring draw", LocalDate.of(2021, 3, 1))
        val activity = open()
        val noInternet = activity.findViewById<View>(R.id.cl_no_internet_flyy)
        waitUntil { noInternet.visibility == View.VISIBLE }

        // The URL is pointed back at the live backend before retry is tapped; the retry hides the
        // no-internet view and loads the one raffle.
        ValmeraBuildInfo.apiBaseUrl = backend.url
        activity.findViewById<View>(R.id.ll_retry_flyy).performClick()
        waitUntil { rows(activity).isNotEmpty() }
        assertEquals(View.GONE, noInternet.visibility)
        assertEquals(1, rows(activity).size)
    }

    @Test
    fun aRaffleShowsItsOwnDayWestOfUtc() {
        // In a zone behind UTC, the row must still show the raffle's own day, 01.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        backend.rewards.raffles += RewardsArea.Raffle(1, "Spring draw", LocalDate.of(2021, 3, 1))
        val activity = open()
        waitUntil { rows(activity).isNotEmpty() }
        assertEquals(listOf("Mar 2021 01 Spring draw"), rows(activity))
    }

    /** A later page that failed is asked for again on the next scroll, not skipped. */
    @Test
    fun aFailedLaterPageLoadsOnTheNextScroll() {
        // Twelve raffles make a first page of 10 and a second page of 2.
        backend.rewards.raffles += (1..12).map { RewardsArea.Raffle(it, "Raffle $it", LocalDate.of(2021, 3, it)) }
        val activity = open()
        waitUntil { rows(activity).isNotEmpty() }
        val scroll = activity.findViewById<NestedScrollView>(R.id.ns_flyy_offers)
        // Only the request for the next page goes to the dead URL.
        ValmeraBuildInfo.apiBaseUrl = BackendStandIn().run { url.also { close() } }
        scroll.scrollTo(0, 10_000)
        // Waiting until the latest dialog stops showing lets the failed request finish before the
        // URL is restored.
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        ValmeraBuildInfo.apiBaseUrl = backend.url
        // Scrolling up and back down gives a fresh scroll to the end, which must ask for the same
        // page again, reaching 12 rows.
        scroll.scrollTo(0, 0)
        scroll.scrollTo(0, 10_000)
        waitUntil { rows(activity).size == 12 }
        assertEquals(12, rows(activity).size)
    }
}
