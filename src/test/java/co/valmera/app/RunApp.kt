package co.valmera.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import co.valmera.app.utils.AppConstants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.logIn
import java.io.File

/**
 * The run command (see README): starts the launcher, or the Activity named by -Dactivity with the
 * extras in -Dextras ("key=value,key=value"), as Android does, with the backend stand-in running on
 * this machine (and user -Duser logged in, if given); prints the text on its screen and saves a PNG of it as target/screen.png. Not a test: surefire runs it only when named by -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {

    @Test
    fun run() = BackendStandIn().use { backend ->
        ValmeraBuildInfo.apiBaseUrl = backend.url
        // Without -Duser nobody is logged in and session is null, so -DuserType is then ignored.
        val session = System.getProperty("user")?.let { logIn(backend, it.toInt()) }
        // A saved session of the user's type (-DuserType), as a login leaves it: the launcher opens its home
        System.getProperty("userType")?.let { type ->
            session?.apply { currentUserType = type.toInt(); setUserLoggedInMode(AppConstants.LoginMode.MODE_LOGGED_IN) }
        }
        val context = RuntimeEnvironment.getApplication()
        val name = System.getProperty("activity").orEmpty()
        // Without -Dactivity the launcher Activity is started.
        val intent = if (name.isEmpty()) context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        else Intent().setClassName(context, name)
        // Items without '=' are dropped; the value is all after the first '=', so it may hold '='
        // but not ','.
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        var activity = start(intent)
        // Follow the screens that a screen opens, as Android would (the launcher opens the login)
        while (true) activity = start(shadowOf(activity).nextStartedActivity ?: break)
        val type = activity.javaClass
        val root = activity.window.decorView
        println("== ${type.name}")
        printTexts(root)
        // The bitmap is 480 by 800, so the views are measured and laid out at exactly that size
        // before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen saved as target/screen.png")
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // Idling runs posted work, such as starting the next screen, before the caller looks for
        // it.
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun printTexts(view: View) {
        // A view that is not visible is skipped with all its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
