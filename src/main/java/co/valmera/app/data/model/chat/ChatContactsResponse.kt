package co.valmera.app.data.model.chat

/** The user's chat contacts. */
class ChatContactsResponse(val contacts: ArrayList<ChatContact>?)
