/*
 * Loads chat users and filter options one page at a time, and creates chat groups from selected
 * user ids. fetchUsers and searchUsers share offset and hasMore, and passing reset sets them back
 * to 0 and true first. Every request subscribes on the io scheduler, observes on the ui scheduler
 * and is added to compositeDisposable. fetchUsers and searchUsers skip their results and errors
 * once the view is detached, and errors go to handleError with a tag naming the call.
 */
package chat.recipients

import android.os.Bundle
import android.text.TextUtils
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.lynde.xzgat.R
import com.google.gson.Gson
import data.DataManager
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonObject
import schedulers.SchedulerProvider
import e9.ValidationUtils

class RecipientsPresenterImpl<V : RecipientsView> @Inject constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), RecipientsPresenter<V> {

    /**
     * Position of the next page; fetchUsers and searchUsers both advance it.
     */
    var offset = 0
    /**
     * fetchUsers sets this true; each success or error handler that runs sets it false again.
     */
    private var loading = false
    /**
     * Both the number of rows asked for and the threshold that marks a short, final page.
     */
    var pageSize = 20
    private var hasMore = true
    var includeFaculty = false

    override fun fetchUsers(searchString: String?, reset: Boolean, filterText: String?, batchId: HashSet<Int>, courseId: HashSet<Int>, appDownloadsId: HashSet<Int>, userType: HashSet<Int>, isFiltered:Boolean) {
        mvpView.showLoading()
        setLoading(true)
        if (reset) resetOffset()
        if (includeFaculty) {
            // Adds to the caller's set itself, so a set passed in still holds 3 afterwards.
            userType.add(3)
        }
        // HashSet.toString gives "[1, 2]", and removing spaces makes "[1,2]". The order follows
        // the set's iteration, and an empty set is sent as null.
        val batchIds = if (batchId.size == 0) null else batchId.toString().replace(" ", "")
        val courseIds = if (courseId.size == 0) null else courseId.toString().replace(" ", "")
        val type = if (userType.size == 0) null else userType.toString().replace(" ", "")
        val appDownloadsIds = if (appDownloadsId.size == 0) null else appDownloadsId.toString().replace(" ", "")
        // The flag after offset is 0 only when searchString is null, and 1 for any other value,
        // including an empty string. The user id is sent only if ValidationUtils accepts it.
        compositeDisposable.add(
                dataManager.getChatUsers(dataManager.getAccessToken(), searchString, if (TextUtils.isEmpty(filterText)) null else filterText, batchIds, courseIds, appDownloadsIds, type, pageSize, offset, if (searchString == null) 0 else 1, if (ValidationUtils.isValid(dataManager.getUserId())) dataManager.getUserId() else null, dataManager.getRequestSource())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            // A short page ends paging and leaves offset alone. A full page adopts
                            // the server's offset when searching, and otherwise adds 20. Example:
                            // at offset 0, 20 rows move offset to 20; 7 rows set hasMore false.
                            if (it.data.users.size < pageSize) {
                                hasMore = false
                            } else {
                                hasMore = true
                                if (searchString != null) {
                                    offset = it.data.offset
                                } else {
                                    offset += pageSize
                                }
                            }
                            // A reset request replaces the shown list; any other request appends
                            // to it.
                            mvpView.showUsers(!reset, it.data.users, it.data.totalCount, it.data.recipientAllowed,isFiltered)
                            mvpView.hideLoading()
                            setLoading(false)
                        }, {
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideLoading()
                            setLoading(false)
                            // A throwable that is not a RetrofitException is passed as null.
                            handleError(it as? RetrofitException, null, "API_GET_USERS")
                        }))
    }

    override fun hasMore() = hasMore

    override fun isLoading() = loading

    override fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    override fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    private fun resetOffset() {
        offset = 0
        hasMore = true
    }

    /**
     * Only the map's keys, the user ids, are sent; a null or empty map shows a toast and makes no
     * request.
     */
    override fun createGroup(conversationId: String?, selectedUsers: HashMap<Int, ChatUser>?, action: Int) {
        val selectedList = ArrayList<Int>()
        selectedUsers?.entries?.forEach { selectedList.add(it.key) }
        if (selectedList.isNotEmpty()) {
            mvpView.showLoading()
            compositeDisposable.add(
                    dataManager.createChatGroup(dataManager.getAccessToken(), buildCreateGroupRequest(conversationId, selectedList, action), if (ValidationUtils.isValid(dataManager.getUserId())) dataManager.getUserId() else null, dataManager.getRequestSource())
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe({
                                mvpView.hideLoading()
                                mvpView.onGroupCreated()
                            }, {
                                if (!isViewAttached) {
                                    return@subscribe
                                }
                                mvpView.hideLoading()
                                val rException = it as? RetrofitException
                                // Puts the request's inputs with the error so handleError receives
                                // the conversation id, action and participant ids.
                                val extras = Bundle()
                                extras.putString("PARAM_CONVERSATION_ID", conversationId)
                                extras.putInt("PARAM_ACTION", action)
                                extras.putIntegerArrayList("PARAM_CONVERSATION_LIST", selectedList)
                                handleError(rException, extras, "API_CREATE_GROUP")
                            }))
        } else {
            mvpView.showToast(ValmeraApplication.context.getString(R.string.select_atleast_one_participant))
        }
    }

    /**
     * Produces {"_conversationId": ..., "action": ..., "participantIdList": [ids]}.
     */
    private fun buildCreateGroupRequest(conversationId: String?, conversationIdList: java.util.ArrayList<Int>, action: Int): JsonObject {
        val body = JsonObject()
        body.addProperty("_conversationId", conversationId)
        body.addProperty("action", action)
        // The type token makes toJsonTree yield a JSON array of the ids.
        body.add("participantIdList", Gson().toJsonTree(conversationIdList, ParticipantListType().type).asJsonArray)
        return body
    }


    override fun searchUsers(reset: Boolean, searchString: String?, filterText: String?) {
        mvpView.showLoading()
        if (reset) resetOffset()

        // An empty search string sends no page size or offset. These locals shadow the fields,
        // which is why the handler uses this.pageSize and this.offset.
        val pageSize = if (TextUtils.isEmpty(searchString)) null else pageSize
        val offset = if (TextUtils.isEmpty(searchString)) null else offset
        compositeDisposable.add(dataManager.getChatFilters(dataManager.getAccessToken(), searchString, filterText, pageSize, offset, if (ValidationUtils.isValid(dataManager.getUserId())) dataManager.getUserId() else null, dataManager.getRequestSource())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    // "1" checks the batch list and "2" the course list against pageSize. Any
                    // other string, or a full page, keeps paging on and adds 20 to offset, even
                    // for an unpaged request.
                    if (searchString.equals("1") && it.data.batchData.batchesList.size < this.pageSize) {
                        hasMore = false
                    } else if (searchString.equals("2") && it.data.courseData.coursesList.size < this.pageSize) {
                        hasMore = false
                    } else {
                        hasMore = true
                        this.offset += this.pageSize
                    }
                    // Unlike fetchUsers, reset is passed through unflipped.
                    mvpView.showFilteredUsers(reset,it)
                    mvpView.hideLoading()
                    setLoading(false)
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    mvpView.hideLoading()
                    setLoading(false)
                    handleError(it as? RetrofitException, null, "API_GET_FILTERS")
                }));
    }
}
