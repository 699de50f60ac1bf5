/*
 * Robolectric tests of ContentActivity against a BackendStandIn's content area, with the user
 * logged in as 7. The tests cover paged folder listing and subfolders, paying for a purchase,
 * video view and progress events with a retry, document downloads that open in the app's viewer or
 * an outside app, cancelled downloads, search, deleting offline copies, and access to tests. Rows
 * are read as the TextViews inside llContent. A property that enables activity contexts is set
 * before each test and cleared after it.
 */
package app.videostore

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.prefs.SharedPrefsStore
import backend.BackendStandIn
import backend.ContentArea
import co.lynde.xzgat.R
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity
import co.valmera.app.utils.AppConstants.ContentType
import co.valmera.app.utils.FileUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.errorDialog
import testing.logIn
import testing.waitUntil
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ContentTest {

    private val backend = BackendStandIn()
    /**
     * Set in logIn. Tests use it to set the user's name, mobile and email, and to read the saved
     * state.
     */
    private lateinit var prefs: SharedPrefsStore

    @Before
    fun logIn() {
        prefs = logIn(backend, 7)
        // The video's watermark reads the display of its activity, which a plain test context lacks.
        System.setProperty(ACTIVITY_CONTEXTS, "true")
    }

    @After
    fun stopBackend() {
        // Clearing the property keeps it from reaching other test classes in the same JVM.
        System.clearProperty(ACTIVITY_CONTEXTS)
        backend.close()
    }

    private companion object {
        const val ACTIVITY_CONTEXTS = "robolectric.createActivityContexts"
    }

    /**
     * Every extra is passed as a string, and the class name is set on the intent so it has an
     * explicit component in the app's package.
     */
    private fun open(vararg extras: Pair<String, String>): ContentActivity {
        val intent = Intent().apply { extras.forEach { putExtra(it.first, it.second) } }
        return Robolectric.buildActivity(ContentActivity::class.java, intent.setClassName("co.lynde.xzgat", ContentActivity::class.java.name)).setup().get()
    }

    /**
     * Every child of llContent is cast to TextView, so a row of any other type would throw here.
     */
    private fun rows(activity: ContentActivity) = activity.findViewById<LinearLayout>(R.id.llContent).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    /**
     * Takes the first row with exactly this text and throws NoSuchElementException if there is
     * none.
     */
    private fun row(activity: ContentActivity, name: String) = rows(activity).first { it.text == name }

    @Test
    fun listsAFolderPageByPageAndOpensASubfolder() {
        // The root holds 25 items: folder 100 and 24 lessons. Item 200 sits inside folder 100.
        backend.content.items += ContentArea.Item(100, null, "Chapter 1", ContentType.FOLDER.value)
        (1..24).forEach { backend.content.items += ContentArea.Item(it, null, "Lesson $it", ContentType.VIDEO.value) }
        backend.content.items += ContentArea.Item(200, 100, "Inside chapter 1", ContentType.VIDEO.value)
        val activity = open()
        // The first page shows 20 of the 25 root items.
        waitUntil { rows(activity).size == 20 }
        assertEquals(20, rows(activity).size)

        // Lets main-thread work scheduled in the next 50 ms run before the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val scroll = activity.findViewById<ScrollView>(R.id.svContent)
        // Scrolling to the bottom of the list loads the next page: 20 + 5 = 25 rows.
        scroll.scrollTo(0, activity.findViewById<LinearLayout>(R.id.llContent).bottom)
        waitUntil { rows(activity).size == 25 }
        // "Lesson 24" is last, after "Chapter 1" and Lessons 1 to 23.
        assertEquals("Lesson 24", rows(activity).last().text)

        row(activity, "Chapter 1").performClick()
        val next = shadowOf(activity).nextStartedActivity
        // The folder id 100 is passed on as the string "100".
        assertEquals("100", next.getStringExtra("PARAM_FOLDER_ID"))
        val folder = Robolectric.buildActivity(ContentActivity::class.java, next).setup().get()
        waitUntil { rows(folder).isNotEmpty() }
        // The subfolder lists only its own item, not the root items.
        assertEquals(listOf("Inside chapter 1"), rows(folder).map { it.text })
    }

    @Test
    fun anUnpaidPurchaseIsRefusedAndThePaidOneIsPostedWithTheChosenStateSaved() {
        // Opening with an order, a transaction and an amount posts the purchase. The state extras
        // name what is saved afterward.
        open("PARAM_ORDER_ID" to "ord-1", "PARAM_TRANSACTION_ID" to "pay-9", "PARAM_AMOUNT" to "4900",
            "PARAM_SET_DEF" to "true", "PARAM_SELECTED_STATE_NAME" to "Kerala", "PARAM_SELECTED_STATE_KEY" to "KL")
        waitUntil { errorDialog() != null }
        assertEquals("Payment not received", shadowOf(errorDialog()).message.toString())
        assertEquals(emptyList<ContentArea.Purchase>(), backend.content.purchases)
        // Nothing is bought and no state is saved while the payment is missing.
        assertEquals("", prefs.getSelectedState().key)

        // Records payment "pay-9" for 4900. The dialog's positive button then tries the purchase
        // again.
        backend.store.pay("pay-9", 4900)
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { backend.content.purchases.isNotEmpty() }
        // The posted purchase holds the user 7, the order, the transaction, the amount 4900 and
        // the state name.
        assertEquals(listOf(ContentArea.Purchase(7, "ord-1", "pay-9", 4900, "Kerala")), backend.content.purchases)
        waitUntil { prefs.getSelectedState().key.isNotEmpty() }
        // The state key "KL" and name "Kerala" are saved only after the purchase has gone through.
        assertEquals("KL" to "Kerala", prefs.getSelectedState().let { it.key to it.name })
    }

    @Test
    fun playingAVideoShowsTheWatermarkAndPostsViewAndProgress() {
        prefs.currentUserName = "Asha"
        // With an empty mobile number, the watermark at 661 shows only the name and email, on two
        // lines.
        prefs.currentUserMobile = ""
        prefs.currentUserEmail = "asha@example.com"
        // Course 5 must be known to the backend, or the progress event fails as in the next test.
        backend.content.courses += 5
        backend.content.items += ContentArea.Item(11, 40, "Lesson 1", ContentType.VIDEO.value, courseId = 5)
        val activity = open("PARAM_FOLDER_ID" to "40", "PARAM_COURSE_ID" to "5")
        waitUntil { rows(activity).isNotEmpty() }
        row(activity, "Lesson 1").performClick()

        assertEquals("Asha\nasha@example.com", activity.findViewById<TextView>(R.id.tvWatermark).text.toString())
        waitUntil { backend.content.events.isNotEmpty() && backend.content.views.isNotEmpty() }
        // The event carries the user 7, course 5, folder 40, content 11 and the video type.
        assertEquals(listOf(ContentArea.Event(7, 5, 40, 11, ContentType.VIDEO.value)), backend.content.events)
        assertEquals(11, backend.content.views.single().contentId)
    }

    @Test
    fun aFailedProgressEventIsPostedAgainOnRetry() {
        // Course 5 is not registered here, so the progress event fails with "No such course".
        backend.content.items += ContentArea.Item(11, 40, "Lesson 1", ContentType.VIDEO.value, courseId = 5)
        val activity = open("PARAM_FOLDER_ID" to "40", "PARAM_COURSE_ID" to "5")
        waitUntil { rows(activity).isNotEmpty() }
        row(activity, "Lesson 1").performClick()
        waitUntil { errorDialog() != null }
        assertEquals("No such course", shadowOf(errorDialog()).message.toString())

        backend.content.courses += 5
        // Once the course exists, the dialog's positive button posts the same event again.
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { backend.content.events.isNotEmpty() }
        assertEquals(listOf(ContentArea.Event(7, 5, 40, 11, ContentType.VIDEO.value)), backend.content.events)
    }

    /**
     * Serves a 3000-byte "notes.pdf" as item 12, taps its row and waits for the download to start
     * an activity. It returns that activity and the intent it started.
     */
    private fun downloadDocument(allowOutsideApp: Int): Pair<ContentActivity, Intent> {
        backend.content.files["notes.pdf"] = ByteArray(3000) { it.toByte() }
        backend.content.items += ContentArea.Item(12, null, "Notes", ContentType.DOCUMENT.value, fileName = "notes.pdf", allowOutsideApp = allowOutsideApp)
        val activity = open()
        waitUntil { rows(activity).isNotEmpty() }
        row(activity, "Notes").performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aDocumentDownloadsWithItsProgressIsKeptOfflineAndOpensInTheAppsViewer() {
        val (activity, viewer) = downloadDocument(allowOutsideApp = 0)
        assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals("Notes", viewer.getStringExtra("PARAM_DOC_NAME"))
        // The file handed to the viewer holds all 3000 bytes.
        assertEquals(3000, File(viewer.getStringExtra("PARAM_DOC_FILE")!!).readBytes().size)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.contentContainer)
            as co.valmera.app.ui.common.videostore.batchdetail.content.ContentFragment
        // The presenter keys download status by the item id as a string, and a finished download
        // reads 3.
        assertEquals(3, fragment.presenter.getDownloadStatus("12"))
    }

    /**
     * Reads the presenter of the ContentFragment that fills contentContainer.
     */
    private fun presenter(activity: ContentActivity) = (activity.supportFragmentManager.findFragmentById(R.id.contentContainer)
        as co.valmera.app.ui.common.videostore.batchdetail.content.ContentFragment).presenter

    @Test
    fun aCancelledDownloadStopsAndOpensNothing() {
        backend.content.files["notes.pdf"] = ByteArray(3000) { it.toByte() }
        backend.content.items += ContentArea.Item(12, null, "Notes", ContentType.DOCUMENT.value, fileName = "notes.pdf")
        val activity = open()
        waitUntil { rows(activity).isNotEmpty() }
        row(activity, "Notes").performClick()
        // The cancel button is on the latest dialog, which opened when the download started.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelButton).performClick()
        // Whatever the download thread got to before the cancel, nothing of it may reach the screen.
        Thread.getAllStackTraces().keys.filter { it.name.startsWith("PRDownloader") }.forEach { it.join(5000) }
        // Runs any results posted before the cancel, so the checks below see their effect.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).peekNextStartedActivity())
        // A status of -1 is what a deleted copy also shows at 736.
        assertEquals(-1, presenter(activity).getDownloadStatus("12"))
        // The offline copy is named by the item id, so no "12.pdf" may remain.
        assertFalse(FileUtils.getDownloadFile(activity, "12.pdf")!!.exists())
    }

    @Test
    fun aSearchNarrowsTheFolderAndADeleteRemovesTheOfflineCopy() {
        backend.content.items += ContentArea.Item(11, null, "Lesson 1", ContentType.VIDEO.value)
        // Adding "Lesson 1" gives the search something to leave out. The lower-case query "note"
        // still matches "Notes".
        val (activity, viewer) = downloadDocument(allowOutsideApp = 0)
        val search = activity.findViewById<EditText>(R.id.etSearch)
        search.setText("note")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { rows(activity).size == 1 }
        assertEquals(listOf("Notes"), rows(activity).map { it.text })

        // A long press asks for confirmation, and the positive button deletes the offline copy.
        row(activity, "Notes").performLongClick()
        errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1, presenter(activity).getDownloadStatus("12"))
        // The file the viewer was given earlier is gone after the delete.
        assertFalse(File(viewer.getStringExtra("PARAM_DOC_FILE")!!).exists())
    }

    @Test
    fun aDocumentAllowedOutsideTheAppGoesToAnOutsideApp() {
        val (_, viewer) = downloadDocument(allowOutsideApp = 1)
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        // With allowOutsideApp set to 1, an ACTION_VIEW intent with a content authority in the
        // app's package replaces the in-app viewer.
        assertEquals("co.lynde.xzgat.files", viewer.data!!.authority)
    }

    @Test
    fun aTestOpensOnlyForAUserTheServerAllows() {
        // Test item 13 points at test 77, whose takers are given at 757.
        backend.content.items += ContentArea.Item(13, null, "Weekly test", ContentType.TEST.value, testId = 77)
        val activity = open()
        waitUntil { rows(activity).isNotEmpty() }
        row(activity, "Weekly test").performClick()
        val message = activity.findViewById<TextView>(R.id.tvMessage)
        waitUntil { message.text.isNotEmpty() }
        // User 7 is not yet among the takers of test 77, so the screen shows a message and starts
        // nothing.
        assertEquals("You can't take this test", message.text.toString())

        // Adding user 7 as a taker makes the same tap open InstructionsActivity with test id 77 as
        // an int extra.
        backend.content.testTakers[77] = mutableSetOf(7)
        row(activity, "Weekly test").performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val test = shadowOf(activity).nextStartedActivity
        assertEquals(InstructionsActivity::class.java.name, test.component!!.className)
        assertEquals(77, test.getIntExtra("PARAM_TEST_ID", 0))
    }
}
