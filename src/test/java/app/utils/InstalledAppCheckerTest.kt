/*
 * Robolectric test of InstalledAppChecker.isSecure. One package is installed through the shadow
 * package manager, and the call is given one missing and one installed package name. The callback
 * is expected to receive only the installed package's label.
 */
package app.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstalledAppCheckerTest {

    @Test
    fun reportsTheLabelsOfTheInstalledPackagesOnly() {
        val context = RuntimeEnvironment.getApplication()
        // nonLocalizedLabel is the label the checker is expected to report.
        val app = ApplicationInfo().apply { packageName = "com.example.recorder"; nonLocalizedLabel = "Screen Recorder" }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = app.packageName
            applicationInfo = app
        })
        var labels: List<String>? = null
        val checker = InstalledAppChecker(context)
        // isSecure is a suspend call with a callback, so it runs under runBlocking on its own
        // thread.
        val job = Thread {
            runBlocking {
                // "com.example.missing" is not installed and adds nothing to the labels.
                checker.isSecure(arrayListOf("com.example.missing", "com.example.recorder")) { labels = it }
            }
        }
        job.start()
        // Idles the main looper while the worker thread runs, so any work it posts to the main
        // thread can run. The loop ends when the thread finishes.
        while (job.isAlive) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Screen Recorder"), labels)
    }
}
