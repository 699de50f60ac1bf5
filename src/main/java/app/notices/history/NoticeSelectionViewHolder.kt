/*
 * Row with accept and reject buttons, created by the adapter for notices whose status is 0. Each
 * of its three click handlers turns the current adapter position into a data index, subtracting
 * one when a header row sits at position 0. The content handler reports that index to
 * ListItemClickListener, and the two buttons report it to AcceptRejectListener.
 */
package app.notices.history

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNoticeHistorySelectionBinding
import co.valmera.app.utils.AppConstants
import listeners.ListItemClickListener

class NoticeSelectionViewHolder(itemNoticeHistorySelectionBinding: ItemNoticeHistorySelectionBinding, hasHeader: Boolean, listItemClickListener: ListItemClickListener, acceptRejectListener: NoticeHistoryAdapter.AcceptRejectListener) : RecyclerView.ViewHolder(itemNoticeHistorySelectionBinding.root) {

    init {

        itemNoticeHistorySelectionBinding.noticeContent.setOnClickListener {
            // NO_POSITION means the holder is not tied to a row, for example while it is being
            // removed, so the click is dropped and no index is sent.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                if (hasHeader) listItemClickListener.onItemClick(adapterPosition.minus(1))
                else listItemClickListener.onItemClick(adapterPosition)
            }
        }

        itemNoticeHistorySelectionBinding.rejectButton.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Rejecting reports AttendanceStatus.NO; with a header, adapter position 4 becomes
                // data index 3.
                if (hasHeader) acceptRejectListener.onAcceptRejectResult(AppConstants.AttendanceStatus.NO.value, adapterPosition.minus(1))
                else acceptRejectListener.onAcceptRejectResult(AppConstants.AttendanceStatus.NO.value, adapterPosition)
            }
        }

        itemNoticeHistorySelectionBinding.acceptButton.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Accepting reports AttendanceStatus.YES, with the same header adjustment as
                // reject.
                if (hasHeader) acceptRejectListener.onAcceptRejectResult(AppConstants.AttendanceStatus.YES.value, adapterPosition.minus(1))
                else acceptRejectListener.onAcceptRejectResult(AppConstants.AttendanceStatus.YES.value, adapterPosition)
            }
        }
    }
}
