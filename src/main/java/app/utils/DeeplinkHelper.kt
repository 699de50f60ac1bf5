package app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.common.deeplink.DeepLinkActivity

/**
 * Opens the app's deeplinks.
 */
object DeeplinkHelper {

    /** Opens [deeplink] in this app, for a user of [userType] when given. */
    fun openDeeplink(context: Context, deeplink: String, userType: Int?) {
        // setPackage limits the VIEW intent to this app, so another app that handles the same link
        // is not offered it. The user type is passed along as an extra.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(context.packageName).putExtra("PARAM_USER_TYPE", userType)
        )
    }

    /** Opens the screen that [deeplink] names, with its parameters, through the deeplink screen. */
    fun getIntent(context: Context, deeplink: DeeplinkModel): Intent =
        Intent(context, DeepLinkActivity::class.java).putExtra("screen", deeplink.screen)
            .putExtra("paramOne", deeplink.paramOne).putExtra("paramTwo", deeplink.paramTwo)
}
