package chat.recipients

import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.filters.FiltersData
import mvp.MvpView

interface RecipientsView : MvpView {
    fun onGroupCreated()

    /**
     * When currentlyAvailable is true, the new users are appended to the ones already shown.
     */
    fun showUsers(currentlyAvailable: Boolean, users: ArrayList<ChatUser>, totalCount: Int,recipientAllowed: Int, isFiltered: Boolean)

    fun showFilteredUsers(reset: Boolean,filtersData: FiltersData)
}
