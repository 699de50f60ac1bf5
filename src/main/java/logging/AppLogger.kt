package logging

import android.util.Log

/**
 * The app's log.
 */
object AppLogger {

    /**
     * Writes at error level through android.util.Log under the given tag.
     */
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
