/*
 * Contract for a view that receives the loaded chat contact list, which may be null.
 */
package app.chat

import co.valmera.app.data.model.chat.ChatContact
import mvp.MvpView

interface ChatContactsView : MvpView {
    fun showContacts(contacts: ArrayList<ChatContact>?)
}
