package testlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.freeresources.TestFolderListItem

/**
 * The rows of free tests and folders: a tap opens a folder or previews a test, a long press on a
 * test opens its share sheet.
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

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun addItems(list: List<TestFolderListItem>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(TextView(parent.context).apply { setPadding(32, 32, 32, 32) })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        val isFolder = item.type.equals("folder", true)
        holder.text.text = item.name
        holder.text.setOnClickListener { if (isFolder) listener.onOpenFolder(item) else listener.onTestPreviewClick(item) }
        holder.text.setOnLongClickListener {
            if (!isFolder) listener.showShareSheet(item)
            !isFolder
        }
    }
}
