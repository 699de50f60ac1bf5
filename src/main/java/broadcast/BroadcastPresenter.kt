package broadcast

import co.valmera.app.data.model.chat.Message
import co.valmera.app.data.model.chatV2.ChatUser
import mvp.MvpPresenter2
import mvp.MvpView

/**
 * Presenter contract for sending one message as a broadcast to the chosen courses, batches, user
 * types and app-download groups.
 */
interface BroadcastPresenter<V : MvpView> : MvpPresenter2<V> {

    fun sendBroadcast(courseIds: ArrayList<Int>, batchIds: ArrayList<Int>, userIds: ArrayList<Int>, appDownloadsIds: ArrayList<Int>,
                      selectedList: ArrayList<ChatUser>, unselectedList: ArrayList<ChatUser>, allSelected: Boolean, message: Message, attachmentType: String)

    /**
     * Returns how many users the last broadcast went to, as its send reports (select-all included).
     */
    fun getSelectedCount(): Int

}
