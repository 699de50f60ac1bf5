package filtertagviews

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMarketingFilterTagBinding
import co.valmera.app.data.model.grow.common.MarketingFilterTag

/**
 * One filter tag chip: the selected tag is filled with [selectedColor]; a tap selects its tag alone
 * and hands it on with its position.
 */
class MarketingFilterTagViewHolder(
    private val binding: ItemMarketingFilterTagBinding,
    private val selectedColor: Int,
    private val onTagClick: (MarketingFilterTag, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(tags: ArrayList<MarketingFilterTag>) {
        // layoutPosition indexes tags, so tags must be the same list the adapter binds.
        val tag = tags[layoutPosition]
        binding.tvTag.text = tag.name
        binding.tvTag.isSelected = tag.selected
        binding.tvTag.setTextColor(if (tag.selected) Color.WHITE else selectedColor)
        binding.tvTag.setBackgroundColor(if (tag.selected) selectedColor else Color.TRANSPARENT)
        binding.root.setOnClickListener {
            // Compares by identity, so only this tag ends up selected even if another equals it.
            tags.forEach { it.selected = it === tag }
            (itemView.parent as? RecyclerView)?.adapter?.notifyDataSetChanged()
            onTagClick(tag, tags.indexOf(tag))
        }
    }
}
