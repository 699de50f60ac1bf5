/*
 * Writes debug-level messages to Android's Log under the caller's tag.
 */
package helpers

import android.util.Log

object LogUtils {

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
