/*
 * Tests the category and subject bottom sheets shown over DynamicCardsFragment in
 * DynamicScreenActivity. User 7 has the tags Science, with three subjects, and Commerce. Opening
 * without PARAM_ONE lists the top-level categories, while opening with "1" lists Science's
 * subjects with the saved ones checked. A submit stores the choice in the backend's categories
 * area, dismisses the sheet and sets the fragment's status text. An empty list or a failed fetch
 * ends with the same status text. A sheet built directly with a categoryId filter lists only that
 * category.
 */
package co.valmera.app.ui.common.dynamiccard.bottomsheets

import android.content.Intent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.CategoriesArea.Tag
import co.lynde.xzgat.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.BaseBottomSheetDialogFragmentNew
import co.valmera.app.ui.common.dynamiccard.DynamicCardsFragment
import co.valmera.app.ui.common.dynamicscreen.DynamicScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class CategorySheetsTest {

    private val backend = BackendStandIn()
    private val science = Tag(1, "Science", mutableListOf(Tag(3, "Physics"), Tag(4, "Chemistry"), Tag(5, "Biology")))

    @Before
    fun logIn() {
        logIn(backend, 7)
        backend.categories.tags[7] = mutableListOf(science, Tag(2, "Commerce"))
    }

    @After
    fun stopBackend() = backend.close()

    /** The dynamic-cards screen, opened with a deeplink that names [paramOne] or none. */
    private fun open(paramOne: String? = null): DynamicCardsFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), DynamicScreenActivity::class.java)
        // The extra is put only when given, so the default call leaves PARAM_ONE absent.
        paramOne?.let { intent.putExtra(DynamicCardsFragment.PARAM_ONE, it) }
        val activity = Robolectric.buildActivity(DynamicScreenActivity::class.java, intent).setup().get()
        // The activity must host exactly one fragment; single() fails the test otherwise.
        return activity.supportFragmentManager.fragments.single() as DynamicCardsFragment
    }

    /**
     * Returns null once the sheet has been dismissed, which the tests use to check that it closed.
     */
    private fun DynamicCardsFragment.sheet(tag: String = DynamicCardsFragment.SHEET_TAG) =
        childFragmentManager.findFragmentByTag(tag) as BaseBottomSheetDialogFragmentNew?

    private fun BaseBottomSheetDialogFragmentNew.rows(): List<CompoundButton> {
        val list = requireView().findViewById<RecyclerView>(R.id.rv_categories)
        // Each row of rv_categories is itself a CompoundButton, so its text and checked state are
        // read off the row view.
        return (0 until list.childCount).map { list.getChildAt(it) as CompoundButton }
    }

    private fun BaseBottomSheetDialogFragmentNew.pick(name: String) = rows().single { it.text == name }.performClick()

    private fun BaseBottomSheetDialogFragmentNew.submit() = requireView().findViewById<TextView>(R.id.btn_submit).performClick()

    private fun DynamicCardsFragment.status() = requireView().findViewById<TextView>(R.id.tvCardsStatus).text.toString()

    @Test
    fun aPickedCategoryIsSavedAndTheSheetCloses() {
        val cards = open()
        val sheet = cards.sheet()!!
        // Only Science and Commerce are top-level, so two rows means the list has loaded.
        waitUntil { sheet.rows().size == 2 }
        assertEquals(listOf("Science", "Commerce"), sheet.rows().map { it.text.toString() })

        sheet.pick("Commerce")
        sheet.submit()
        waitUntil { cards.status().isNotEmpty() }
        assertEquals("Your choices are done", cards.status())
        assertNull(cards.sheet())
        // Commerce has id 2, which is the value saved for user 7.
        assertEquals(2, backend.categories.chosenCategory[7])
    }

    @Test
    fun anEmptyListOrAFetchErrorReportsCompletion() {
        // The fetch returns no tags, and the fragment reports completion without a choice being
        // made.
        backend.categories.tags[7]!!.clear()
        val empty = open()
        waitUntil { empty.status().isNotEmpty() }
        assertEquals("Your choices are done", empty.status())

        // Closing the backend makes the next fetch fail. The status still reads as done, and no
        // category is saved.
        backend.close()
        val failed = open()
        waitUntil { failed.status().isNotEmpty() }
        assertEquals("Your choices are done", failed.status())
        assertTrue(backend.categories.chosenCategory.isEmpty())
    }

    @Test
    fun filtersKeepOnlyTheCategoriesAskedFor() {
        val cards = open()
        // The filter categoryId 2 keeps only Commerce of the two tags.
        val filtered = CategoriesBottomSheet(DeeplinkModel(), cards.viewModelFactory, cards, hashMapOf("categoryId" to 2))
        filtered.showNow(cards.childFragmentManager, "filtered")
        waitUntil { filtered.rows().isNotEmpty() }
        assertEquals(listOf("Commerce"), filtered.rows().map { it.text.toString() })
    }

    @Test
    fun theChosenSubjectsAreMarkedAndASubmitReplacesThem() {
        // Physics, id 3, is already chosen, so its row starts checked.
        backend.categories.chosenSubjects[7] = listOf(3)
        val cards = open("1")
        val sheet = cards.sheet()!!
        waitUntil { sheet.rows().size == 3 }
        assertEquals("Choose your subjects", sheet.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf(true, false, false), sheet.rows().map { it.isChecked })

        sheet.pick("Biology")
        sheet.submit()
        waitUntil { cards.status().isNotEmpty() }
        assertNull(cards.sheet())
        // The saved list becomes 3 and 5: Physics stays, and Biology is added. A subject submit
        // leaves chosenCategory with no entry for user 7.
        assertEquals(listOf(3, 5), backend.categories.chosenSubjects[7])
        assertFalse(backend.categories.chosenCategory.containsKey(7))
    }
}
