/*
 * Robolectric tests for three dialogs. The first checks the InfoDialog that the login screen shows
 * when the backend requires a newer app version. The second checks a PermissionsDialog built
 * directly with a listener. The third checks the ImageDeeplinkDialog that DeepLinkActivity shows
 * for an image deeplink. Every test shares one BackendStandIn, whose URL becomes the app's API
 * base URL, and one DeepLinkActivity, which serves as the dialog host and as the context for
 * deeplink intents. The backend is closed after each test.
 */
package app.ui.dialogs

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.DeeplinkHelper
import backend.BackendStandIn
import co.lynde.xzgat.R
import co.valmera.app.ValmeraBuildInfo
import co.valmera.app.data.model.base.Permissions
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.common.deeplink.DeepLinkActivity
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * Property initializers run in order, so the base URL is set before the activity on the next
     * line is built. Any request made during setup therefore reaches this backend.
     */
    private val backend = BackendStandIn().also { ValmeraBuildInfo.apiBaseUrl = it.url }
    /**
     * Dialogs built directly in a test need a live activity as their context, and
     * DeeplinkHelper.getIntent needs one to build its intents.
     */
    private val activity = Robolectric.buildActivity(DeepLinkActivity::class.java).setup().get()

    @After
    fun stopBackend() = backend.close()

    /** The login screen tells of a required update in the info dialog, which only its button closes. */
    @Test
    fun infoDialogShowsItsTextsAndItsButtonClosesIt() {
        // Requiring version "1.4" for this org code is what makes the login screen open the
        // dialog, and the same number appears in the expected description.
        backend.login.requiredVersions[ValmeraBuildInfo.orgCode] = "1.4"
        Robolectric.buildActivity(LoginBottomSheetActivity::class.java).setup()
        // The dialog only appears after the login screen has heard from the backend, so the test
        // polls instead of reading the latest dialog right away.
        waitUntil { ShadowDialog.getLatestDialog() is InfoDialog }
        val dialog = ShadowDialog.getLatestDialog() as InfoDialog
        assertEquals("Update the app to version 1.4 to go on", dialog.findViewById<TextView>(R.id.descriptionView).text.toString())
        val button = dialog.findViewById<Button>(R.id.actionButton)
        assertEquals("OK", button.text.toString())
        // Because the dialog is not cancelable, back presses and outside taps leave it open, and
        // the action button is the only way to close it.
        assertFalse(shadowOf(dialog).isCancelable)
        button.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun permissionsDialogListsThePermissionsAndReportsAcceptAndDismiss() {
        // Records the callbacks in the order they arrive, so the final check covers both which
        // callbacks fired and their order.
        val heard = mutableListOf<String>()
        val listener = object : PermissionsDialog.PermissionListener {
            override fun onDismissClick() { heard += "dismiss" }
            override fun onAcceptClick() { heard += "accept" }
        }
        // The first permission has an image name and the second has null. Only the first row's
        // image is checked, at 66.
        val permissions = arrayListOf(Permissions("image_placeholder", "Camera", "To scan answers"), Permissions(null, "Storage", "To save notes"))
        val dialog = PermissionsDialog(activity, "We need", permissions, listener).apply { show() }
        val list = dialog.findViewById<RecyclerView>(R.id.rv_permission)
        // A RecyclerView inside a dialog has no child rows until it is measured and laid out.
        // Without this call childCount would be 0, and the 600 by 800 box is large enough for both
        // rows.
        list.measure(0, 0); list.layout(0, 0, 600, 800)
        assertEquals(2, list.childCount)
        val first = list.getChildAt(0)
        assertEquals("To scan answers", first.findViewById<TextView>(R.id.tv_permissions_desc).text.toString())
        assertNotNull(first.findViewById<android.widget.ImageView>(R.id.iv_permissions).drawable)
        // Accept both closes the dialog and calls onAcceptClick.
        dialog.findViewById<Button>(R.id.btn_accept).performClick()
        assertFalse(dialog.isShowing)
        // The first dialog is already closed, so a fresh one with the same list and listener is
        // opened to tap its dismiss text.
        PermissionsDialog(activity, "We need", permissions, listener).apply { show() }.findViewById<TextView>(R.id.tv_dismiss).performClick()
        // ["accept", "dismiss"] shows that each control calls only its own callback.
        assertEquals(listOf("accept", "dismiss"), heard)
    }

    /** An image deeplink shows its image on the deeplink screen; the tap opens the screen that paramTwo names, and when paramTwo names the help chat, the tap only closes (paramTwo decides, not the opening deeplink's screen). */
    @Test
    fun imageTapOpensTheScreenItsDeeplinkNamesExceptTheHelpChat() {
        // Builds a link whose screen is the help chat and whose paramOne is the image URL, opens
        // it in a new DeepLinkActivity, and taps the image. It returns that activity so the caller
        // can see what the tap started.
        fun tap(paramTwo: String): DeepLinkActivity {
            val link = DeeplinkModel().apply { screen = "SCREEN_HELP_CHAT"; paramOne = "https://files.test/banner.png"; this.paramTwo = paramTwo }
            val screen = Robolectric.buildActivity(DeepLinkActivity::class.java, DeeplinkHelper.getIntent(activity, link)).setup().get()
            val dialog = ShadowDialog.getLatestDialog() as ImageDeeplinkDialog
            assertEquals("https://files.test/banner.png", dialog.deeplink?.paramOne)
            dialog.findViewById<android.view.View>(R.id.iv_dialog).performClick()
            assertFalse(dialog.isShowing)
            return screen
        }
        // "SCREEN_BATCH,5" is split at the comma into the screen "SCREEN_BATCH" and paramOne "5".
        // These are carried as extras to another DeepLinkActivity.
        val opened = shadowOf(tap("SCREEN_BATCH,5")).nextStartedActivity
        assertEquals(DeepLinkActivity::class.java.name, opened.component!!.className)
        assertEquals("SCREEN_BATCH", opened.getStringExtra("screen"))
        assertEquals("5", opened.getStringExtra("paramOne"))
        // With paramTwo naming the help chat, the tap only closes the dialog and starts nothing.
        assertNull(shadowOf(tap("SCREEN_HELP_CHAT")).nextStartedActivity)
    }
}
