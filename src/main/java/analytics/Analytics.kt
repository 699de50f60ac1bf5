package analytics

import android.content.Context
import android.util.Log

/**
 * The app's analytics events. No analytics service is joined here, so an event is only logged.
 */
object Analytics {

    /**
     * Writes the name and params to Logcat at info level under the tag Analytics.
     */
    fun logEvent(name: String, params: HashMap<String, Any>, context: Context) {
        Log.i("Analytics", "$name $params")
    }
}
