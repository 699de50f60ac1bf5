package data

import co.valmera.app.data.model.antmedia.StudentPollResultsModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.callnhelp.CallbackRequestData
import co.valmera.app.data.model.callnhelp.PremiumTutorsList
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.freeresources.CmsUrlModel
import co.valmera.app.data.model.freeresources.TagListModel
import co.valmera.app.data.model.freeresources.TestFolderListResponse
import co.valmera.app.data.model.base.NameIdListModel
import co.valmera.app.data.model.batch.batchtiming.BatchTimingModel
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.chat.ChatContactsResponse
import co.valmera.app.data.model.chat.CreateConversationResponse
import co.valmera.app.data.model.chatV2.ChatUsersResponse
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import co.valmera.app.data.model.chatV2.filters.FiltersData
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.videostore.content.GetBatchContentModel
import co.valmera.app.data.model.safetynet.DeviceAttestationResponse
import co.valmera.app.data.model.safetynet.SafetynetData
import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponseModel
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.splash.OrgSettingsResponse
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import f5.ApiResponse
import io.reactivex.Single
import offline.ContentItem
import retrofit2.Response

/**
 * The one way to the session and the backend.
 */
interface DataManager {

    fun getUserId(): Int

    fun getAccessToken(): String

    /** Tells the backend which app a request comes from. */
    fun getRequestSource(): String

    fun addTag(userId: Int, body: JsonObject): Single<NewAddedTagModel>

    fun getStudentPollResults(): StudentPollResultsModel?

    fun setStudentPollResults(results: StudentPollResultsModel?)

    fun updateZoomUrl(token: String, body: JsonObject): Single<BaseResponseModel>
    fun getCurrentUserName(): String

    fun getCurrentUserMobile(): String?

    fun getCurrentUserEmail(): String?

    fun getLoggedInOrgId(): Int

    fun saveSelectedState(key: String?, state: String)

    fun getBatchContent(token: String, folderId: Int?, limit: Int, offset: Int, search: String?, courseId: Int?, isFree: Int?): Single<GetBatchContentModel>

    fun postCoursePurchase(token: String, body: JsonObject): Single<BaseResponseModel>

    fun postCourseEvent(token: String, courseId: Int, body: JsonObject): Single<BaseResponseModel>

    fun postContentView(token: String, body: JsonObject): Single<BaseResponseModel>

    suspend fun checkTestAccess(orgId: Int, testId: Int, typeId: Int, contentId: Int): Response<BaseResponseModel>

    fun addDownload(item: ContentItem)

    fun removeDownload(id: String)

    fun getDownloadState(id: String): Int

    fun primaryFlag(): Int

    fun secondaryFlag(): Int

    fun getTutorFreeTests(token: String, folderId: String, limit: Int, offset: Int, search: String, sortBy: String?): Single<TestFolderListResponse>

    fun getStudentFreeTests(token: String, folderId: String, limit: Int, offset: Int, search: String, sortBy: String?): Single<TestFolderListResponse>

    fun deleteFreeTest(token: String, id: String?): Single<BaseResponseModel>

    fun deleteFreeTestFolder(token: String, id: String): Single<BaseResponseModel>

    fun getSharedTestUrl(token: String, sharedTestId: String): Single<CmsUrlModel>

    fun getFreeTestFolders(token: String, search: String, limit: Int, offset: Int, folderId: String?, isFree: Int, testType: Int?): Single<TestFolderListResponse>

    fun getFreeTestList(token: String, search: String, limit: Int, offset: Int, folderId: String?): Single<TestFolderListResponse>

    fun saveFreeTest(token: String, body: JsonObject): Single<BaseResponseModel>

    fun editFreeTest(token: String, id: String?, body: JsonObject): Single<BaseResponseModel>

    fun getResourceStatus(userId: Int, youtubeKey: String?, type: String, orgId: Int): Single<ResourceStatusResponseModel>

    fun getTags(userId: Int, isFree: Int, limit: Int?, offset: Int?): Single<TagListModel>

    suspend fun sendSafetyNetData(token: String, data: SafetynetData): Response<DeviceAttestationResponse>

    suspend fun fetchAttestation(token: String, deviceId: String): Response<DeviceAttestationResponse>

    /** The attestation whose upload failed, as JSON, kept to be sent again; null when none. */
    fun savePendingAttestation(data: String?)

    fun getPendingAttestation(): String?

    /** The organisation that this build of the app serves. */
    fun getOrgId(): Int

    fun getClassEvents(token: String, batchId: Int, date: String?, batchCode: String, pageSize: Int, offset: Int,
                       search: String?): Single<BatchTimingModel>

    fun getFacultyBatchListApi(orgId: Int, batchId: String, offset: Int): Single<NameIdListModel>

    fun getBatchSubjectList(orgId: Int, offset: Int, batchId: Int): Single<NameIdListModel>

    fun addClass(orgId: Int, body: JsonObject): Single<BaseResponseModel>

    fun updateClass(orgId: Int, body: JsonObject): Single<BaseResponseModel>

    fun getOrgSettings(countryCode: String, timeZone: String, orgId: Int, orgCode: String): Single<OrgSettingsResponse>

    /** The same call as [getOrgSettings], answered once through LiveData. */
    fun fetchOrgSettings(countryCode: String, timeZone: String, orgId: Int, orgCode: String): LiveData<ApiResponse<OrgSettingsResponse>>

    fun saveOrgSettings(settings: OrgSettingsResponse)

    fun getCachedOrgSettings(): OrgSettingsResponse?

    fun setDateTimeStamp(format: String)

    fun setTimeFormat(format: String)

    fun checkForceUpdate(orgCode: String?, appVersion: String?): Single<ForceUpdateModel>

    fun generateOtp(body: JsonObject): Single<GenerateOtpResponseModel>

    fun resendOtp(body: JsonObject): Single<GenerateOtpResponseModel>

    fun verifyOtpLogin(body: JsonObject): Single<JsonObject>

    fun registerUser(body: JsonObject): Single<JsonObject>

    fun checkUser(body: JsonObject): Single<JsonObject>

    fun loginUser(body: JsonObject): Single<JsonObject>

    fun fetchUserDetails(body: JsonObject): Single<JsonObject>

    /** Keeps the session that a login gives: its access token, and that someone is logged in. */
    fun saveLoginDetails(details: UserLoginDetails)

    /** Keeps who logged in. */
    fun saveUserDetails(details: UserLoginDetails)

    fun getLoginMode(): Int

    fun getUserType(): Int

    /** The access token of the guest who is logged in, if a guest is. */
    fun getGuestToken(): String?

    /** The org's support contact (text with its phone number), from its cached settings. */
    fun getSupportDetails(): String?

    fun getPremiumTutorsList(): Single<PremiumTutorsList>

    /** Asks for a callback on [mobile]. */
    fun requestCallback(mobile: String?): Single<CallbackRequestData>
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

    fun createConversation(token: String, body: JsonObject, organizationId: Int?, userType: Int): Single<CreateConversationResponse>
}
