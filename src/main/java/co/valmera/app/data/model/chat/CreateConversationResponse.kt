package co.valmera.app.data.model.chat

/** The conversation (group or broadcast) that the backend created. */
class CreateConversationResponse(val conversationDetail: ConversationDetail) {

    class ConversationDetail(val conversationId: String)
}
