/*
 * Sends a chat broadcast to courses, batches, user types, app-download groups and hand-picked
 * users, and reports the result to a BroadcastView. sendBroadcast saves the recipient groups and
 * attachment type, builds the JSON body and calls the create-conversation API on the io scheduler,
 * handling the result on the UI scheduler. On success the server's participant count is stored for
 * getSelectedCount. On failure the user selection and message go into a Bundle for the base error
 * handler under a tag, and onRetry reads that Bundle back and resends with the saved groups.
 * Thumbnail URLs, extensions and file names are derived from attachment strings.
 */
package broadcast

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import co.valmera.app.data.model.chat.CreateConversationResponse
import co.valmera.app.data.model.chat.Message
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ImageUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import schedulers.SchedulerProvider
import e9.ValidationUtils

/**
 * Its dependencies go to BasePresenter, whose dataManager, schedulerProvider, compositeDisposable,
 * mvpView and handleError the methods below use.
 */
class BroadcastPresenterImpl<V : BroadcastView> @Inject constructor(dataManager: DataManager,
                                                                    schedulerProvider: SchedulerProvider,
                                                                    compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BroadcastPresenter<V> {

    /**
     * Recipient count of the last successful send, taken from the server response; it stays 0
     * until a send succeeds.
     */
    private var selectedCount = 0

    // The recipient groups (courses, batches, user types, app downloads) and attachment type of the
    // last send, which a retry sends again with the selection and message its error saved.
    private var sentGroups = List(4) { ArrayList<Int>() }
    private var sentAttachmentType = ""

    override fun sendBroadcast(courseIds: ArrayList<Int>, batchIds: ArrayList<Int>, userIds: ArrayList<Int>,
                               appDownloadsIds: ArrayList<Int>, selectedList: ArrayList<ChatUser>,
                               unselectedList: ArrayList<ChatUser>, allSelected: Boolean, message: Message, attachmentType: String) {
        // Saved before the request goes out so a retry after a failure sends to the same groups;
        // listOf keeps references to the caller's lists rather than copies.
        sentGroups = listOf(courseIds, batchIds, userIds, appDownloadsIds)
        sentAttachmentType = attachmentType
        // The org id is sent only when ValidationUtils accepts it, otherwise null, and the
        // subscription is kept in compositeDisposable with the presenter's other calls.
        compositeDisposable.add(dataManager.createConversation(dataManager.getAccessToken(),
                getBroadcastRequest(courseIds, batchIds, userIds, appDownloadsIds, selectedList, unselectedList, allSelected, message, attachmentType), if (ValidationUtils.isValid(dataManager.getOrgId())) dataManager.getOrgId() else null, dataManager.getUserType())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onSendSuccess(this@BroadcastPresenterImpl, it) }, { onSendError(this@BroadcastPresenterImpl, selectedList, unselectedList, allSelected, message, it) }))
    }

    override fun getSelectedCount(): Int {
        return selectedCount
    }

    override fun getRemarks(): String? {
        return null
    }

    private fun onSendSuccess(bPresenter: BroadcastPresenterImpl<V>, response: CreateConversationResponse) {
        // The response can arrive after the screen has detached; then mvpView is not touched and
        // selectedCount keeps its old value.
        if (!bPresenter.isViewAttached)
            return

        bPresenter.mvpView.hideLoader()
        // A select-all broadcast whose response reports 250 participants makes getSelectedCount
        // return 250, however many users were ticked locally.
        bPresenter.selectedCount = response.conversationDetail.participantCount
        bPresenter.mvpView.onBroadcastSent()
    }

    private fun onSendError(bPresenter: BroadcastPresenterImpl<V>, selectedList: ArrayList<ChatUser>,
                            unselectedList: ArrayList<ChatUser>, allSelected: Boolean, message: Message, it: Throwable) {
        if (!bPresenter.isViewAttached)
            return

        bPresenter.mvpView.hideLoader()

        // Only the selection, the select-all flag and the message travel in the Bundle; the groups
        // and attachment type come from the saved fields on retry.
        val bundle = Bundle()
        bundle.putParcelableArrayList("param_selected", selectedList)
        bundle.putParcelableArrayList("param_unselected", unselectedList)
        bundle.putBoolean("param_all_selected", allSelected)
        bundle.putParcelable("param_message", message)

        // An error that is not a RetrofitException reaches handleError as null; the tag is the one
        // onRetry matches to resend.
        bPresenter.handleError(it as? RetrofitException, bundle,"Send_Broadcast_API");
    }

    /**
     * A failed send goes again with the selection and message that its error saved.
     */
    override fun onRetry(bundle: Bundle?, tag: String?) {
        // A null bundle or any other tag does nothing, and the !! reads rely on onSendError having
        // written all four keys.
        when (tag) {
            "Send_Broadcast_API" -> bundle?.let {
                mvpView.showLoading()
                // sendBroadcast stores the same saved groups again, so repeated retries keep the
                // same recipients.
                sendBroadcast(sentGroups[0], sentGroups[1], sentGroups[2], sentGroups[3],
                    it.getParcelableArrayList<ChatUser>("param_selected")!!, it.getParcelableArrayList<ChatUser>("param_unselected")!!,
                    it.getBoolean("param_all_selected"), it.getParcelable<Message>("param_message")!!, sentAttachmentType)
            }
        }
    }

    override fun getAttachmentThumbnail(fileUrl: String): String {
        // Inserts a blur transformation right after the "upload/" segment of the URL
        val finalUrl = ImageUtils.insertString(fileUrl, "w_300,h_300,e_blur:500/", fileUrl.indexOf("upload/") + 7)
        return finalUrl
    }

    override fun getFileExtension(attachment: String): String {
        // The dot is kept: "notes.final.pdf" gives ".pdf". The name must contain a dot, since
        // lastIndexOf otherwise returns -1 and substring(-1) throws.
        return attachment.substring(attachment.lastIndexOf("."))
    }

    override fun getFileName(attachment: String): String {
        // Takes the text after the last slash: "docs/2/notes.pdf" gives "notes.pdf". With no
        // slash, -1 + 1 is 0 and the whole string comes back.
        return attachment.substring(attachment.lastIndexOf("/") + 1)
    }

    private fun getBroadcastRequest(courseIds: ArrayList<Int>, batchIds: ArrayList<Int>, userIds: ArrayList<Int>,
                                    appDownloadsIds: ArrayList<Int>, selectedList: ArrayList<ChatUser>,
                                    unselectedList: ArrayList<ChatUser>, allSelected: Boolean, mMessage: Message, attachmentType: String): JsonObject {

        val jsonParams = JsonObject()

        // Selected and unselected users go as their user ids, and the group lists are copied into
        // JSON arrays as they are, so empty lists become empty arrays.
        val participantList = JsonArray()
        for (chatUser in selectedList) {
            participantList.add(chatUser.getUserId())
        }

        val unselectedIds = JsonArray()
        for (chatUser in unselectedList) {
            unselectedIds.add(chatUser.getUserId())
        }

        val batchIdsArray = JsonArray()
        for (id in batchIds) {
            batchIdsArray.add(id)
        }

        val courseIdsArray = JsonArray()
        for (id in courseIds) {
            courseIdsArray.add(id)
        }

        val userTypesArray = JsonArray()
        for (id in userIds) {
            userTypesArray.add(id)
        }

        val appDownloadsArray = JsonArray()
        for (id in appDownloadsIds) {
            appDownloadsArray.add(id)
        }

        val messageDetails = JsonObject()
        messageDetails.addProperty("type", mMessage.messageType)
        // attachmentType is sent only with a non-empty attachment URL, and empty text is left out.
        // A plain text message yields {type, message}; a file with no caption yields {type,
        // attachmentUrl, attachmentType}.
        if (!TextUtils.isEmpty(mMessage.attachmentUrl)) {
            messageDetails.addProperty("attachmentUrl", mMessage.attachmentUrl)

            if (!TextUtils.isEmpty(attachmentType)) {
                messageDetails.addProperty("attachmentType", attachmentType)
            }
        }
        if (!TextUtils.isEmpty(mMessage.message))
            messageDetails.addProperty("message", mMessage.message)

        jsonParams.addProperty("conversationType", AppConstants.ConversationType.BROADCAST.value)
        jsonParams.add("participantList", participantList)
        jsonParams.add("unSelectedIds", unselectedIds)
        jsonParams.add("batchIds", batchIdsArray)
        jsonParams.add("courseIds", courseIdsArray)
        jsonParams.add("userTypes", userTypesArray)
        jsonParams.add("appDownloads", appDownloadsArray)
        // The server gets the select-all flag as 1 or 0 rather than a JSON boolean.
        jsonParams.addProperty("isAllSelected", if (allSelected) 1 else 0)
        jsonParams.add("messageDetails", messageDetails)

        Log.d("CHECK ON", "getBroadcastJson: $jsonParams")

        return jsonParams
    }

}
