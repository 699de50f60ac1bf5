/*
 * Adapts a nullable list of marketing filter tags for a RecyclerView, building rows with
 * MarketingFilterTagViewHolder and the given selected colour. The holder reports clicks back as a
 * tag and a position, which are forwarded to the optional listener.
 */
package filtertags

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMarketingFilterTagBinding
import co.valmera.app.data.model.grow.common.MarketingFilterTag
import filtertagviews.MarketingFilterTagViewHolder

class MarketingFilterTagAdapter(private val tags: ArrayList<MarketingFilterTag>?,
                                private val selectedColor: Int,
                                private val listener: OnTagClickListener?) : RecyclerView.Adapter<MarketingFilterTagViewHolder>() {

    override fun getItemCount(): Int {
        return if (tags == null) 0 else tags.size
    }

    override fun onBindViewHolder(holder: MarketingFilterTagViewHolder, position: Int) {
        // Passes the whole list to bind rather than the item at this position; a null list binds
        // nothing.
        tags?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketingFilterTagViewHolder {
        val itemBinding = ItemMarketingFilterTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MarketingFilterTagViewHolder(itemBinding, selectedColor) { newFilterTag, position ->
            listener?.onTagClick(newFilterTag, position) }
    }

    interface OnTagClickListener {
        fun onTagClick(filterTag: MarketingFilterTag, position: Int)
    }
}
