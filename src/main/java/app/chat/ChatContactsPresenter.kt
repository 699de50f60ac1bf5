package app.chat

import mvp.MvpPresenter

/**
 * Presenter of the chat contact list.
 */
interface ChatContactsPresenter<V : ChatContactsView> : MvpPresenter<V> {

    /**
     * Returns nothing, so results must reach the caller some other way.
     */
    fun loadContacts()
}
