/*
 * Holds the caller's list and builds each row in code: a text filling the width, followed by an
 * options icon. Binding treats an item as a folder or a test by its type, ignoring case. Taps,
 * long presses and menu choices then go to FreeTestItemListener. addItems appends with a ranged
 * insert, and clear empties the list and redraws.
 */
package testlist

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R
import co.valmera.app.data.model.freeresources.TestFolderListItem

/**
 * The rows of free tests and folders: a tap opens a folder or previews a test, a long press on a
 * test opens its share sheet, and for a tutor the row's options edit or delete it (a test's also
 * show its stats or open it as shared).
 */
class FreeTestAdapter(private val items: ArrayList<TestFolderListItem>, private val listener: FreeTestItemListener) :
    RecyclerView.Adapter<FreeTestAdapter.RowHolder>() {

    /** What the rows ask of the screen that shows them. */
    interface FreeTestItemListener {
        fun onTestPreviewClick(item: TestFolderListItem)
        fun showShareSheet(item: TestFolderListItem)
        fun isEmpty(): Boolean
        fun shouldShowBanner(): Boolean
        fun isLoading(): Boolean
        fun loadTests()
        fun onDeleteTest(item: TestFolderListItem)
        fun getSearchQuery(): String
        fun onEditTest(item: TestFolderListItem)
        fun onEditFolder(item: TestFolderListItem)
        fun onSharedTestSelected(item: TestFolderListItem)
        fun onDeleteFolder(item: TestFolderListItem)
        fun onOpenFolder(item: TestFolderListItem)
        fun onStatsClick(item: TestFolderListItem)
    }

    /**
     * Keeps the text and options views so binding needs no view lookups; the row layout itself is
     * the item view.
     */
    class RowHolder(row: LinearLayout, val text: TextView, val options: ImageView) : RecyclerView.ViewHolder(row)

    fun addItems(list: List<TestFolderListItem>) {
        /**
         * Inserting at the old size, e.g. 3 items after 5, notifies positions 5 to 7 only, so the
         * first five rows stay bound.
         */
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        // Padding is in raw pixels, not dp, so the spacing looks smaller on denser screens.
        val text = TextView(parent.context).apply { setPadding(32, 32, 32, 32) }
        val options = ImageView(parent.context).apply {
            setImageResource(android.R.drawable.ic_menu_more)
            contentDescription = parent.context.getString(R.string.test_options)
        }
        val row = LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Width 0 with weight 1 lets the text take all the width the options icon leaves.
            addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(options)
        }
        return RowHolder(row, text, options)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        // The check ignores case, so "Folder" and "FOLDER" count as folders; any other type is
        // handled as a test.
        val isFolder = item.type.equals("folder", true)
        holder.text.text = item.name
        holder.text.setOnClickListener { if (isFolder) listener.onOpenFolder(item) else listener.onTestPreviewClick(item) }
        holder.text.setOnLongClickListener {
            if (!isFolder) listener.showShareSheet(item)
            // Consumes the long press only for a test; for a folder it returns false and the press
            // passes on.
            !isFolder
        }
        // The fragment answers isLoading with whether the user is a tutor, who manages the tests.
        holder.options.visibility = if (listener.isLoading()) View.VISIBLE else View.GONE
        // Listeners are set again on every bind, so a recycled row acts on the item now bound, not
        // the one it showed before.
        holder.options.setOnClickListener { showOptions(it, item, isFolder) }
    }

    private fun showOptions(anchor: View, item: TestFolderListItem, isFolder: Boolean) {
        PopupMenu(anchor.context, anchor).apply {
            inflate(R.menu.menu_free_test_options)
            // Stats and shared-test entries are hidden for folders, which keep edit and delete.
            menu.findItem(R.id.option_stats).isVisible = !isFolder
            menu.findItem(R.id.option_shared_test).isVisible = !isFolder
            setOnMenuItemClickListener { onOption(it, item, isFolder) }
        }.show()
    }

    /**
     * Edit and delete route by folder or test; the two test-only entries call their listener
     * methods directly. An id outside these four returns false, leaving the click unhandled.
     */
    private fun onOption(option: MenuItem, item: TestFolderListItem, isFolder: Boolean): Boolean {
        when (option.itemId) {
            R.id.option_edit -> if (isFolder) listener.onEditFolder(item) else listener.onEditTest(item)
            R.id.option_delete -> if (isFolder) listener.onDeleteFolder(item) else listener.onDeleteTest(item)
            R.id.option_stats -> listener.onStatsClick(item)
            R.id.option_shared_test -> listener.onSharedTestSelected(item)
            else -> return false
        }
        return true
    }
}
