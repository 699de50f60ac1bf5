/*
 * Sets item opacity in a horizontal list after each scroll: the last fully visible item is drawn
 * fully opaque and the item after it, usually the one cut off at the edge, is dimmed to 0.8. The
 * layout manager must be a LinearLayoutManager.
 */
package co.valmera.app.ui.tutor.grow.common

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FadeScrollListener(private val recycler: RecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.layoutManager != null) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Example: items 0 to 3 fully shown and item 4 clipped gives item 3 alpha 1 and item 4
            // alpha 0.8.
            val lastCompletelyVisibleItemPosition = layoutManager
                .findLastCompletelyVisibleItemPosition()
            val lastVisibleView: View? = layoutManager.findViewByPosition(lastCompletelyVisibleItemPosition)
            lastVisibleView?.alpha = 1f

            val nextVisibleViewPosition = lastCompletelyVisibleItemPosition + 1
            // With 5 items and item 4 fully shown, position 5 fails this check and nothing is
            // dimmed.
            if (nextVisibleViewPosition < (recycler.adapter?.itemCount ?: 0)) {
                val nextVisibleView = layoutManager.findViewByPosition(nextVisibleViewPosition)
                nextVisibleView?.alpha = 0.8f
            }
        }
    }
}
