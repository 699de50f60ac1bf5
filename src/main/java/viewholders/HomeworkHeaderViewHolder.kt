package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSectionBinding
import app.utils.DateUtils
import co.valmera.app.data.model.homework.HomeworkDateItem
import homework.HomeworkAdapter
import java.util.Locale

/**
 * The header of a section of the homework list: its month (or category) and how many homework it
 * has.
 */
class HomeworkHeaderViewHolder(private val binding: ItemSectionBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The lookup lowercases in Locale.ROOT, so the map's keys must be lowercased the same way. A
     * count of 4 shows "(3)", and a section missing from the map shows "(0)".
     */
    fun bind(item: HomeworkDateItem, countMap: HashMap<String?, Int>, byDate: Boolean) {
        val section = if (byDate) DateUtils.convertDateFormat(item.createdAt, HomeworkAdapter.SERVER_DATE_TIME_PATTERN,
            HomeworkAdapter.MONTH_YEAR_FORMATTER) else item.category
        // The adapter counts the header row with its section's homework
        binding.sectionText.text = String.format(Locale.getDefault(), "%s (%d)", section,
            (countMap[section?.lowercase(Locale.ROOT)] ?: 1) - 1)
    }
}
