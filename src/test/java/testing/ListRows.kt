package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Each row of the list as its adapter binds it: the row's shown texts, joined by " | ". */
fun RecyclerView.rows(): List<String> {
    @Suppress("UNCHECKED_CAST")
    val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // A fresh holder is built and bound for each position, so every item is read, even ones a
    // laid-out list would not show.
    return (0 until rows.itemCount).map { position ->
        val holder = rows.createViewHolder(this, rows.getItemViewType(position))
        rows.onBindViewHolder(holder, position)
        texts(holder.itemView).joinToString(" | ")
    }
}

private fun texts(view: View): List<String> = when {
    // A hidden or gone view adds nothing, and neither do its children.
    view.visibility != View.VISIBLE -> emptyList()
    // Empty texts are dropped so that no empty field sits between the " | " separators.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Lays the list out as on a 480x800 screen, so that its rows exist as views. */
fun RecyclerView.laidOut() = apply {
    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    layout(0, 0, 480, 800)
}

/** Scrolls the list (up a little, then) to its end, as a user does to see the next page. */
fun RecyclerView.scrollToEnd() {
    // Moving up one pixel first means the next scroll moves the list even when it already sits at
    // its end.
    laidOut().scrollBy(0, -1)
    scrollBy(0, 100000)
}

/** Taps the row at [position] (a long press when [long]). */
fun RecyclerView.tapRow(position: Int, long: Boolean = false) {
    // The holder for the position exists only after a layout pass has placed that row, so the list
    // is laid out again after scrolling.
    laidOut().scrollToPosition(position)
    laidOut()
    // Fails with a null error if the row is still not on screen after that layout.
    val row = findViewHolderForAdapterPosition(position)!!.itemView
    if (long) row.performLongClick() else row.performClick()
}
