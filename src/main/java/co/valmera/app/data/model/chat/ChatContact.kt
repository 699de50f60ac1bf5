package co.valmera.app.data.model.chat

/** Someone the user chats with. */
class ChatContact(val id: Int, val name: String?)
