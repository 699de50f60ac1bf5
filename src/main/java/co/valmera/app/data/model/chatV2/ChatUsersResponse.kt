package co.valmera.app.data.model.chatV2

/** A page of the users a chat can reach, with the count of all that match and the recipients allowed. */
class ChatUsersResponse(val data: Data) {

    /** [offset] is where the next page starts. */
    class Data(val users: ArrayList<ChatUser>, val offset: Int, val totalCount: Int, val recipientAllowed: Int)
}
