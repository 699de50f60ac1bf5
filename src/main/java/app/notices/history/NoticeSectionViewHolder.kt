/*
 * Section divider row in the notice history list; setTimeText shows the given time string, and
 * null leaves the text empty.
 */
package app.notices.history

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSectionBinding

class NoticeSectionViewHolder(itemSectionBinding: ItemSectionBinding) : RecyclerView.ViewHolder(itemSectionBinding.root) {

    private val binding: ItemSectionBinding = itemSectionBinding

    fun setTimeText(time: String?) {
        binding.sectionText.text = time
    }
}
