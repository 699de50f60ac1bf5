package app.notices.history

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNoticeStatusBinding

/**
 * A rejected notice; its layout says so.
 */
class NoticeStatusViewHolder(binding: ItemNoticeStatusBinding) : RecyclerView.ViewHolder(binding.root)
