package chat.participants

import mvp.MvpPresenter

/**
 * Presenter contract of a conversation's participants: the list, paged and searched, and the
 * changes an admin makes to the group.
 */
interface ParticipantsContract<V : ParticipantsView> : MvpPresenter<V> {

    /**
     * With clear set to true, loading starts again from the first page. searchQuery narrows the
     * list.
     */
    fun loadParticipants(clear: Boolean, conversationId: String, searchQuery: String)

    /**
     * participantId is the participant's user id within the conversation.
     */
    fun removeParticipant(conversationId: String, participantId: Int)

    /** [canReply] 1 lets the participant reply, 0 does not. */
    fun switchReplyStatus(conversationId: String, participantId: Int, canReply: Int)

    fun renameGroup(conversationId: String, newName: String)

    /**
     * False once the last page has arrived.
     */
    fun canLoadMore(): Boolean

    fun isLoading(): Boolean

    fun setLoading(loading: Boolean)

    fun createGroup(conversationType: Int, conversationName: String, participantList: ArrayList<Int>)
}
