package co.valmera.app.ui.common.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of one-line rows of text; a tap on a row goes to [onClick], a long press to [onLongClick],
 * with the row's position.
 */
class TextRowAdapter(
    private val rows: List<CharSequence>,
    private val onClick: (Int) -> Unit = {},
    private val onLongClick: (Int) -> Unit = {}
) : RecyclerView.Adapter<TextRowAdapter.Row>() {

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = rows[position]
        /**
         * The position is read at click time, so it is current after changes, and it is
         * NO_POSITION (-1) for a row being removed.
         */
        holder.text.setOnClickListener { onClick(holder.adapterPosition) }
        /**
         * The long press is always consumed, so it never also counts as a click.
         */
        holder.text.setOnLongClickListener { onLongClick(holder.adapterPosition).let { true } }
    }

    override fun getItemCount() = rows.size
}

/** Runs [load] whenever the list is scrolled to its end (the next page of a paged list). */
fun RecyclerView.onEndReached(load: () -> Unit) = addOnScrollListener(object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This runs on every scroll event while at the end, so load can be called several times
        // for one page.
        if (!recyclerView.canScrollVertically(1)) load()
    }
})
