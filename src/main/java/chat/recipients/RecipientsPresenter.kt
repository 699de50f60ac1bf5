/*
 * Declares the recipient presenter: paged, filtered user fetching; paging and loading state; group
 * creation from selected users; and a paged lookup of filter options.
 */
package chat.recipients

import co.valmera.app.data.model.chatV2.ChatUser
import mvp.MvpPresenter

interface RecipientsPresenter<V : RecipientsView> : MvpPresenter<V> {
    /**
     * Empty sets by default; the implementation sends null for any empty set.
     */
    fun fetchUsers(searchString: String?, reset: Boolean, filterText: String? = null, batchId: HashSet<Int> = HashSet(), courseId: HashSet<Int> = HashSet(), appDownloadsId:HashSet<Int> = HashSet(), userType: HashSet<Int> = HashSet(),isFiltered:Boolean=false)

    fun hasMore(): Boolean

    fun isLoading(): Boolean

    fun setLoading(isLoading: Boolean)

    fun setHasMore(hasMore: Boolean)

    fun createGroup(conversationId: String?, selectedUsers: HashMap<Int, ChatUser>?, action: Int)

    fun searchUsers(reset: Boolean, searchString: String?, filterText: String?)
}
