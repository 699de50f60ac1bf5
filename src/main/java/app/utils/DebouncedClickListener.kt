package app.utils

import android.view.View

/** Click Listener that swallows a click that follows the previous one within a short time */
abstract class DebouncedClickListener : View.OnClickListener {
    var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        //  Only trigger if at least 1 second since last click
        if (now - lastClickTime >= CLICK_INTERVAL_MS) {
            onDebouncedClick(v)
        }
        lastClickTime = now
    }

    /**
     * This method will be called only for clicks that come at least 1 second after the previous one.
     */
    abstract fun onDebouncedClick(v: View?)

    companion object {
        private const val CLICK_INTERVAL_MS = 1000L
    }
}
