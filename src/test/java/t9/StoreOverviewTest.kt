/*
 * Covers CourseListingActivity's overview of course 5: its price, the saved state, coupons paged
 * twenty at a time, live classes, applying and reversing coupons, the library, likes, an
 * unavailable course and a retried failed load. In @Before, the test logs user 7 in as a student,
 * saves a selected state and seeds one course priced 5000, 25 coupons and three live classes, all
 * tied to course 5. open passes courseId 5 plus any extra string pairs. The tests then wait for
 * the asynchronous loads and read both text views and the backend's store area.
 */
package t9

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.prefs.SharedPrefsStore
import backend.BackendStandIn
import backend.StoreArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity
import co.valmera.app.utils.AppConstants.UserType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class StoreOverviewTest {

    private val backend = BackendStandIn()
    private lateinit var prefs: SharedPrefsStore
    /**
     * Short name for the backend's store area: tests seed it before opening the screen and check
     * it after clicks.
     */
    private val store = backend.store

    @Before
    fun logIn() {
        prefs = logIn(backend, 7)
        prefs.currentUserType = UserType.STUDENT.value
        prefs.setSelectedState("KA", "Karnataka")
        // Coupon n has code Cn and a value of n × 10, so C3 is worth 30 and C25 is worth 250. The
        // three live classes are titled Class 1 to Class 3.
        store.courses[5] = StoreArea.Course(5, "Physics", 5000)
        (1..25).forEach { store.coupons += StoreArea.Coupon("C$it", "Coupon $it", it * 10L, listOf(5)) }
        (1..3).forEach { store.liveClasses += StoreArea.LiveClass(it, 5, "Class $it") }
    }

    @After
    fun stopBackend() = backend.close()

    private fun open(vararg extras: Pair<String, String>): CourseListingActivity {
        // Every extra here is a string, including flags such as storeEvent.
        val intent = Intent().putExtra("courseId", "5")
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(CourseListingActivity::class.java, intent).setup().get()
    }

    private fun CourseListingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun CourseListingActivity.click(id: Int) = findViewById<TextView>(id).performClick()

    private fun CourseListingActivity.liveClasses() = findViewById<LinearLayout>(R.id.ll_live_classes)

    @Test
    fun showsTheOverviewWithTheSavedStateThePagedCouponsAndTheLiveClasses() {
        val activity = open()
        // The test waits for every section, because overview, price, best coupon, coupon list and
        // live classes are checked separately.
        waitUntil { activity.text(R.id.tv_overview).isNotEmpty() && activity.text(R.id.tv_course_price).isNotEmpty() && activity.text(R.id.tv_best_coupon).isNotEmpty() &&
            activity.text(R.id.tv_coupons).isNotEmpty() && activity.liveClasses().childCount == 3 }
        assertEquals("Physics: 5000", activity.text(R.id.tv_overview))
        assertEquals("State: Karnataka", activity.text(R.id.tv_state))
        // The price line shows "-" while no coupon is applied.
        assertEquals("Price: 5000, coupon: -", activity.text(R.id.tv_course_price))
        // The best coupon is the one that saves the most: C25, at 25 × 10 = 250.
        assertEquals("Best coupon C25 saves 250", activity.text(R.id.tv_best_coupon))
        // Only the first 20 of the 25 coupons arrive in the first page.
        assertEquals(20, activity.text(R.id.tv_coupons).lines().size)
        activity.click(R.id.btn_more_coupons)
        // Tapping for more coupons loads the remaining 5, making 25 lines with C25 last.
        waitUntil { activity.text(R.id.tv_coupons).lines().size == 25 }
        assertEquals("C25: Coupon 25, 250 off", activity.text(R.id.tv_coupons).lines().last())
    }

    @Test
    fun appliesAndRemovesACouponAndRefusesAWrongCode() {
        val activity = open()
        waitUntil { activity.text(R.id.tv_course_price).isNotEmpty() }
        val code = activity.findViewById<EditText>(R.id.et_coupon_code)
        code.setText("C3")
        activity.click(R.id.btn_apply_coupon)
        // Applying C3 takes its 30 off 5000, giving 4970, and records one redemption in state
        // CLAIMED.
        waitUntil { activity.text(R.id.tv_course_price) == "Price: 4970, coupon: C3" }
        assertEquals("Coupon C3 applied", activity.text(R.id.tv_message))
        assertEquals("CLAIMED", store.redemptions.single().state)

        // Reversing restores the plain price and moves the same redemption to REVERSED, so
        // single() still holds.
        activity.click(R.id.btn_reverse_coupon)
        waitUntil { activity.text(R.id.tv_course_price) == "Price: 5000, coupon: -" }
        assertEquals("Coupon C3 removed", activity.text(R.id.tv_message))
        assertEquals("REVERSED", store.redemptions.single().state)

        // An unknown code is refused with a toast and records no redemption, so the count stays at
        // 1.
        code.setText("NOPE")
        activity.click(R.id.btn_apply_coupon)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("NOPE is not a coupon for this course", ShadowToast.getTextOfLatestToast())
        assertEquals(1, store.redemptions.size)
    }

    @Test
    fun moreLiveClassesPageOnPastTheFirstTwenty() {
        // Coupons are cleared so that only live classes page in this test. Adding classes 4 to 25
        // makes 25 in all, of which 20 are expected at first.
        store.coupons.clear()
        (4..25).forEach { store.liveClasses += StoreArea.LiveClass(it, 5, "Class $it") }
        val activity = open()
        waitUntil { activity.liveClasses().childCount == 20 && activity.text(R.id.tv_course_price).isNotEmpty() }
        activity.click(R.id.btn_more_live_classes)
        // The next page appends the remaining 5 in order, so the titles run from Class 1 to Class
        // 25.
        waitUntil { activity.liveClasses().childCount > 20 }
        val titles = (0 until activity.liveClasses().childCount).map { (activity.liveClasses().getChildAt(it) as TextView).text.toString() }
        assertEquals((1..25).map { "Class $it" }, titles)
    }

    @Test
    fun aTutorDeletesAnAgoraLiveClass() {
        prefs.currentUserType = UserType.TUTOR.value
        // Replaces the class at index 1 with id 2 carrying the extra flag, and the screen is
        // opened with liveClassType 1.
        store.liveClasses[1] = StoreArea.LiveClass(2, 5, "Class 2", agora = true)
        val activity = open("liveClassType" to "1")
        waitUntil { activity.liveClasses().childCount == 3 && activity.text(R.id.tv_coupons).isNotEmpty() }
        // Tapping the second row deletes class 2 from the store, leaving ids 1 and 3 and two rows.
        activity.liveClasses().getChildAt(1).performClick()
        waitUntil { activity.liveClasses().childCount == 2 }
        assertEquals(listOf(1, 3), store.liveClasses.map { it.id })
        assertEquals("Class 2 deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addsTheCourseToTheLibraryAndLikesAndUnlikesIt() {
        val activity = open()
        waitUntil { activity.text(R.id.tv_overview).isNotEmpty() }
        activity.click(R.id.btn_add_to_library)
        waitUntil { activity.text(R.id.btn_add_to_library) == "In your library" }
        // library maps each user id to the set of course ids they added, here {5} for user 7.
        assertEquals(setOf(5), store.library[7])

        activity.click(R.id.btn_like)
        waitUntil { activity.text(R.id.btn_like) == "Unlike" }
        assertEquals("You like Physics", ShadowToast.getTextOfLatestToast())
        // likes is keyed by the (user, course) pair: the first tap sets it to 1, and the second
        // sets it to 0 and turns the label back to "Like".
        assertEquals(1, store.likes[7 to 5])
        activity.click(R.id.btn_like)
        waitUntil { activity.text(R.id.btn_like) == "Like" }
        assertEquals(0, store.likes[7 to 5])
    }

    @Test
    fun aCourseNoLongerOnSaleShowsTheServersMessage() {
        // A course marked unavailable is expected to show the server's message in tv_message, with
        // no error dialog.
        store.courses[5]!!.available = false
        val activity = open()
        waitUntil { activity.text(R.id.tv_message).isNotEmpty() }
        assertEquals("Physics is no longer on sale", activity.text(R.id.tv_message))
        assertNull(errorDialog())
    }

    @Test
    fun aFailedOverviewIsRetriedWithItsStoreEventAndValidityOption() {
        // With no courses the first load fails with "No such course", while the storeEvent and
        // ocvmId extras are sent with the request.
        store.courses.clear()
        val activity = open("storeEvent" to "true", "ocvmId" to "3")
        waitUntil { errorDialog() != null }
        assertEquals("No such course", shadowOf(errorDialog()).message.toString())

        store.courses[5] = StoreArea.Course(5, "Physics", 5000)
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.text(R.id.tv_overview).isNotEmpty() }
        // Exactly one entry, course 5 with ocvmId 3, is recorded across the failed load and its
        // retry.
        assertEquals(listOf(5 to 3), store.storeEvents)
    }
}
