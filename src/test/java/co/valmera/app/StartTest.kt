/*
 * Starts the app the way the launcher does and checks three things: the launch intent names
 * KSplashActivity, starting it leaves ValmeraApplication.instance set to the test's application,
 * and the splash shows a TextView reading "Valmera" as the first child of the content view. With
 * nobody logged in, the next activity the splash starts is LoginBottomSheetActivity.
 */
package co.valmera.app

import android.widget.TextView
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity
import co.valmera.app.ui.common.splash.KSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun theLauncherStartsTheAppShowsTheSplashAndOpensTheLoginWhenNobodyIsLoggedIn() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(KSplashActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(KSplashActivity::class.java, intent).setup().get()
        assertSame(app, ValmeraApplication.instance)
        // Reads the first child of android.R.id.content, so the splash layout's root view must be
        // that TextView.
        assertEquals("Valmera", (activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)
        // nextStartedActivity is only recorded, not run, so the login screen itself is never
        // created here.
        assertEquals(LoginBottomSheetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
