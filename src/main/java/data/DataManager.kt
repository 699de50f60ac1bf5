package data

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.chat.ChatContactsResponse
import co.valmera.app.data.model.chat.CreateConversationResponse
import co.valmera.app.data.model.chatV2.ChatUsersResponse
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import co.valmera.app.data.model.chatV2.filters.FiltersData
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import com.google.gson.JsonObject
import io.reactivex.Single

/**
 * The one way to the session and the backend.
 */
interface DataManager {

    fun getUserId(): Int

    fun getAccessToken(): String

    fun getUserType(): Int

    /** The organization the user acts for, as the backend numbers it; null when none is known. */
    fun getOrganizationId(): String?

    /** Tells the backend which app a request comes from. */
    fun getRequestSource(): String

    fun addTag(userId: Int, body: JsonObject): Single<NewAddedTagModel>

    fun getChatContacts(userId: Int): Single<ChatContactsResponse>

    fun getChatUsers(token: String, search: String?, filterText: String?, batchIds: String?, courseIds: String?, appDownloads: String?,
                     userTypes: String?, pageSize: Int, offset: Int, isSearch: Int, userId: Int?, requestSource: String): Single<ChatUsersResponse>

    fun getChatFilters(token: String, search: String?, filterText: String?, pageSize: Int?, offset: Int?, userId: Int?,
                       requestSource: String): Single<FiltersData>

    fun createChatGroup(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel>

    fun getParticipants(token: String, conversationId: String, query: String, pageSize: Int, offset: Int, userId: Int?,
                        requestSource: String): Single<ParticipantsResponseModel>

    fun removeParticipants(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel>

    fun updateReplyStatus(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel>

    fun updateConversation(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<BaseResponseModel>

    fun createConversation(token: String, body: JsonObject, userId: Int?, requestSource: String): Single<CreateConversationResponse>

    fun createConversation(token: String, body: JsonObject, organizationId: String?, userType: Int): Single<CreateConversationResponse>
}
