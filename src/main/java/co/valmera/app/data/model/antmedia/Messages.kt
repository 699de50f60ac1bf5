package co.valmera.app.data.model.antmedia

/**
 * A chat message of a live class; type is a MessageType ordinal (seen from this user's side).
 */
data class Messages(
    val senderId: String,
    val text: String,
    val senderName: String,
    val type: Int,
    val time: String,
    val isPrivate: Boolean,
)
