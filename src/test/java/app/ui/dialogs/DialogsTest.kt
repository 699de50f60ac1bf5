package app.ui.dialogs

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R
import co.valmera.app.data.model.base.Permissions
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.common.deeplink.DeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private val activity = Robolectric.buildActivity(DeepLinkActivity::class.java).setup().get()

    @Test
    fun infoDialogShowsItsTextsAndItsButtonClosesItAndCallsBack() {
        var clicks = 0
        val dialog = InfoDialog(activity, R.drawable.image_placeholder, "Saved", "Your class is saved", "Got it",
            object : InfoDialog.InfoDialogListener { override fun onClick() { clicks++ } }, false)
        dialog.show()
        assertEquals("Your class is saved", dialog.findViewById<TextView>(R.id.descriptionView).text.toString())
        val button = dialog.findViewById<Button>(R.id.actionButton)
        assertEquals("Got it", button.text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
        button.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, clicks)

        val message = MessageDialog(activity, "Try again later", "Offline").apply { show() }
        assertEquals("Offline", message.findViewById<TextView>(R.id.titleText).text.toString())
        message.findViewById<Button>(R.id.okButton).performClick()
        assertFalse(message.isShowing)
    }

    @Test
    fun permissionsDialogListsThePermissionsAndReportsAcceptAndDismiss() {
        val heard = mutableListOf<String>()
        val listener = object : PermissionsDialog.PermissionListener {
            override fun onDismissClick() { heard += "dismiss" }
            override fun onAcceptClick() { heard += "accept" }
        }
        val permissions = arrayListOf(Permissions("image_placeholder", "Camera", "To scan answers"), Permissions(null, "Storage", "To save notes"))
        val dialog = PermissionsDialog(activity, "We need", permissions, listener).apply { show() }
        val list = dialog.findViewById<RecyclerView>(R.id.rv_permission)
        list.measure(0, 0); list.layout(0, 0, 600, 800)
        assertEquals(2, list.childCount)
        val first = list.getChildAt(0)
        assertEquals("To scan answers", first.findViewById<TextView>(R.id.tv_permissions_desc).text.toString())
        assertNotNull(first.findViewById<android.widget.ImageView>(R.id.iv_permissions).drawable)
        dialog.findViewById<Button>(R.id.btn_accept).performClick()
        assertFalse(dialog.isShowing)
        PermissionsDialog(activity, "We need", permissions, listener).apply { show() }.findViewById<TextView>(R.id.tv_dismiss).performClick()
        assertEquals(listOf("accept", "dismiss"), heard)
    }

    /** The tap opens the screen that paramTwo names, and the help chat only closes (a mended slip: it tested the opening deeplink). */
    @Test
    fun imageTapOpensTheScreenItsDeeplinkNamesExceptTheHelpChat() {
        fun tap(paramTwo: String) = ImageDeeplinkDialog(activity, DeeplinkModel().apply {
            screen = "SCREEN_HELP_CHAT"; paramOne = ""; this.paramTwo = paramTwo
        }).apply { show(); findViewById<android.view.View>(R.id.iv_dialog).performClick() }
        val dialog = tap("SCREEN_BATCH,5")
        assertFalse(dialog.isShowing)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DeepLinkActivity::class.java.name, opened.component!!.className)
        assertEquals("SCREEN_BATCH", opened.getStringExtra("screen"))
        assertEquals("5", opened.getStringExtra("paramOne"))
        tap("SCREEN_HELP_CHAT")
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
