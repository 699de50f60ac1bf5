package app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's deeplinks.
 */
object DeeplinkHelper {

    /** Opens [deeplink] in this app, for a user of [userType] when given. */
    fun openDeeplink(context: Context, deeplink: String, userType: Int?) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(context.packageName).putExtra("PARAM_USER_TYPE", userType)
        )
    }
}
