/*
 * Shows an image dialog that cannot be cancelled by back press or outside tap. The image comes
 * from deeplink.paramOne. Tapping it opens a screen described by deeplink.paramTwo, a
 * comma-separated list holding a screen and up to two parameters. onCreate parses that list once
 * into a new DeeplinkModel, which the click handler passes to DeeplinkHelper.getIntent. The image
 * tap and the close button both dismiss the dialog.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import app.utils.DeeplinkHelper
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.utils.ImageUtils
import co.lynde.xzgat.R

class ImageDeeplinkDialog(context: Context, val deeplink: DeeplinkModel?) : Dialog(context) {

    private var imageView: ImageView? = null
    private var closeButton: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_fragment_image)
        imageView = findViewById(R.id.iv_dialog)
        closeButton = findViewById(R.id.iv_close)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The placeholder drawable is passed along for use when the image is missing or still
        // loading.
        ImageUtils.loadImage(imageView, deeplink?.paramOne, R.drawable.image_placeholder)
        setCancelable(false)
        // For example, "Home,42" splits into two parts, giving screen "Home" and paramOne "42".
        // With one or three parts the fields fill in the same order. With four or more parts, or a
        // null deeplink or paramTwo, every field stays unset.
        val intentDeeplinkModel = DeeplinkModel().apply {
            val params = deeplink?.paramTwo?.split(",")
            val count = params?.size
            params.orEmpty().apply {
                if(count == 1) {
                    screen = get(0)
                } else if(count == 2) {
                    screen = get(0)
                    paramOne = get(1)
                } else if(count == 3) {
                    screen = get(0)
                    paramOne = get(1)
                    paramTwo = get(2)
                }
            }
        }

        imageView?.setOnClickListener { onDeeplinkClick(intentDeeplinkModel, it)  }
        closeButton?.setOnClickListener { onCloseClick(it) }
    }

    private fun onDeeplinkClick(intentDeeplinkModel: DeeplinkModel, view: View) {
        // A help-chat target opens no activity, but the dialog is still dismissed.
        if (intentDeeplinkModel.screen != "SCREEN_HELP_CHAT") {
            context.startActivity(DeeplinkHelper.getIntent(context, intentDeeplinkModel))
        }
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
