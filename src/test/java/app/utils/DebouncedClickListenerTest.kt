/*
 * A plain JUnit test showing that DebouncedClickListener passes the first click through, drops an
 * immediate repeat, and lets a click through again once its lastClickTime is far enough back.
 */
package app.utils

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test

class DebouncedClickListenerTest {

    @Test
    fun aSingleTapFiresAndAQuickRepeatIsSwallowed() {
        var clicks = 0
        val listener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                clicks++
            }
        }
        listener.onClick(null)
        // This call comes right after the first, inside the debounce window, so onDebouncedClick
        // is not called.
        listener.onClick(null)
        assertEquals(1, clicks)
        // Moving lastClickTime 1000 back makes the next click look 1000 later than the last one,
        // and that is enough for it to fire.
        listener.lastClickTime -= 1000
        listener.onClick(null)
        assertEquals(2, clicks)
    }
}
