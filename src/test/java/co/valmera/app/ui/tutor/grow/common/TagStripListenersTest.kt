/*
 * Tests two listeners used on the horizontal tag strip, on a bare RecyclerView of ten fixed-size
 * chips. FadeScrollListener dims the chip that is only partly in view after a scroll.
 * TouchInterceptListener asks the parent not to intercept a touch-down, without claiming the event
 * itself.
 */
package co.valmera.app.ui.tutor.grow.common

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TagStripListenersTest {

    private val context = RuntimeEnvironment.getApplication()

    /** A horizontal strip of ten 100 px chips, 250 px wide: two show whole, the third in part. */
    private fun tagStrip(parent: ViewGroup): RecyclerView {
        val strip = RecyclerView(context)
        strip.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        strip.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(context).apply { layoutParams = RecyclerView.LayoutParams(100, 40) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

            override fun getItemCount() = 10
        }
        // Measuring and laying out the parent makes the strip bind its first chips, so
        // findViewByPosition can return them.
        parent.addView(strip, FrameLayout.LayoutParams(250, 40))
        parent.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 250, 40)
        return strip
    }

    @Test
    fun theChipPastTheLastWholeOneIsDimmed() {
        val strip = tagStrip(FrameLayout(context))
        val manager = strip.layoutManager as LinearLayoutManager
        // onScrolled is called directly with dx 10, and nothing moves. Chips 0 and 1 fill 0 to 200
        // of the 250 px, and chip 2 spans 200 to 300.
        FadeScrollListener(strip).onScrolled(strip, 10, 0)
        assertEquals(1f, manager.findViewByPosition(1)!!.alpha)
        // Chip 1 is whole and keeps full alpha; chip 2 is half out of view and gets 0.8.
        assertEquals(0.8f, manager.findViewByPosition(2)!!.alpha)
    }

    @Test
    fun aTouchOnTheStripKeepsItFromTheParent() {
        var disallowed = false
        // The parent only records the flag passed to it, so the test can see what the listener
        // asked for.
        val parent = object : FrameLayout(context) {
            override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                disallowed = disallowIntercept
            }
        }
        val strip = tagStrip(parent)
        val now = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        // The listener returns false, leaving the touch to the strip, but it has already told the
        // parent not to intercept.
        assertFalse(TouchInterceptListener().onInterceptTouchEvent(strip, down))
        assertTrue(disallowed)
    }
}
