/*
 * Checks the topic picker in CreateTestActivity: topics listed in a RecyclerView, one subject chip
 * per subject, selection shown with a check mark and kept while the list is filtered by subject.
 * rows() binds each item through the adapter to read its texts, and tapRow lays the list out
 * before clicking a row.
 */
package topics

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.TopicsArea.Topic
import co.lynde.xzgat.R
import co.valmera.app.ui.tutor.createtest.CreateTestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.logIn
import testing.rows
import testing.tapRow
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class SelectTopicTest {

    private val backend = BackendStandIn()

    @After
    fun stopBackend() = backend.close()

    @Test
    fun listsTopicsBySubjectAndKeepsTheChosenOnes() {
        logIn(backend, 7)
        // Two Physics topics and one Chemistry topic are expected to give two chips, Physics then
        // Chemistry.
        backend.topics.topics += listOf(Topic(1, "Kinematics", 8, "Physics"), Topic(2, "Optics", 8, "Physics"),
            Topic(3, "Acids", 9, "Chemistry"))
        val activity = Robolectric.buildActivity(CreateTestActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_topics)
        val subjects = activity.findViewById<LinearLayout>(R.id.ll_subjects)
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Kinematics", "Optics", "Acids"), list.rows())
        assertEquals(listOf("Physics", "Chemistry"), (0 until subjects.childCount).map { (subjects.getChildAt(it) as TextView).text.toString() })

        // Tapping Optics is expected to mark it with a check mark at once, with no wait.
        list.tapRow(1)
        assertEquals(listOf("Kinematics", "✓ Optics", "Acids"), list.rows())
        // Choosing the second subject filters the list down to its single topic.
        subjects.getChildAt(1).performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Acids"), list.rows())
        subjects.getChildAt(0).performClick()
        waitUntil { list.adapter!!.itemCount == 2 }
        // Back on the first subject, Optics is still checked, and the count reports one selection.
        assertEquals(listOf("Kinematics", "✓ Optics"), list.rows())
        assertEquals("1 topics selected", activity.findViewById<TextView>(R.id.tv_selected_count).text.toString())
    }
}
