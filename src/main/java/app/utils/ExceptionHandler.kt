package app.utils

import android.util.Log

/**
 * Reports an exception that the caller has recovered from.
 */
object ExceptionHandler {

    fun handle(throwable: Throwable) {
        Log.e("ExceptionHandler", "handled exception", throwable)
    }
}
