/*
 * Header row of the notice history list: it wires the create-notice button to the adapter's
 * CreateNoticeListener. Only when buildType is exactly 6 is the button text replaced with the
 * create_notice string; a null or any other buildType keeps the layout's own text.
 */
package app.notices.history

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNoticeHistoryHeaderBinding
import co.lynde.xzgat.R

class NoticeHeaderViewHolder(itemNoticeHistoryHeaderBinding: ItemNoticeHistoryHeaderBinding, createNoticeListener: NoticeHistoryAdapter.CreateNoticeListener,
                             buildType: Int?)
    : RecyclerView.ViewHolder(itemNoticeHistoryHeaderBinding.root) {

    init {
       if (buildType == 6) {
           itemNoticeHistoryHeaderBinding.createNoticeButton.text = itemNoticeHistoryHeaderBinding.createNoticeButton.context.getString(R.string.create_notice)
       }

        itemNoticeHistoryHeaderBinding.createNoticeButton.setOnClickListener {
            createNoticeListener.onCreateNoticeClicked()
        }
    }
}
