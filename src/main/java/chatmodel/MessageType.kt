package chatmodel

/**
 * Whose a chat message is, seen from this user's side.
 */
enum class MessageType {
    /**
     * Messages.type stores this ordinal, so reordering the entries changes the meaning of stored
     * values.
     */
    INCOMING_MESSAGE,
    OUTGOING_MESSAGE
}
