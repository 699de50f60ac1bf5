/*
 * Reports which of a given list of package names are installed, returning their user-visible
 * labels. isSecure builds a name-to-label map of installed applications on the IO dispatcher,
 * keeps the requested names found there in input order, and passes the labels to ResultCallback on
 * the main dispatcher. Only packages the platform lets this app see appear in the map.
 */
package app.utils

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class InstalledAppChecker(private val context: Context) {

    suspend fun isSecure(packageNames: ArrayList<String>, callback: ResultCallback) : Unit = withContext(Dispatchers.IO) {
        val map = getPackageLabels() // All installed packages: Map<packageName, label>

        // 1. Filter matchable package names
        val matchedPkgNames = packageNames.filter { pkg -> map.containsKey(pkg) }

        // 2. Map to labels if available, or fallback to pkgName
        val displayLabels = matchedPkgNames.map { pkg ->
            map[pkg] ?: pkg
        }

        // Deliver the result to the callback
        withContext(Dispatchers.Main) {
            callback.onResult(displayLabels)
        }
    }

    /**
     * Loads every visible application's label afresh on each call, keyed by package name.
     */
    private fun getPackageLabels(): Map<String, String> {
        val pkgManager = context.packageManager
        val flags = PackageManager.GET_META_DATA
        val apps = pkgManager.getInstalledApplications(flags)

        val map = HashMap<String, String>(apps.size)
        for (app in apps) {
            val labelStr = pkgManager.getApplicationLabel(app).toString()
            map[app.packageName] = labelStr
        }
        return map
    }

    fun interface ResultCallback {
        fun onResult(labels: List<String>)
    }
}
