/*
 * Robolectric tests of EditCourseActivity for course 5, run against a BackendStandIn that is
 * seeded before each test with the course, a GST tax and two tags. The screen loads an overview,
 * the taxes and the categories, and shows a plans list that grows to four entries through an add
 * row. Plans can be promoted with a star, and delete buttons are enabled or disabled. Saving sends
 * the name, price and installment plan to the backend, and a reopened screen shows the saved
 * plans. Missing or unavailable courses are reported as toasts.
 */
package app.ui.validity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.CategoriesArea
import backend.CheckoutArea
import backend.StoreArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.videostore.editCourse.EditCourseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.logIn
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class ValidityPlanTest {

    /**
     * One backend per test instance. store is only a shorter name for its store area.
     */
    private val backend = BackendStandIn()
    private val store = backend.store

    @Before
    fun logIn() {
        // Logs in with 7. The tag list below is stored under the same key 7.
        logIn(backend, 7)
        store.courses[5] = StoreArea.Course(5, "Physics", 5000)
        backend.checkout.taxes += CheckoutArea.Tax("GST", 18F)
        backend.categories.tags[7] = mutableListOf(CategoriesArea.Tag(1, "Science"), CategoriesArea.Tag(2, "Maths"))
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * The activity reads courseId as the string "5", not as an int.
     */
    private fun open() = Robolectric.buildActivity(EditCourseActivity::class.java, Intent().putExtra("courseId", "5")).setup().get()

    private fun EditCourseActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Each row of the plans: the plan's name and whether it can be deleted, or "+ Add plan". */
    private fun EditCourseActivity.plans(): List<String> {
        // Plan rows have the label at child 0 and the delete button at child 2. A row without
        // these is read as the plain "+ Add plan" text.
        val list = findViewById<RecyclerView>(R.id.rv_plans)
        // The width is fixed at 1000 and the height is left unspecified, so the list can lay out
        // every row. Laying out in a 5000-high box then keeps all four rows as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { i ->
            when (val row = list.getChildAt(i)) {
                is ViewGroup -> (row.getChildAt(0) as TextView).text.toString() + if ((row.getChildAt(2) as Button).isEnabled) "" else " (locked)"
                else -> (row as TextView).text.toString()
            }
        }
    }

    /**
     * Reads the children left by the last layout, so plans() must run after each change before
     * row() can find the new rows.
     */
    private fun EditCourseActivity.row(i: Int) = findViewById<RecyclerView>(R.id.rv_plans).getChildAt(i)

    @Test
    fun keepsUpToFourPlansPromotesOneAndSavesTheCourseWithItsInstallmentPlan() {
        val activity = open()
        // Taxes and categories arrive separately, so the test waits for both before checking
        // either.
        waitUntil { activity.text(R.id.tv_taxes).isNotEmpty() && activity.text(R.id.tv_categories).isNotEmpty() }
        assertEquals("Physics: 5000", activity.text(R.id.tv_overview))
        assertEquals("GST 18.0%", activity.text(R.id.tv_taxes))
        assertEquals("Science, Maths", activity.text(R.id.tv_categories))
        // With only two plans, both delete buttons are disabled and shown as "(locked)".
        assertEquals(listOf("3 months •\u00a0₹1 (locked)", "6 months •\u00a0₹1 (locked)", "+ Add plan"), activity.plans())

        // Tapping the add row appends "9 months". With three plans, both earlier plans can now be
        // deleted.
        activity.row(2).performClick()
        assertEquals(listOf("3 months •\u00a0₹1", "6 months •\u00a0₹1", "9 months", "+ Add plan"), activity.plans())
        // The fourth plan takes the place of the add row, so four is the most the list holds.
        activity.row(3).performClick()
        assertEquals(listOf("3 months •\u00a0₹1", "6 months •\u00a0₹1", "9 months", "12 months"), activity.plans())

        (activity.row(1) as ViewGroup).getChildAt(1).performClick()
        // Child 1 of a plan row promotes that plan. The promoted plan gets a "★" prefix and its
        // delete button is disabled.
        assertEquals(listOf("3 months •\u00a0₹1", "★ 6 months •\u00a0₹1 (locked)", "9 months", "12 months"), activity.plans())
        (activity.row(0) as ViewGroup).getChildAt(2).performClick()
        // Deleting "3 months" leaves three plans, so the add row comes back at the end and the
        // starred plan stays locked.
        assertEquals(listOf("★ 6 months •\u00a0₹1 (locked)", "9 months", "12 months", "+ Add plan"), activity.plans())

        activity.findViewById<EditText>(R.id.et_name).setText("Physics II")
        activity.findViewById<EditText>(R.id.et_price).setText("6000")
        // Installment plan 2 is the value checked on the backend at 242.
        activity.findViewById<EditText>(R.id.et_installment).setText("2")
        activity.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { activity.text(R.id.tv_message).isNotEmpty() }
        assertEquals("Installment plan 2 is active for Physics II", activity.text(R.id.tv_message))
        // The price typed as "6000" is stored as the Long 6000 on course 5.
        assertEquals(6000L, store.courses[5]!!.price)
        assertEquals(2, backend.checkout.activeInstallments[5])
    }

    @Test
    fun savedPlansAndTheCoursesCategoriesShowAgainWhenTheCourseIsReopened() {
        // Course 5 starts in category 2, which is "Maths" among the seeded tags.
        backend.categories.courseCategories[5] = listOf(2)
        val activity = open()
        waitUntil { activity.text(R.id.tv_course_categories).isNotEmpty() && activity.text(R.id.tv_overview).isNotEmpty() }
        assertEquals("Maths", activity.text(R.id.tv_course_categories))
        // Called only to lay the list out, so that row(2) finds the add row.
        activity.plans()
        activity.row(2).performClick()
        activity.plans()
        (activity.row(2) as ViewGroup).getChildAt(1).performClick()
        // After "9 months" is added and promoted, the course is saved with its name and price
        // unchanged.
        activity.findViewById<EditText>(R.id.et_name).setText("Physics")
        activity.findViewById<EditText>(R.id.et_price).setText("5000")
        activity.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { activity.text(R.id.tv_message).isNotEmpty() }

        // A new screen reads the plans back from the backend and shows the promoted "9 months"
        // with its star and lock.
        val reopened = open()
        waitUntil { reopened.text(R.id.tv_overview).isNotEmpty() }
        assertEquals(listOf("3 months •\u00a0₹1", "6 months •\u00a0₹1", "★ 9 months (locked)", "+ Add plan"), reopened.plans())
    }

    @Test
    fun aCourseNoLongerOnSaleOrGoneIsReported() {
        // An unavailable course is reported as a toast as soon as the screen opens.
        store.courses[5]!!.available = false
        val activity = open()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Physics is no longer on sale", ShadowToast.getTextOfLatestToast())

        // Removing the course after the screen has loaded makes the later save fail with a "No
        // such course" toast, and the message view stays empty.
        store.courses.remove(5)
        activity.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "No such course" }
        assertEquals("", activity.text(R.id.tv_message))
    }
}
