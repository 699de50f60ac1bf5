package co.valmera.app.ui.tutor.grow.common

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.lynde.xzgat.R

/** Lays the list out as on a 480x400 screen, so that its rows exist as views. */
fun RecyclerView.laidOut() = apply {
    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
    layout(0, 0, 480, 400)
}

fun RecyclerView.row(position: Int): View {
    // `scrollToPosition` only takes effect at the next layout, so `laidOut` follows it. The `!!`
    // throws if the row is still not bound.
    scrollToPosition(position)
    return laidOut().findViewHolderForAdapterPosition(position)!!.itemView
}

fun RecyclerView.text(position: Int) = row(position).findViewById<TextView>(R.id.tv_title).text.toString()

/**
 * 100000 px is past the end of any list here, so the last row comes into view.
 */
fun RecyclerView.scrollToEnd() = laidOut().scrollBy(0, 100000)

/** Pulls the list down as a user does: the indicator turns on and the refresh listener runs. */
fun SwipeRefreshLayout.pull() {
    // Setting `isRefreshing` alone does not call the refresh listener, so the listener is called
    // by hand.
    isRefreshing = true
    // Reads the private field "mListener" by reflection; this breaks if the library renames that
    // field.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
