/*
 * Robolectric tests of AddCategoryActivity against BackendStandIn, with user 7 logged in before
 * each test and the backend closed after it. Each test types a name and taps add, then uses
 * waitUntil to poll until the screen shows a result or an error dialog. It then checks both the
 * screen text and the categories the backend holds for user 7.
 */
package addcategory

import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import backend.CategoriesArea
import co.lynde.xzgat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.errorDialog
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class AddCategoryTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        // 7 is the user id that the assertions look up in backend.categories.tags.
        logIn(backend, 7)
    }

    @After
    fun stopBackend() = backend.close()

    private fun addCategory(name: String): AddCategoryActivity {
        val activity = Robolectric.buildActivity(AddCategoryActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etCategoryName).setText(name)
        activity.findViewById<Button>(R.id.btnAddCategory).performClick()
        return activity
    }

    /**
     * Empty until an add succeeds, which is why the tests poll for it to become non-empty.
     */
    private fun added(activity: AddCategoryActivity) = activity.findViewById<TextView>(R.id.tvAddedCategory).text.toString()

    @Test
    fun addsTheTypedCategoryForTheLoggedInUser() {
        val activity = addCategory("Physics")
        waitUntil { added(activity).isNotEmpty() }
        assertEquals("Added Physics", added(activity))
        assertEquals(listOf("Physics"), backend.categories.tags[7]!!.map { it.name })
    }

    @Test
    fun aServerErrorOffersARetryOfTheSameName() {
        // A stored lowercase "physics" makes the backend refuse "Physics", so this test expects
        // the duplicate check to ignore case.
        backend.categories.tags[7] = mutableListOf(CategoriesArea.Tag(40, "physics"))
        val activity = addCategory("Physics")
        waitUntil { errorDialog() != null }
        val dialog = errorDialog()!!
        assertEquals("Category Physics already exists", shadowOf(dialog).message.toString())
        assertEquals("", added(activity))

        // Emptying the list before tapping retry lets the second request succeed, which shows that
        // retry resends the same name.
        backend.categories.tags[7]!!.clear()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { added(activity).isNotEmpty() }
        assertEquals("Added Physics", added(activity))
        assertEquals(listOf("Physics"), backend.categories.tags[7]!!.map { it.name })
    }

    @Test
    fun anUnreachableServerIsReportedAsAnError() {
        // Closing the backend first leaves nothing to answer, so the request itself fails rather
        // than getting an error reply.
        backend.close()
        val activity = addCategory("Physics")
        waitUntil { errorDialog() != null }
        assertNotNull(shadowOf(errorDialog()).message)
        assertEquals("", added(activity))
    }
}
