package co.valmera.app.data.model.chat

/** The conversation (group or broadcast) that the backend created. */
class CreateConversationResponse(val conversationDetail: ConversationDetail) {

    /** [participantCount]: how many users a broadcast went to. */
    class ConversationDetail(val conversationId: String, val participantCount: Int)
}
