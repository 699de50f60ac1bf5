package app.logging

import android.util.Log

/**
 * Reports an exception that the caller has recovered from.
 */
object ExceptionLogger {

    /**
     * Writes at error level with the stack trace; it never rethrows, so the caller carries on.
     */
    fun logException(exception: Throwable) {
        Log.e("ExceptionLogger", "handled exception", exception)
    }
}
