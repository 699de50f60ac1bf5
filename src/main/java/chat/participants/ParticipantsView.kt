package chat.participants

import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import mvp.MvpView

interface ParticipantsView : MvpView {

    /** When [clear] is true, [participants] replace the ones shown; else they are the next page. */
    fun showParticipants(response: ParticipantsResponseModel, clear: Boolean, participants: ArrayList<ChatUser>)

    /**
     * Called after a change to the group succeeds.
     */
    fun onConversationUpdated()

    fun onGroupRenamed(newName: String)

    /**
     * conversationId names the conversation to open.
     */
    fun openConversation(conversationId: String)
}
