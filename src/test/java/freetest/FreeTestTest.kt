package freetest

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SharedPrefsStore
import app.utils.DateUtils
import backend.BackendStandIn
import backend.FreeResourcesArea.BankItem
import backend.FreeResourcesArea.FreeTest
import co.lynde.xzgat.R
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity
import co.valmera.app.ui.common.freeresources.freetest.FreeTestFragment
import co.valmera.app.ui.common.freeresources.freetest.addtests.ImportFreeTestActivity
import co.valmera.app.ui.common.freeresources.freetest.addtests.ImportTestTimelineActivity
import co.valmera.app.ui.common.freeresources.freetest.bottomsheets.LockContentBottomSheet
import co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.utils.AppConstants.UserType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import testing.errorDialog
import testing.logIn
import testing.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FreeTestTest {

    private val backend = BackendStandIn()
    private lateinit var prefs: SharedPrefsStore

    @Before
    fun logIn() {
        // Tests run as a tutor unless they switch the user type themselves.
        prefs = logIn(backend, 7).apply { currentUserType = UserType.TUTOR.value }
    }

    @After
    fun stopBackend() = backend.close()

    /** The rows the list has laid out, once the screen has drawn its next frames. */
    private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView).let { list ->
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        (0 until list.childCount).map { (list.getChildAt(it) as ViewGroup).getChildAt(0) as TextView }
    }

    /**
     * Throws if no laid-out row has this name.
     */
    private fun row(activity: Activity, name: String) = rows(activity).first { it.text == name }

    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClassName("co.lynde.xzgat", type.name)).setup().get()

    @Test
    fun aTutorSeesAFoldersFreeTestsOpensASubfolderAndPreviewsATest() {
        // t2 lives inside f1, so only Mocks and Algebra quiz show at the top level.
        backend.freeResources.freeTests += listOf(FreeTest("f1", "Mocks", "folder"), FreeTest("t1", "Algebra quiz"), FreeTest("t2", "Geometry", parentFolderId = "f1"))
        val activity = start(FreeResourcesActivity::class.java)
        waitUntil { rows(activity).size == 2 }
        assertEquals(listOf("Mocks", "Algebra quiz"), rows(activity).map { it.text })
        assertEquals("Total 2", activity.findViewById<TextView>(R.id.tvTotal).text.toString())

        row(activity, "Algebra quiz").performClick()
        // Opening a test is a deep link carrying the test id and the user type.
        assertEquals("valmera://test/t1/tutor", shadowOf(activity).nextStartedActivity.data.toString())

        row(activity, "Mocks").performClick()
        // The folder screen is opened with the very intent the tap started.
        val folder = start(MultilevelFolderDetailsActivity::class.java, shadowOf(activity).nextStartedActivity)
        waitUntil { rows(folder).isNotEmpty() }
        assertEquals(listOf("Geometry"), rows(folder).map { it.text })
    }

    /** Picks [option] in the options menu of the row [name]. */
    private fun option(activity: Activity, name: String, option: Int) {
        (row(activity, name).parent as ViewGroup).getChildAt(1).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The menu's listener is called directly with the chosen item.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(option))
    }

    @Test
    fun aTutorEditsAndDeletesATestFromItsRow() {
        backend.freeResources.freeTests += listOf(FreeTest("t1", "Algebra quiz"), FreeTest("t2", "Geometry"))
        val activity = start(FreeResourcesActivity::class.java)
        waitUntil { rows(activity).size == 2 }
        option(activity, "Algebra quiz", R.id.option_edit)
        val editor = start(ImportTestTimelineActivity::class.java, shadowOf(activity).nextStartedActivity)
        editor.findViewById<EditText>(R.id.etAttempts).setText("4")
        editor.findViewById<Button>(R.id.btnSave).performClick()
        waitUntil { editor.isFinishing }
        assertEquals(4, backend.freeResources.freeTests.first { it.id == "t1" }.noOfAttempts)

        option(activity, "Geometry", R.id.option_delete)
        // Delete asks for confirmation first, and the positive button confirms it.
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { rows(activity).size == 1 }
        assertEquals(listOf("Algebra quiz"), rows(activity).map { it.text })
        assertEquals(listOf("t1"), backend.freeResources.freeTests.map { it.id })
    }

    /** The list with the folder Mocks, the editor that its row's Edit opens, and the request that opened it. */
    private fun editMocks(): Triple<Activity, Intent, NewFolderActivity> {
        backend.freeResources.freeTests += listOf(FreeTest("f1", "Mocks", "folder"), FreeTest("t1", "Algebra quiz"))
        val activity = start(FreeResourcesActivity::class.java)
        waitUntil { rows(activity).size == 2 }
        option(activity, "Mocks", R.id.option_edit)
        val request = shadowOf(activity).nextStartedActivity
        // A copy, because start() sets the class name on its intent and request is later handed
        // back to receiveResult.
        return Triple(activity, request, start(NewFolderActivity::class.java, Intent(request)))
    }

    @Test
    fun aTutorRenamesAFolderFromItsRow() {
        val (activity, request, editor) = editMocks()
        val name = editor.findViewById<EditText>(R.id.etFolderName)
        assertEquals("Mocks", name.text.toString())
        name.setText("Mock exams")
        editor.findViewById<Button>(R.id.btnSave).performClick()
        waitUntil { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals("Mock exams", backend.freeResources.freeTests.first { it.id == "f1" }.name)

        // RESULT_OK from the editor makes the list reload and show the new name.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        waitUntil { rows(activity).firstOrNull()?.text == "Mock exams" }
        assertEquals(listOf("Mock exams", "Algebra quiz"), rows(activity).map { it.text })
    }

    @Test
    fun anEmptyFolderNameIsRefusedWithTheServersMessage() {
        val (_, _, editor) = editMocks()
        // The server refuses an empty name. The editor stays open and the folder keeps "Mocks".
        editor.findViewById<EditText>(R.id.etFolderName).setText("")
        editor.findViewById<Button>(R.id.btnSave).performClick()
        waitUntil { errorDialog()?.isShowing == true }
        assertEquals("Enter the folder's name", shadowOf(errorDialog()).message.toString())
        assertFalse(editor.isFinishing)
        assertEquals("Mocks", backend.freeResources.freeTests.first { it.id == "f1" }.name)
    }

    @Test
    fun aSharedTestShowsItsAddressAndTheListReloadsOnReturn() {
        backend.freeResources.freeTests += FreeTest("t1", "Algebra quiz")
        val activity = start(FreeResourcesActivity::class.java)
        waitUntil { rows(activity).size == 1 }
        option(activity, "Algebra quiz", R.id.option_shared_test)
        // The web screen is started only after a call returns, so the test waits for it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val request = shadowOf(activity).nextStartedActivity
        val web = start(CMSWebviewActivity::class.java, Intent(request))
        // The page loaded is the backend's base URL plus "cms/" and the test id.
        assertEquals("${backend.url}cms/t1", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        @Suppress("DEPRECATION")
        web.onBackPressed()
        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        backend.freeResources.freeTests += FreeTest("t2", "Geometry")
        shadowOf(activity).receiveResult(request, shadowOf(web).resultCode, null)
        waitUntil { rows(activity).size == 2 }
        assertEquals(listOf("Algebra quiz", "Geometry"), rows(activity).map { it.text })
    }

    @Test
    fun aStudentSeesATestThatHasNotStartedAsLocked() {
        prefs.currentUserType = UserType.STUDENT.value
        // Starting 86_400_000 ms (24 h) from now, the test has not begun for a student.
        backend.freeResources.freeTests += FreeTest("t1", "Finals", epochStartTime = System.currentTimeMillis() + 86_400_000)
        val activity = start(FreeResourcesActivity::class.java)
        waitUntil { rows(activity).isNotEmpty() }
        row(activity, "Finals").performClick()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as FreeTestFragment
        // Runs the pending transaction so the bottom sheet is attached before the lookup.
        fragment.childFragmentManager.executePendingTransactions()
        // The lock sheet is tagged with its simple class name.
        assertNotNull(fragment.childFragmentManager.findFragmentByTag(LockContentBottomSheet::class.simpleName))
    }

    @Test
    fun theShareSheetShowsTheScheduleInTheAppsDateFormat() {
        val begin = 1_700_000_000_000
        // The end is one hour later (3_600_000 ms). The expected text uses the app's own
        // DateUtils, so it holds in any locale or time zone.
        val end = begin + 3_600_000
        backend.freeResources.freeTests += FreeTest("t1", "Algebra quiz", noOfAttempts = 3, epochStartTime = begin, epochEndTime = end)
        val activity = start(FreeResourcesActivity::class.java)
        waitUntil { rows(activity).isNotEmpty() }
        // A long click opens the share sheet.
        row(activity, "Algebra quiz").performLongClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("${DateUtils.formatMillisDateTime(begin)} - ${DateUtils.formatMillisDateTime(end)}",
            sheet.findViewById<TextView>(R.id.txtScheduleVal).text.toString())
        assertEquals("3", sheet.findViewById<TextView>(R.id.txtAttemptVal).text.toString())
    }

    @Test
    fun aTutorAddsATestFromTheBankPageByPageAndEditsItsAttempts() {
        (1..22).forEach { backend.freeResources.testBank += BankItem("b$it", "Bank folder $it", "folder") }
        // q1 sits in b22, the last of 22 folders, which is only on the second page.
        backend.freeResources.testBank += BankItem("q1", "Chapter test", folderId = "b22")
        val list = start(FreeResourcesActivity::class.java)
        waitUntil { list.findViewById<View>(R.id.llItemAnnouncementsHeader).visibility == View.VISIBLE }
        list.findViewById<Button>(R.id.btnAdd).performClick()
        val import = start(ImportFreeTestActivity::class.java, shadowOf(list).nextStartedActivity)
        val items = import.findViewById<LinearLayout>(R.id.llItems)
        waitUntil { items.childCount == 20 }
        // Idling gives the items their laid-out bottom before the scroll uses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        import.findViewById<ScrollView>(R.id.svItems).scrollTo(0, items.bottom)
        // Scrolling to the bottom loads the second page: 20 + 2 = 22.
        waitUntil { items.childCount == 22 }
        (items.getChildAt(21) as TextView).performClick()
        waitUntil { items.childCount == 1 }
        items.getChildAt(0).performClick()

        val timeline = start(ImportTestTimelineActivity::class.java, shadowOf(import).nextStartedActivity)
        timeline.findViewById<EditText>(R.id.etAttempts).setText("3")
        timeline.findViewById<Button>(R.id.btnSave).performClick()
        waitUntil { timeline.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(timeline).resultCode)
        // single() fails unless exactly one test was added.
        val added = backend.freeResources.freeTests.single()
        assertEquals("Chapter test" to 3, added.name to added.noOfAttempts)

        // The edit request is built by hand with the added test's id, its 3 attempts and the edit
        // flag.
        val edit = Intent().putExtra("param_test_folder_list_item", co.valmera.app.data.model.freeresources.TestFolderListItem().apply {
            id = added.id
            noOfAttempts = 3
        }).putExtra("param_test_edit_type", true)
        val editor = start(ImportTestTimelineActivity::class.java, edit)
        assertEquals("3", editor.findViewById<EditText>(R.id.etAttempts).text.toString())
        // "unlimited" is saved as -1 attempts.
        editor.findViewById<EditText>(R.id.etAttempts).setText("unlimited")
        editor.findViewById<Button>(R.id.btnSave).performClick()
        waitUntil { editor.isFinishing }
        assertTrue(backend.freeResources.freeTests.single().noOfAttempts == -1)
    }
}
