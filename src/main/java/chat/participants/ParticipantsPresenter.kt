/*
 * Presenter for a conversation's participants screen. It pages through the participant list,
 * removes a member, toggles a member's reply permission, renames the group and creates a new
 * group. Each action is an Rx request subscribed on the io scheduler and observed on the ui
 * scheduler, and its results go to the attached view. The paging state (offset, pageSize, hasMore,
 * loading) lives here and carries over between loadParticipants calls. Every failure handler packs
 * the call's arguments into a Bundle under a tag and passes it to handleError, and onRetry reads
 * the same keys back by tag to repeat the call.
 */
package chat.participants

import android.os.Bundle
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.chat.CreateConversationResponse
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.lynde.xzgat.R
import com.google.gson.Gson
import e9.ValidationUtils
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * The view type V is bound to ParticipantsView. Every success and error callback below returns
 * early when the view is no longer attached, so late responses are dropped rather than touching a
 * missing view.
 */
class ParticipantsPresenter<V: ParticipantsView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), ParticipantsContract<V>{

    /**
     * Set to true when a participant page request starts and back to false in the participant
     * error path; read through isLoading.
     */
    private var loading:Boolean = false

    /**
     * Offset of the next participant page. It starts at 0, grows by pageSize after each full page
     * and returns to 0 in resetOffset.
     */
    var offset:Int = 0
    /**
     * Page size sent with each participant request. It is also the threshold that decides whether
     * another page may exist.
     */
    var pageSize:Int = 20

    /**
     * Reported by canLoadMore. It turns false once a page comes back shorter than pageSize.
     */
    private var hasMore:Boolean = true

    /**
     * Fetches one page of participants for conversationId filtered by searchQuery, using the
     * current offset and pageSize. With clear=false the existing offset is reused, so repeated
     * calls walk forward page by page.
     */
    override fun loadParticipants(clear: Boolean, conversationId: String, searchQuery: String) {
        mvpView.showLoading()
        setLoading(true)
        // Resetting before the request is built makes this call send offset 0 and marks hasMore
        // true again.
        if (clear){
            resetOffset()
        }

        // The user id is sent only when ValidationUtils.isValid accepts it, otherwise null. The
        // same pattern repeats in every request below.
        compositeDisposable.add(dataManager
            .getParticipants(
                dataManager.getAccessToken(),
                conversationId,
                searchQuery,
                pageSize,
                offset,
                if (ValidationUtils.isValid(dataManager.getUserId())) dataManager.getUserId() else null,
                dataManager.getRequestSource()
            )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                   onParticipantsFetched(clear, it)
                },
                {
                    onParticipantsError(clear, conversationId, searchQuery, it)
                }
            )
        )
    }

    /**
     * Updates paging from the page size returned. With pageSize 20 and offset 0, a page of 20 sets
     * hasMore true and offset 20; a later page of 7 sets hasMore false and leaves offset at 20.
     * When the response or its list is null, neither value changes.
     */
    private fun onParticipantsFetched(clear: Boolean, response: ParticipantsResponseModel){
        if (!isViewAttached) {
            return
        }

        response.participantsResponse?.let {
            it.participantList?.let { participantList ->
                if (participantList.size < pageSize) {
                    setHasMore(false)
                } else {
                    setHasMore(true)
                    offset += pageSize
                }
            }
        }

        mvpView.hideLoading()
        // The view gets the raw response, the clear flag, and a copy of the list as an ArrayList.
        // When the response or its list is null, it gets a new empty list instead.
        mvpView.showParticipants(
            response,
            clear,
            (response.participantsResponse?.participantList?.toMutableList() ?: arrayListOf()) as ArrayList<ChatUser>
        )
    }

    /**
     * Stops the loading indicator and the loading flag, then passes the original arguments and the
     * list tag to handleError so the request can be replayed.
     */
    private fun onParticipantsError(clear: Boolean, conversationId: String, searchQuery: String, throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        setLoading(false)

        // The safe cast yields null for any throwable that is not a RetrofitException, so
        // handleError may receive null.
        handleError(
            throwable as? RetrofitException,
            Bundle().apply {
                putString(PARAM_CONVERSATION_ID, conversationId)
                putString(PARAM_QUERY, searchQuery)
                putBoolean(PARAM_TO_CLEAR, clear)
            },
            API_GET_PARTICIPANTS_LIST
        )
    }

    /**
     * Repeats a failed request from the Bundle saved by the matching error handler. An unknown tag
     * or a null bundle does nothing.
     */
    override fun onRetry(bundle: Bundle?, tag: String?) {
        when(tag){
            API_GET_PARTICIPANTS_LIST->{
                bundle?.let {
                    val clear = bundle.getBoolean(PARAM_TO_CLEAR, false)
                    // When a key is missing, the string getters fall back to "N/A" or "", and that
                    // value is sent as is.
                    val conversationId = bundle.getString(PARAM_CONVERSATION_ID, "N/A")
                    val query = bundle.getString(PARAM_QUERY, "")
                    loadParticipants(clear, conversationId, query)
                }
            }
            // getInt without a default returns 0 when the participant id is absent.
            API_REMOVE_PARTICIPANT->{
                bundle?.let {
                    removeParticipant(
                        bundle.getString(PARAM_CONVERSATION_ID, "N/A"),
                        bundle.getInt(PARAM_PARTICIPANT_ID)
                    )
                }
            }
            API_SWITCH_REPLY_STATUS->{
                bundle?.let {
                    switchReplyStatus(
                        bundle.getString(PARAM_CONVERSATION_ID, "N/A"),
                        bundle.getInt(PARAM_PARTICIPANT_ID),
                        bundle.getInt(PARAM_REPLY_STATUS, -1)
                    )
                }
            }
            API_UPDATE_GROUP_NAME->{
                bundle?.let {
                    renameGroup(
                        bundle.getString(PARAM_CONVERSATION_ID, "N/A"),
                        bundle.getString(PARAM_GROUP_NAME, "N/A")
                    )
                }

            }
            // Rebuilds the participant id list that onCreateGroupError stored with
            // putIntegerArrayList.
            API_CREATE_GROUP->{
                bundle?.let {
                    createGroup(
                        bundle.getInt(PARAM_CONVERSATION_TYPE),
                        bundle.getString(PARAM_CONVERSATION_NAME, ""),
                        bundle.getIntegerArrayList(PARAM_CONVERSATION_LIST) as ArrayList<Int>
                    )
                }
            }
        }
    }

    /**
     * Sends buildUpdateRequest with an empty name, canReply -1 and action REMOVE_MEMBER. For
     * participant 42 this gives {"_conversationId": id, "participantIdList": [42], "action": 0},
     * and canReply is omitted because the action wins.
     */
    override fun removeParticipant(conversationId: String, participantId: Int) {
        compositeDisposable.add(dataManager
            .removeParticipants(
                dataManager.getAccessToken(),
                buildUpdateRequest(
                    conversationId, participantId, "", -1, REMOVE_MEMBER
                ),
                if (ValidationUtils.isValid(dataManager.getUserId())) dataManager.getUserId() else null,
                dataManager.getRequestSource()
            )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    onParticipantRemoved(it)
                },
                {
                    onRemoveParticipantError(conversationId, participantId, it)
                }
            )
        )
    }

    /**
     * On success it shows a toast, tells the view the conversation changed so it can refresh, then
     * hides loading.
     */
    private fun onParticipantRemoved(response: BaseResponseModel) {
        if (!isViewAttached) {
            return
        }
        mvpView.showToast(ValmeraApplication.context.getString(R.string.participant_removed))
        mvpView.onConversationUpdated()
        mvpView.hideLoading()
    }

    /**
     * Saves the conversation and participant ids under the remove tag for onRetry.
     */
    private fun onRemoveParticipantError(conversationId: String, participantId: Int, throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        handleError(
            throwable as? RetrofitException,
            Bundle().apply {
                putString(PARAM_CONVERSATION_ID, conversationId)
                putInt(PARAM_PARTICIPANT_ID, participantId)
            },
            API_REMOVE_PARTICIPANT
        )
    }

    /**
     * Uses buildReplyStatusRequest with an empty name and action -1, so canReply is written
     * whenever it is not -1. For canReply 0 and participant 42 the body is {"_conversationId": id,
     * "participantId": 42, "canReply": 0}.
     */
    override fun switchReplyStatus(conversationId: String, participantId: Int, canReply: Int) {
        compositeDisposable.add(dataManager
            .updateReplyStatus(
                dataManager.getAccessToken(),
                buildReplyStatusRequest(
                    conversationId, participantId, "", canReply, -1
                ),
                if (ValidationUtils.isValid(dataManager.getUserId())) dataManager.getUserId() else null,
                dataManager.getRequestSource()
            )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    onReplyStatusSwitched(canReply, it)
                },
                {
                    onReplyStatusError(conversationId, participantId, canReply, it)
                }
            )
        )
    }

    private fun onReplyStatusSwitched(canReply:Int, response: BaseResponseModel) {
        if (!isViewAttached) {
            return
        }

        // Only 0 counts as "off" and shows a message by resource id. Any other value is treated as
        // "on" and shown as a toast.
        if (canReply == 0)
            mvpView.showMessage(R.string.replies_are_turned_off)
        else
            mvpView.showToast(ValmeraApplication.context.getString(R.string.replies_are_turned_on))
        mvpView.onConversationUpdated()
        mvpView.hideLoading()
    }

    /**
     * The reply status is saved too, so a retry repeats the same on or off request.
     */
    private fun onReplyStatusError(conversationId: String, participantId: Int, canReply:Int, throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        handleError(
            throwable as? RetrofitException,
            Bundle().apply {
                putString(PARAM_CONVERSATION_ID, conversationId)
                putInt(PARAM_PARTICIPANT_ID, participantId)
                putInt(PARAM_REPLY_STATUS, canReply)
            },
            API_SWITCH_REPLY_STATUS
        )
    }

    /**
     * Passes -1 for the member, reply status and action, so the body holds only "_conversationId"
     * and "conversationName".
     */
    override fun renameGroup(conversationId: String, newName: String) {
        compositeDisposable.add(dataManager
            .updateConversation(
                dataManager.getAccessToken(),
                buildUpdateRequest(
                    conversationId, -1, newName, -1, -1
                ),
                if (ValidationUtils.isValid(dataManager.getUserId())) dataManager.getUserId() else null,
                dataManager.getRequestSource()
            )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                   onGroupNameUpdated(newName, it)
                },
                {
                    onGroupNameUpdateError(conversationId, newName, it)
                }
            )
        )
    }

    /**
     * The view receives the new name locally instead of reloading the conversation.
     */
    private fun onGroupNameUpdated(newName: String, response: BaseResponseModel) {
        if (!isViewAttached) {
            return
        }
        mvpView.onGroupRenamed(newName)
        mvpView.hideLoading()
    }

    /**
     * Stores the attempted name so a retry sends the same rename.
     */
    private fun onGroupNameUpdateError(conversationId: String, groupName: String, throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        handleError(
            throwable as? RetrofitException,
            Bundle().apply {
                putString(PARAM_CONVERSATION_ID, conversationId)
                putString(PARAM_GROUP_NAME, groupName)
            },
            API_UPDATE_GROUP_NAME
        )
    }

    /**
     * True until a short page arrives; resetOffset sets it true again.
     */
    override fun canLoadMore(): Boolean {
       return hasMore
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Public so callers outside this class can also change the paging flag.
     */
    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * Starts paging from the first page again. loadParticipants calls it when clear is true.
     */
    fun resetOffset(){
        offset = 0
        setHasMore(true)
    }

    /**
     * Shows loading before the request. The success and error callbacks both hide it.
     */
    override fun createGroup(
        conversationType: Int,
        conversationName: String,
        participantList: ArrayList<Int>
    ) {
        mvpView.showLoading()
        compositeDisposable.add(dataManager
            .createConversation(dataManager.getAccessToken(), buildCreateGroupRequest(
                conversationType, conversationName, participantList
            ), if (ValidationUtils.isValid(dataManager.getUserId())) dataManager.getUserId() else null,
                dataManager.getRequestSource())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    onGroupCreated(it)
                },
                {
                    onCreateGroupError(conversationType, conversationName, participantList, it)
                }
            )
        )
    }

    /**
     * Builds the create body. Type 1, name "Team" and ids [3, 5] give {"conversationType": 1,
     * "conversationName": "Team", "participantList": [3, 5]}, plus "conversationSource" when
     * isStudyApp() returns true.
     */
    private fun buildCreateGroupRequest(
        chatType: Int, conversationName: String, participantList: ArrayList<Int>
    ): JsonObject {
        val jsonRequest = JsonObject()
        jsonRequest.addProperty("conversationType", chatType)

        jsonRequest.addProperty("conversationName", conversationName)

        if (isStudyApp()) {
            jsonRequest.addProperty("conversationSource", STUDY_APP_CONVERSATION)
        }
        // The Gson TypeToken serialises the Int list into a JSON number array.
        jsonRequest.add("participantList", Gson().toJsonTree(participantList, object : TypeToken<ArrayList<Int?>?>() {}.type).asJsonArray)
        return jsonRequest
    }

    /**
     * On success it hides loading and opens the new conversation by the id returned in
     * conversationDetail.
     */
    private fun onGroupCreated(response: CreateConversationResponse) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        mvpView.openConversation(response.conversationDetail.conversationId)
    }

    /**
     * The type, name and id list are saved so onRetry can rebuild the same create request.
     */
    private fun onCreateGroupError(conversationType: Int, conversationName: String, participantList: ArrayList<Int>, throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        handleError(
            throwable as? RetrofitException,
            Bundle().apply {
                putInt(PARAM_CONVERSATION_TYPE, conversationType)
                putString(PARAM_CONVERSATION_NAME, conversationName)
                putIntegerArrayList(PARAM_CONVERSATION_LIST, participantList)
            },
            API_CREATE_GROUP
        )
    }

    /**
     * Builds the body shared by member removal and renaming. A value of -1 or an empty name means
     * the field is left out, and the member id, when present, is wrapped in a one-element
     * "participantIdList" array.
     */
    private fun buildUpdateRequest(conversationId:String,
                                   removedMemberId:Int,
                                   conversationName:String,
                                   canReply:Int,
                                   action:Int) : JsonObject {
        return JsonObject().apply {
            addProperty("_conversationId", conversationId)
            if (removedMemberId != -1)
                add("participantIdList", Gson().toJsonTree(
                     arrayListOf(removedMemberId), object : TypeToken<ArrayList<Int?>?>() {}.type)
                        .asJsonArray
                )
            // A new name takes precedence over the action, the action over the reply status
            if (conversationName.isNotEmpty())
                addProperty("conversationName", conversationName)
            else {
                if (action != -1)
                    addProperty("action", action)
                else if (canReply != -1)
                    addProperty("canReply", canReply)
            }
        }
    }

    /**
     * Same field rules as buildUpdateRequest, except the member id is written as a single
     * "participantId" number rather than an array.
     */
    private fun buildReplyStatusRequest(conversationId:String,
                                        removedMemberId:Int,
                                        conversationName:String,
                                        canReply:Int,
                                        action:Int) : JsonObject {
        return JsonObject().apply {
            addProperty("_conversationId", conversationId)
            if (removedMemberId != -1)
                addProperty("participantId", removedMemberId)
            if (conversationName.isNotEmpty())
                addProperty("conversationName", conversationName)
            else {
                if (action != -1)
                    addProperty("action", action)
                else if (canReply != -1)
                    addProperty("canReply", canReply)
            }
        }
    }

    /**
     * The PARAM keys link each error handler's Bundle to onRetry, and the API tags pick the retry
     * branch. Changing a key on one side breaks the retry for that action.
     */
    companion object {
        const val PARAM_CONVERSATION_ID = "PARAM_CONVERSATION_ID"
        const val PARAM_PARTICIPANT_ID = "PARAM_PARTICIPANT_ID"
        const val PARAM_QUERY = "PARAM_QUERY"
        const val PARAM_TO_CLEAR = "PARAM_TO_CLEAR"
        const val PARAM_GROUP_NAME = "PARAM_GROUP_NAME"
        const val PARAM_REPLY_STATUS = "PARAM_REPLY_STATUS"
        const val PARAM_CONVERSATION_TYPE = "PARAM_CONVERSATION_TYPE"
        const val PARAM_CONVERSATION_NAME = "PARAM_CONVERSATION_NAME"
        const val PARAM_CONVERSATION_LIST = "PARAM_CONVERSATION_LIST"

        const val API_GET_PARTICIPANTS_LIST = "API_GET_PARTICIPANTS_LIST"
        const val API_REMOVE_PARTICIPANT = "API_REMOVE_PARTICIPANT"
        const val API_SWITCH_REPLY_STATUS = "API_SWITCH_REPLY_STATUS"
        const val API_UPDATE_GROUP_NAME = "API_UPDATE_GROUP_NAME"
        const val API_CREATE_GROUP = "API_CREATE_GROUP"

        /**
         * Sent as the "action" value when removing a member.
         */
        const val REMOVE_MEMBER = 0
        /**
         * Sent as "conversationSource" when creating a group if isStudyApp() is true.
         */
        const val STUDY_APP_CONVERSATION = 8
    }
}
