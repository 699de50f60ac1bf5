/*
 * Robolectric tests of joining a batch by code from UserProfileActivity, logged in as user 5, who
 * is also the profile's student. A known code should add student 5 to the batch, show the join
 * message and fill the progress list with one row. An unknown code should show the server's
 * message and keep the empty-progress notice visible.
 */
package app.batch.mvp

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.BatchesArea
import backend.StudentsArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.userprofile.UserProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class BatchProgressPresenterTest {

    private val backend = BackendStandIn()
    private val physics = BatchesArea.Batch(1, "B1", "Physics 101", mutableSetOf(7))

    @Before
    fun logIn() {
        // User 5 is both the one logged in and the profile opened, so the join adds the user to
        // the batch.
        logIn(backend, 5)
        backend.batches.batches += physics
        backend.students.students[5] = StudentsArea.Student(5, "Asha")
    }

    @After
    fun stopBackend() = backend.close()

    private fun join(code: String): FragmentActivity {
        // The student id is passed as a string extra, not an int.
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java, Intent().putExtra("studentId", "5")).setup().get()
        activity.findViewById<EditText>(R.id.etBatchCode).setText(code)
        activity.findViewById<Button>(R.id.btnJoinBatch).performClick()
        return activity
    }

    private fun result(activity: FragmentActivity) = activity.findViewById<TextView>(R.id.tvJoinResult).text.toString()

    @Test
    fun joinsABatchByItsCode() {
        val activity = join("B1")
        waitUntil { result(activity).isNotEmpty() }
        assertEquals("You have joined the batch", result(activity))
        // The batch starts with no students, so after the join its keys are exactly {5}.
        assertEquals(setOf(5), physics.students.keys)
        // The progress list reloads after the join, and its one row is the joined batch.
        waitUntil { activity.findViewById<RecyclerView>(R.id.rvBatchProgress).adapter!!.itemCount == 1 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvEmptyProgress).visibility)
    }

    @Test
    fun anUnknownCodeShowsTheServersMessage() {
        val activity = join("ZZ9")
        waitUntil { result(activity).isNotEmpty() }
        assertEquals("No batch with code ZZ9", result(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvEmptyProgress).visibility)
    }
}
