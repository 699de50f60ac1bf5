package data

import api.ApiService
import app.prefs.SharedPrefsStore
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.chat.ChatContactsResponse
import co.valmera.app.data.model.chat.CreateConversationResponse
import co.valmera.app.data.model.chatV2.ChatUsersResponse
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import co.valmera.app.data.model.chatV2.filters.FiltersData
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import com.google.gson.JsonObject
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the session in [SharedPrefsStore] and calls the backend through [ApiService].
 */
@Singleton
class AppDataManager @Inject constructor(
    private val prefs: SharedPrefsStore,
    private val api: ApiService
) : DataManager {

    override fun getUserId(): Int = prefs.currentUserId

    override fun getAccessToken(): String = prefs.accessToken.orEmpty()

    override fun getUserType(): Int = prefs.currentUserType

    override fun getOrganizationId(): String? = prefs.loggedInOrgId.takeIf { it > 0 }?.toString()

    override fun getRequestSource(): String = "android"

    override fun addTag(userId: Int, body: JsonObject): Single<NewAddedTagModel> = api.addTag(userId, body)

    override fun getChatContacts(userId: Int): Single<ChatContactsResponse> = api.getChatContacts(getAccessToken(), userId)

    override fun getChatUsers(token: String, search: String?, filterText: String?, batchIds: String?, courseIds: String?,
                              appDownloads: String?, userTypes: String?, pageSize: Int, offset: Int, isSearch: Int, userId: Int?,
                              requestSource: String): Single<ChatUsersResponse> =
        api.getChatUsers(token, search, filterText, batchIds, courseIds, appDownloads, userTypes, pageSize, offset, isSearch, userId, requestSource)

    override fun getChatFilters(token: String, search: String?, filterText: String?, pageSize: Int?, offset: Int?, userId: Int?,
                                requestSource: String): Single<FiltersData> =
        api.getChatFilters(token, search, filterText, pageSize, offset, userId, requestSource)

    override fun createChatGroup(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel> =
        api.createChatGroup(token, body, userId, requestSource)

    override fun getParticipants(token: String, conversationId: String, query: String, pageSize: Int, offset: Int, userId: Int?,
                                 requestSource: String): Single<ParticipantsResponseModel> =
        api.getParticipants(token, conversationId, query, pageSize, offset, userId, requestSource)

    override fun removeParticipants(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel> =
        api.updateConversation(token, body, userId, requestSource)

    override fun updateReplyStatus(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel> =
        api.updateConversation(token, body, userId, requestSource)

    override fun updateConversation(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel> =
        api.updateConversation(token, body, userId, requestSource)

    override fun createConversation(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<CreateConversationResponse> =
        api.createConversation(token, body, userId, requestSource)

    override fun createConversation(token: String, body: JsonObject, organizationId: String?, userType: Int): Single<CreateConversationResponse> =
        api.createConversation(token, body, organizationId, userType)
}
