/*
 * Compares OptionData for ListAdapter: items match when the objects are equal, and contents match
 * when their index values are equal.
 */
package liveclass

import androidx.recyclerview.widget.DiffUtil
import co.valmera.app.data.model.antmedia.OptionData

class OptionDataDiffCallback : DiffUtil.ItemCallback<OptionData>() {
    override fun areItemsTheSame(oldItem: OptionData, newItem: OptionData): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: OptionData, newItem: OptionData): Boolean {
        return oldItem.index == newItem.index
    }
}
