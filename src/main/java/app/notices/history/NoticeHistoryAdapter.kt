/*
 * Feeds a RecyclerView from a list of NoticeHistoryItem, which can be preceded by one header row
 * holding a create-notice button. getItemViewType picks a row kind for each position,
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder fills item and
 * section rows. When hasHeader is true, every method shifts positions down by one, so adapter
 * position p maps to noticeHistories[p - 1]. updateNoticeHistories clears and refills the list
 * passed to the constructor, so a caller holding that list sees the same contents.
 */
package app.notices.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNoticeHistoryHeaderBinding
import app.binding.ItemNoticeHistoryItemBinding
import app.binding.ItemNoticeHistorySelectionBinding
import app.binding.ItemNoticeStatusBinding
import app.binding.ItemSectionBinding
import app.utils.DateUtils
import co.valmera.app.data.model.notices.history.NoticeHistoryItem
import co.lynde.xzgat.R
import listeners.ListItemClickListener

class NoticeHistoryAdapter(val context: Context, val viewModel: NoticeHistoryViewModel,
                           private val noticeHistories: ArrayList<NoticeHistoryItem>, val hasHeader:Boolean,
                           var itemClickListener: ListItemClickListener, var createNoticeListener: CreateNoticeListener, var acceptRejectListener: AcceptRejectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * These distinct ids are returned by getItemViewType and switched on in
         * onCreateViewHolder; the values are only compared and are never used as indexes.
         */
        private const val ITEM_VIEW_TYPE_ITEM = 111
        private const val ITEM_VIEW_TYPE_SECTION = 121
        private const val ITEM_VIEW_TYPE_HEADER = 131
        private const val ITEM_VIEW_TYPE_SELECT = 141
        private const val ITEM_VIEW_TYPE_STATUS = 151
    }

    /**
     * Joins the by_tutorName_at string and the converted time directly, with no separator added
     * here. The time is parsed with the literal-Z ISO pattern and reformatted with
     * DateUtils.timeFormatPattern.
     */
    fun buildSubtitle(time: String?, tutorName: String): String {
        val tutor = context.getString(R.string.by_tutorName_at, tutorName)
        val timeStr = DateUtils.convertGmtToLocal(time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtils.timeFormatPattern)
        return tutor + timeStr
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 is the header and needs no binding; later positions are shifted by one, so
        // position 3 binds noticeHistories[2].
        if (hasHeader) {
            if (position != 0) {
                bindItem(viewHolder, position.minus(1))
            }
        }
        else bindItem(viewHolder, position)
    }

    private fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val notice = noticeHistories[position]
        // Only item and section holders receive data here, and both read from the data index
        // chosen by the caller.
        when (holder) {
            is NoticeItemViewHolder -> {
                val subtitle = buildSubtitle(notice.time, notice.tutorName)
                holder.bind(notice, subtitle)
            }
            is NoticeSectionViewHolder -> {
                // A section row shows only the time of its placeholder entry, formatted by the
                // view model.
                val time = viewModel.formatTime(notice.time)
                holder.setTimeText(time)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The order of the checks matters: isOnlyHeader wins over status, then status 0 gives a
        // selection row and status 2 gives a status row. For example, with a header, position 1
        // reads noticeHistories[0]; if its status is 2 and isOnlyHeader is false, the row is
        // ITEM_VIEW_TYPE_STATUS.
        if (hasHeader) {
            when (position) {
                0 -> return ITEM_VIEW_TYPE_HEADER
                else -> {
                    val data = noticeHistories[position.minus(1)]
                    return when {
                        data.isOnlyHeader -> ITEM_VIEW_TYPE_SECTION
                        data.status == 0 -> ITEM_VIEW_TYPE_SELECT
                        data.status== 2 -> ITEM_VIEW_TYPE_STATUS
                        else -> ITEM_VIEW_TYPE_ITEM
                    }
                }
            }
        }
        else {
            // Without a header, status is ignored, so selection and status rows never appear; each
            // entry is either a section or a plain item.
            val data = noticeHistories[position]
            return when {
                data.isOnlyHeader -> ITEM_VIEW_TYPE_SECTION
                else -> ITEM_VIEW_TYPE_ITEM
            }
        }
    }

    /*
    * @param ViewType
    * 111-->ITEM_VIEW_TYPE_ITEM
    * 121-->ITEM_VIEW_TYPE_SECTION
    * 131-->ITEM_VIEW_TYPE_HEADER
    * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_SECTION -> {
                val binding = ItemSectionBinding.inflate(LayoutInflater.from(context), parent, false)
                NoticeSectionViewHolder(binding)
            }
            ITEM_VIEW_TYPE_SELECT -> {
                val binding = ItemNoticeHistorySelectionBinding.inflate(LayoutInflater.from(context), parent, false)
                NoticeSelectionViewHolder(binding, hasHeader, itemClickListener, acceptRejectListener)
            }
            ITEM_VIEW_TYPE_STATUS -> {
                val binding = ItemNoticeStatusBinding.inflate(LayoutInflater.from(context), parent, false)
                NoticeStatusViewHolder(binding)
            }
            ITEM_VIEW_TYPE_ITEM -> {
                val binding = ItemNoticeHistoryItemBinding.inflate(LayoutInflater.from(context), parent, false)
                NoticeItemViewHolder(binding, hasHeader, itemClickListener)
            }
            else -> {
                // This branch is reached for ITEM_VIEW_TYPE_HEADER and for any unrecognised type.
                // If the view model returns no organization details, buildType is null.
                val binding = ItemNoticeHistoryHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                val details = viewModel.getOrganizationDetails()
                NoticeHeaderViewHolder(binding, createNoticeListener, details?.buildType)
            }
        }
    }

    /*
    * @return the size of decorated data list
    * */
    override fun getItemCount(): Int {
        // The header takes one extra row, so an empty list with a header still shows one row.
        return if (hasHeader) noticeHistories.size.plus(1) else noticeHistories.size
    }

    fun updateNoticeHistories(noticeHistories: ArrayList<NoticeHistoryItem>) {
        // Clear-then-add keeps the same list instance the adapter was built with;
        // notifyDataSetChanged then makes every row be re-typed and rebound.
        this.noticeHistories.clear()
        this.noticeHistories.addAll(noticeHistories)
        notifyDataSetChanged()
    }

    interface CreateNoticeListener {
        fun onCreateNoticeClicked()
    }

    interface AcceptRejectListener {
        /**
         * position is a data index into noticeHistories, already adjusted for the header by the
         * calling holder; type is an attendance status value.
         */
        fun onAcceptRejectResult(type: Int, position: Int)
    }
}
