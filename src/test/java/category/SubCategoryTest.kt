/*
 * Tests SubCategoryActivity against a BackendStandIn, with user 7 logged in and given the tag tree
 * Science with the child Physics. They check three things: the sub-categories of a category are
 * listed and a new one is added; a name the server rejects shows its message inline; and any other
 * failure opens an error dialog whose positive button repeats the call that failed. Every screen
 * action is asynchronous, so each check first waits on a view or the dialog. Adds are confirmed by
 * reading the tree back through the same Tag objects the backend holds.
 */
package category

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import backend.CategoriesArea.Tag
import co.lynde.xzgat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class SubCategoryTest {

    private val backend = BackendStandIn()
    /**
     * The same Science object goes into the backend's tag list, so asserts on science.children see
     * what adds made through the backend changed.
     */
    private val science = Tag(1, "Science", mutableListOf(Tag(2, "Physics")))

    @Before
    fun logIn() {
        logIn(backend, 7)
        // Keyed by 7, the user logged in just above; the tests later add and remove categories in
        // this same list.
        backend.categories.tags[7] = mutableListOf(science)
    }

    @After
    fun stopBackend() = backend.close()

    private fun open(categoryId: Int): SubCategoryActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SubCategoryActivity::class.java)
            .putExtra(SubCategoryActivity.PARAM_CATEGORY_ID, "$categoryId")
        return Robolectric.buildActivity(SubCategoryActivity::class.java, intent).setup().get()
    }

    private fun SubCategoryActivity.add(name: String) {
        findViewById<EditText>(R.id.etSubCategoryName).setText(name)
        findViewById<Button>(R.id.btnAddSubCategory).performClick()
    }

    private fun SubCategoryActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun retry() {
        // Waits for the dialog before clicking, because the failing call returns asynchronously.
        waitUntil { errorDialog()?.isShowing == true }
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun listsAndAddsTheSubCategoriesOfACategory() {
        val activity = open(1)
        // The list loads after setup returns, so the assert waits until the TextView has text.
        waitUntil { activity.text(R.id.tvCategories).isNotEmpty() }
        assertEquals("Physics", activity.text(R.id.tvCategories))

        activity.add("Chemistry")
        waitUntil { activity.text(R.id.tvCreatedSubCategories).isNotEmpty() }
        assertEquals("Added Chemistry", activity.text(R.id.tvCreatedSubCategories))
        // Physics stays first and Chemistry is appended, which shows the add went to the backend's
        // tree and not only to the screen.
        assertEquals(listOf("Physics", "Chemistry"), science.children.map { it.name })
    }

    @Test
    fun aNotAcceptedNameShowsTheServersMessage() {
        val activity = open(1)
        activity.add("physics")
        waitUntil { activity.text(R.id.tvSubCategoryError).isNotEmpty() }
        assertEquals("Sub-category physics already exists", activity.text(R.id.tvSubCategoryError))

        activity.add(" ")
        // Waits for the text to change and not merely to be non-empty, because the earlier error
        // is still shown.
        waitUntil { activity.text(R.id.tvSubCategoryError) != "Sub-category physics already exists" }
        assertEquals("Enter a sub-category name", activity.text(R.id.tvSubCategoryError))
        // Neither rejected name reached the backend, so only Physics remains.
        assertEquals(listOf("Physics"), science.children.map { it.name })
    }

    @Test
    fun otherFailuresOfferARetryOfTheSameCall() {
        // Category 9 does not exist yet, so the first load fails with the dialog and not with an
        // inline message.
        val activity = open(9)
        waitUntil { errorDialog()?.isShowing == true }
        assertEquals("No such category", shadowOf(errorDialog()).message.toString())
        val maths = Tag(9, "Maths", mutableListOf(Tag(10, "Algebra")))
        // Maths is added before the retry, so a retry that repeats the load of id 9 finds it and
        // lists Algebra.
        backend.categories.tags[7]!!.add(maths)
        retry()
        waitUntil { activity.text(R.id.tvCategories).isNotEmpty() }
        assertEquals("Algebra", activity.text(R.id.tvCategories))

        // Removing Maths makes the next add fail; putting it back before the retry shows the retry
        // resends the add of Geometry and does not just reload the list.
        backend.categories.tags[7]!!.remove(maths)
        activity.add("Geometry")
        waitUntil { errorDialog()?.isShowing == true }
        backend.categories.tags[7]!!.add(maths)
        retry()
        waitUntil { activity.text(R.id.tvCreatedSubCategories).isNotEmpty() }
        assertEquals("Added Geometry", activity.text(R.id.tvCreatedSubCategories))
        assertEquals(listOf("Algebra", "Geometry"), maths.children.map { it.name })
    }
}
