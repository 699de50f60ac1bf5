/*
 * Exercises UserProfileActivity for student 12, first viewed by user 7 as a tutor and then by
 * student 12 viewing their own profile. logInAs sets the user type and logged-in mode on top of
 * the token that logIn stores. open passes the student id as a string extra. The tests change the
 * photo through a URL field, toggle the active state, delete the student and remove the photo,
 * then check both the screen and the backend's students map.
 */
package student

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.prefs.SharedPrefsStore
import backend.BackendStandIn
import backend.StudentsArea.Student
import co.lynde.xzgat.R
import co.valmera.app.ui.common.userprofile.UserProfileActivity
import co.valmera.app.utils.AppConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class UserProfileTest {

    private val backend = BackendStandIn()

    @After
    fun stopBackend() = backend.close()

    /**
     * Returns the prefs so that a test can later read values the activity writes back, such as
     * currentUserImgUrl.
     */
    private fun logInAs(userId: Int, type: Int): SharedPrefsStore = logIn(backend, userId).apply {
        currentUserType = type
        setUserLoggedInMode(AppConstants.LoginMode.MODE_LOGGED_IN)
    }

    private fun open(studentId: Int) =
        Robolectric.buildActivity(UserProfileActivity::class.java, Intent().putExtra("studentId", "$studentId")).setup().get()

    private fun UserProfileActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun UserProfileActivity.changePhoto(url: String) {
        findViewById<EditText>(R.id.et_photo_url).setText(url)
        findViewById<Button>(R.id.b_change_photo).performClick()
    }

    /**
     * The image's content description serves as the visible sign of the photo: it holds the URL,
     * or "No photo" when there is none.
     */
    private fun UserProfileActivity.photo() = findViewById<ImageView>(R.id.iv_photo).contentDescription.toString()

    @Test
    fun aTutorSeesTheTabsChangesThePhotoMakesInactiveAndDeletes() {
        logInAs(7, 1)
        // Student 12 has three tabs and no image, so the screen is expected to join the tabs with
        // middle dots and show "No photo".
        backend.students.students[12] = Student(12, "Riya Sen", tabs = listOf("Info", "Attendance", "Tests"))
        val activity = open(12)
        waitUntil { activity.text(R.id.tv_name).isNotEmpty() }
        // Mapping the four view ids to their texts lets one assertion cover name, tabs, status and
        // toggle label in that order.
        assertEquals(listOf("Riya Sen", "Info · Attendance · Tests", "Active", "Make inactive"),
            listOf(R.id.tv_name, R.id.tv_tabs, R.id.tv_status, R.id.b_toggle_active).map { activity.text(it) })
        assertEquals("No photo", activity.photo())

        activity.changePhoto("https://files.test/riya.png")
        waitUntil { activity.photo() == "https://files.test/riya.png" }
        // The new URL must also reach the backend's record, not just the screen.
        assertEquals("https://files.test/riya.png", backend.students.students[12]!!.imageUrl)

        activity.findViewById<Button>(R.id.b_toggle_active).performClick()
        waitUntil { activity.text(R.id.tv_status) == "Inactive" }
        // Toggling the active state is expected to set isActive to 0 on the stored record.
        assertEquals(0, backend.students.students[12]!!.isActive)

        activity.findViewById<Button>(R.id.b_delete_student).performClick()
        waitUntil { activity.isFinishing }
        // Deleting the student removes key 12 from the map and finishes the activity.
        assertTrue(12 !in backend.students.students)
    }

    @Test
    fun changingTheirOwnPhotoKeepsItInTheSessionAndRemovingItShowsTheDefault() {
        // Here the logged-in user is student 12, the same student being viewed.
        val session = logInAs(12, 2)
        backend.students.students[12] = Student(12, "Riya Sen", imageUrl = "https://files.test/old.png")
        val activity = open(12)
        waitUntil { activity.photo() == "https://files.test/old.png" }

        activity.changePhoto("https://files.test/new.png")
        // In this case the saved URL is also expected to reach the session, and the wait covers
        // the asynchronous save.
        waitUntil { session.currentUserImgUrl == "https://files.test/new.png" }
        activity.findViewById<Button>(R.id.b_remove_photo).performClick()
        waitUntil { activity.photo() == "No photo" }
        // Removing the photo leaves an empty URL both on the record and in the session; the two
        // are compared as one pair.
        assertEquals("" to "", backend.students.students[12]!!.imageUrl to session.currentUserImgUrl)
    }
}
