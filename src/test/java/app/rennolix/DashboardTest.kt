/*
 * Tests the tutor home screen for batch B5. It shows the dashboard of the student being viewed,
 * along with the batch's tests and that student's marks. Setup logs in user 7 with user type 1,
 * viewing student 12. It seeds two B5 tests and one B6 test, with marks keyed by test id and
 * student id. Tests change the JVM default time zone, and @After restores it.
 */
package app.rennolix

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.BatchTestsArea.BatchTest
import co.lynde.xzgat.R
import co.valmera.app.ui.tutor.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.logIn
import testing.rows
import testing.waitUntil
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    private val backend = BackendStandIn()
    /**
     * The default is saved because TimeZone.setDefault is global to the JVM and would leak into
     * later tests.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun logInATutorLookingAtAStudent() {
        logIn(backend, 7).apply { currentUserType = 1; currentStudentId = 12 }
        val tests = backend.batchTests
        tests.tests += BatchTest(70, "B5", "Algebra", "Asha Rao", 50, 1, 1, "2024-03-04T04:30:00.000Z", "2024-03-04T05:30:00.000Z")
        tests.tests += BatchTest(71, "B5", "Geometry", "Ravi Kumar", 40, 0, null, "2024-03-06T04:30:00.000Z", "2024-03-06T05:30:00.000Z")
        tests.tests += BatchTest(72, "B6", "Optics", "Ravi Kumar", 20, 0, null, "2024-03-07T04:30:00.000Z", "2024-03-07T05:30:00.000Z")
        // Keys are pairs of test id and student id.
        tests.marks[70 to 12] = 45
        tests.marks[72 to 12] = 15
        // This mark belongs to student 13, so test 71 shows as Absent for student 12.
        tests.marks[71 to 13] = 30
    }

    @After
    fun stopBackend() {
        TimeZone.setDefault(zone)
        backend.close()
    }

    private fun open(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, Intent().putExtra("batchCode", "B5")).setup().get()

    @Test
    fun showsTheStudentsDashboardAndTheBatchsTestsWithTheirMarks() {
        // With UTC as the zone, displayed times equal the server's GMT times.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.rv_batch_tests)
        // Only the two B5 tests are listed, and the B6 test is left out.
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf(
            "Algebra | Online | by Asha Rao | 04 Mar 2024, 04:30 AM - 04 Mar 2024, 05:30 AM | 45 | /50",
            "Geometry | Offline | by Ravi Kumar | Starts at 06 Mar 2024, 04:30 AM | Absent"), list.rows())
        val dashboard = activity.findViewById<TextView>(R.id.tv_dashboard)
        waitUntil { dashboard.text.isNotEmpty() }
        // The expected figures count the B6 test too: student 12 has marks for tests 70 and 72.
        // Together that is 45 + 15 = 60 of 50 + 20 = 70, about 85.7, which matches the 85% shown.
        assertEquals("2 of 3 tests attempted, 85% scored", dashboard.text.toString())
    }

    /** The server's GMT times are shown in the device's time zone, not as if they were local. */
    @Test
    fun showsTestTimesInTheDevicesZone() {
        // Asia/Kolkata is GMT+5:30, so a 04:30 GMT start should show as 10:00 AM.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val list = open().findViewById<RecyclerView>(R.id.rv_batch_tests)
        waitUntil { list.adapter!!.itemCount == 2 }
        // Field 3 of the " | "-joined row is the time range.
        assertEquals("04 Mar 2024, 10:00 AM - 04 Mar 2024, 11:00 AM", list.rows()[0].split(" | ")[3])
    }
}
