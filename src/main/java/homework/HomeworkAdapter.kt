/*
 * Shows a flat list of homework entries in a RecyclerView, where entries marked isOnlyHeader are
 * drawn as section headers and the rest as homework rows. addHomeworkItems appends entries and
 * then recounts the whole list per section key, which is the lowercased creation month when
 * sorting by CREATED_AT and otherwise the lowercased category. Header holders get this count map;
 * row holders get the shared list, the listener and the groupByDate flag. The sort key is read at
 * counting time, so it has to be set before items are added for the counts to match it.
 */
package homework

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHomeworkBinding
import app.binding.ItemSectionBinding
import co.valmera.app.data.model.homework.HomeworkDateItem
import co.valmera.app.utils.AppConstants.SortType as SortKey
import viewholders.HomeworkHeaderViewHolder
import viewholders.HomeworkItemViewHolder
import app.utils.DateUtils
import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class HomeworkAdapter(
    private val listener: HomeworkClickListener,
    private val groupByDate: Boolean,
    private val homeworkItems: ArrayList<HomeworkDateItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compared without regard to case against SortKey.CREATED_AT; null or any other value groups
     * sections by category.
     */
    private var sortKey: String? = null
    // Number of items per section (month or category)
    private val countMap = HashMap<String?, Int>()

    override fun getItemCount(): Int = homeworkItems.size

    override fun getItemViewType(position: Int): Int =
        if (homeworkItems[position].isOnlyHeader) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM

    /**
     * The map is cleared and rebuilt over every entry, headers included, not just the new ones;
     * "Math" and "math" count under the same key "math", and entries whose key is null are not
     * counted.
     */
    fun addHomeworkItems(homeworkItems: ArrayList<HomeworkDateItem>) {
        countMap.clear()
        this.homeworkItems.addAll(homeworkItems)
        this.homeworkItems.forEach {
            val formattedData =
                if (sortKey.equals(SortKey.CREATED_AT.value, true))
                    // createdAt is parsed with the server pattern and turned into an "MMM yyyy"
                    // month label, which is lowercased with Locale.ROOT so that the keys match.
                    DateUtils.convertDateFormat(it.createdAt, SERVER_DATE_TIME_PATTERN, MONTH_YEAR_FORMATTER)?.lowercase(Locale.ROOT)
                else it.category?.lowercase(Locale.ROOT)
            val count = (countMap[formattedData] ?: 0)
            formattedData?.let { countMap[formattedData] = count + 1 }
        }
        // The whole list is redrawn because the counts shown in existing headers can change.
        notifyDataSetChanged()
    }

    fun clearItems() {
        countMap.clear()
        homeworkItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Must be called only when the list is not empty; an empty list throws
     * IndexOutOfBoundsException.
     */
    fun getLastItem(): HomeworkDateItem =
        homeworkItems[homeworkItems.size - 1]

    fun setSortKey(sortKey: String?) {
        this.sortKey = sortKey
    }

    /**
     * The casts rely on onCreateViewHolder creating the matching holder class for each view type.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val homeworkDate = homeworkItems[position]
        if (viewHolder.itemViewType == VIEW_TYPE_ITEM) {
            (viewHolder as HomeworkItemViewHolder).bind(homeworkDate)
        } else {
            (viewHolder as HomeworkHeaderViewHolder).bind(
                homeworkDate, countMap,
                sortKey.equals(
                    SortKey.CREATED_AT.value,
                    true
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            HomeworkItemViewHolder(
                ItemHomeworkBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener,
                homeworkItems,
                groupByDate
            )
        } else {
            HomeworkHeaderViewHolder(
                ItemSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    interface HomeworkClickListener {
        fun onHomeworkClicked(item: HomeworkDateItem?)
    }

    companion object {
        const val VIEW_TYPE_ITEM = 1121
        const val VIEW_TYPE_HEADER = 1221
        const val SERVER_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        const val MONTH_YEAR_FORMATTER = "MMM yyyy"
    }
}
