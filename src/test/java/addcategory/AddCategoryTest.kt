package addcategory

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.prefs.SharedPrefsStore
import backend.BackendStandIn
import co.lynde.xzgat.R
import co.valmera.app.ValmeraBuildInfo
import module.AppModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AddCategoryTest {

    private val backend = BackendStandIn()

    @Before
    fun logIn() {
        ValmeraBuildInfo.apiBaseUrl = backend.url
        SharedPrefsStore(RuntimeEnvironment.getApplication(), AppModule.USER_PREFS, AppModule.APP_PREFS).currentUserId = 7
    }

    @After
    fun stopBackend() = backend.close()

    private fun addCategory(name: String): AddCategoryActivity {
        val activity = Robolectric.buildActivity(AddCategoryActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etCategoryName).setText(name)
        activity.findViewById<Button>(R.id.btnAddCategory).performClick()
        return activity
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Suppress("DEPRECATION")
    private fun errorDialog() = ShadowAlertDialog.getLatestAlertDialog()?.takeUnless { it is ProgressDialog }

    private fun added(activity: AddCategoryActivity) = activity.findViewById<TextView>(R.id.tvAddedCategory).text.toString()

    @Test
    fun addsTheTypedCategoryForTheLoggedInUser() {
        val activity = addCategory("Physics")
        waitUntil { added(activity).isNotEmpty() }
        assertEquals("Added Physics", added(activity))
        assertEquals(listOf("Physics"), backend.tags[7]!!.map { it.name })
    }

    @Test
    fun aServerErrorOffersARetryOfTheSameName() {
        backend.tags[7] = mutableListOf(BackendStandIn.Tag(40, "physics"))
        val activity = addCategory("Physics")
        waitUntil { errorDialog() != null }
        val dialog = errorDialog()!!
        assertEquals("Category Physics already exists", shadowOf(dialog).message.toString())
        assertEquals("", added(activity))

        backend.tags[7]!!.clear()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { added(activity).isNotEmpty() }
        assertEquals("Added Physics", added(activity))
        assertEquals(listOf("Physics"), backend.tags[7]!!.map { it.name })
    }

    @Test
    fun anUnreachableServerIsReportedAsAnError() {
        backend.close()
        val activity = addCategory("Physics")
        waitUntil { errorDialog() != null }
        assertNotNull(shadowOf(errorDialog()).message)
        assertEquals("", added(activity))
    }
}
