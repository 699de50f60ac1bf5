package app.notices.history

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNoticeHistoryItemBinding
import co.valmera.app.data.model.notices.history.NoticeHistoryItem
import listeners.ListItemClickListener

/**
 * A sent or rejected notice: its message and who sent it when; a tap reports its list index.
 */
class NoticeItemViewHolder(private val binding: ItemNoticeHistoryItemBinding, hasHeader: Boolean,
                           listItemClickListener: ListItemClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // A tap that arrives while the row has no position is ignored.
            if (adapterPosition != RecyclerView.NO_POSITION)
                // With a header row at position 0, position 3 reports index 2, which matches the
                // list without the header.
                listItemClickListener.onItemClick(if (hasHeader) adapterPosition - 1 else adapterPosition)
        }
    }

    fun bind(notice: NoticeHistoryItem, subtitle: String) {
        binding.noticeText.text = notice.message
        binding.subtitleText.text = subtitle
    }
}
