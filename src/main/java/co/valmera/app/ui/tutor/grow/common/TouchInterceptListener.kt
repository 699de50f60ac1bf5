/*
 * On every touch the list asks its parent not to intercept, so enclosing scroll containers cannot
 * take the list's drags; returning false lets the list handle the events itself.
 */
package co.valmera.app.ui.tutor.grow.common

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchInterceptListener: RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        rv.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
