package co.valmera.app.ui.common.deeplink

import android.os.Bundle
import app.ui.dialogs.ImageDeeplinkDialog
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.BaseActivity
import java.net.URLConnection

/**
 * Opens a deeplink (extras screen, paramOne, paramTwo); one that carries an image in paramOne shows
 * it in [ImageDeeplinkDialog], whose tap opens its target here again.
 */
class DeepLinkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deeplink = DeeplinkModel().apply {
            screen = intent.getStringExtra("screen")
            paramOne = intent.getStringExtra("paramOne")
            paramTwo = intent.getStringExtra("paramTwo")
        }
        // The type is guessed from the file name in paramOne: for example, "banner.png" gives
        // "image/png". A missing paramOne gives no type, so no dialog.
        if (URLConnection.guessContentTypeFromName(deeplink.paramOne.orEmpty())?.startsWith("image/") == true)
            ImageDeeplinkDialog(this, deeplink).show()
    }
}
