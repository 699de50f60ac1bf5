package co.valmera.app.data.model.chatV2

/** A page of a conversation's participants. */
class ParticipantsResponseModel(val participantsResponse: ParticipantsResponse?) {

    /**
     * Both the wrapper and its list may be null, so check each.
     */
    class ParticipantsResponse(val participantList: List<ChatUser>?)
}
