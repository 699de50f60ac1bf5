package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHomeworkBinding
import app.utils.DateUtils
import co.valmera.app.data.model.homework.HomeworkDateItem
import homework.HomeworkAdapter

/**
 * One homework of the list: its title, and its category when the list is grouped by month (else
 * the day it was given); a tap goes to the listener.
 */
class HomeworkItemViewHolder(
    private val binding: ItemHomeworkBinding,
    private val listener: HomeworkAdapter.HomeworkClickListener,
    private val items: ArrayList<HomeworkDateItem>,
    private val groupByDate: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The item is looked up at tap time. A position of NO_POSITION (-1) or one past the list gives
     * null, and the tap is dropped.
     */
    init {
        binding.root.setOnClickListener {
            items.getOrNull(adapterPosition)?.let { listener.onHomeworkClicked(it) }
        }
    }

    fun bind(item: HomeworkDateItem) {
        binding.tvHomeworkTitle.text = item.title
        // Grouped by date, the month header already gives the date, so the row shows the category.
        // Otherwise the row shows the date, converted from GMT to local.
        binding.tvHomeworkInfo.text = if (groupByDate) item.category
        else DateUtils.convertGmtToLocal(item.createdAt, HomeworkAdapter.SERVER_DATE_TIME_PATTERN, DateUtils.dateFormatPattern)
    }
}
