package testing

import android.app.ProgressDialog
import android.os.Looper
import app.prefs.SharedPrefsStore
import backend.BackendStandIn
import co.valmera.app.ValmeraBuildInfo
import module.AppModule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Points the app at [backend] and logs [userId] in, with the access token the stand-in knows. */
fun logIn(backend: BackendStandIn, userId: Int): SharedPrefsStore {
    // Shared by all tests in the process until it is set again.
    ValmeraBuildInfo.apiBaseUrl = backend.url
    return SharedPrefsStore(RuntimeEnvironment.getApplication(), AppModule.USER_PREFS, AppModule.APP_PREFS).apply {
        currentUserId = userId
        accessToken = backend.signIn(userId)
    }
}

/** Runs the main looper until [done], for at most [timeoutMs]: the app's calls answer on other threads. */
fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // Checked before sleeping, so a condition already met returns at once; a timeout returns
    // without failing.
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        // Runs the callbacks those threads posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The error dialog on the screen, if any (not the progress dialog). */
@Suppress("DEPRECATION")
fun errorDialog() = ShadowAlertDialog.getLatestAlertDialog()?.takeUnless { it is ProgressDialog }
