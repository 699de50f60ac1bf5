/*
 * Checks the trial-course card a student sees in a live class. LiveRoom metadata carries the
 * course JSON, a tap on the buy-course tab shows its fields, and the buy button starts
 * CourseDetailActivity with the course id. One test puts a coupon emblem in metaData and then
 * closes the card. The other leaves metaData empty and expects the offer group and the close icon
 * to be hidden.
 */
package co.valmera.app.ui.antmedia.ui.session.fragments

import backend.BackendStandIn
import co.lynde.xzgat.R
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity
import liveroom.LiveRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.logIn
import testing.openLiveClass
import testing.shown
import testing.tap
import testing.text

@RunWith(RobolectricTestRunner::class)
class TrialCourseLiveClassFragmentTest {

    private val backend = BackendStandIn()

    init {
        // Login runs at construction, before any test body opens a class; its returned prefs are
        // not needed here.
        logIn(backend, 21)
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Splices coupon raw into metaData, so an empty string yields an empty object with no
     * couponEmblem.
     */
    private fun course(coupon: String) = """{"course":{"data":{"course":{"id":12,
        "details":{"name":"Physics Foundation","description":"Forces and motion, from the start"},
        "durationText":{"heading":"12 weeks","subHeading":"3 classes a week"},
        "resourseDataText":{"heading":"40 notes","subHeading":"and 10 tests"},
        "metaData":{$coupon}}}}}"""

    @Test
    fun aStudentSeesTheCourseOfferBuysAndCloses() {
        LiveRoom.setMetadata("trial-1", course(""""couponEmblem":{"text":"20% off today"}"""))
        val activity = openLiveClass("trial-1", isTutor = false)
        activity.tap(R.id.tvBuyCourse)
        assertEquals("Physics Foundation", activity.text(R.id.tvCourseName))
        assertEquals("Forces and motion, from the start", activity.text(R.id.tvCourseDescription))
        assertEquals("12 weeks", activity.text(R.id.tvDurationHeading))
        assertEquals("3 classes a week", activity.text(R.id.tvDurationSubHeading))
        assertEquals("40 notes", activity.text(R.id.tvResourceHeading))
        assertEquals("and 10 tests", activity.text(R.id.tvResourceSubHeading))
        assertEquals("20% off today", activity.text(R.id.tvCouponText))

        activity.tap(R.id.btnBuy)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CourseDetailActivity::class.java.name, started.component!!.className)
        // The course id 12 from the JSON travels as the courseId int extra; 0 is only the default
        // that getIntExtra falls back to.
        assertEquals(12, started.getIntExtra("courseId", 0))

        activity.tap(R.id.ivClose)
        // The close tap removes the fragment tagged @@TrialCourseLiveClass.
        assertNull(activity.supportFragmentManager.findFragmentByTag("@@TrialCourseLiveClass"))
    }

    @Test
    fun withTheOfferOverTheCardHasNoCouponAndNoClose() {
        LiveRoom.setMetadata("trial-2", course(""))
        val activity = openLiveClass("trial-2", isTutor = false)
        activity.tap(R.id.tvBuyCourse)
        // Without a coupon the buy button still shows, but the offer group and the close icon do
        // not.
        assertTrue(activity.shown(R.id.btnBuy))
        assertFalse(activity.shown(R.id.offerGroup))
        assertFalse(activity.shown(R.id.ivClose))
    }
}
