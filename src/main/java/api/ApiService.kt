package api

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
import co.valmera.app.data.model.splash.OrgSettingsResponse
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's endpoints; failures arrive as RetrofitException.
 */
interface ApiService {

    @POST("users/{userId}/tags")
    fun addTag(@Path("userId") userId: Int, @Body body: JsonObject): Single<NewAddedTagModel>

    @PUT("tutor/zoom-url")
    fun updateZoomUrl(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>
    @GET("content")
    fun getBatchContent(
        @Header("Authorization") token: String, @Query("folderId") folderId: Int?, @Query("limit") limit: Int,
        @Query("offset") offset: Int, @Query("search") search: String?, @Query("courseId") courseId: Int?,
        @Query("isFree") isFree: Int?
    ): Single<GetBatchContentModel>

    @POST("courses/purchases")
    fun postCoursePurchase(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    @POST("courses/{courseId}/events")
    fun postCourseEvent(@Header("Authorization") token: String, @Path("courseId") courseId: Int, @Body body: JsonObject): Single<BaseResponseModel>

    @POST("content/views")
    fun postContentView(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    @GET("organizations/{orgId}/tests/{testId}/access")
    suspend fun checkTestAccess(
        @Header("Authorization") token: String, @Path("orgId") orgId: Int, @Path("testId") testId: Int,
        @Query("typeId") typeId: Int, @Query("contentId") contentId: Int
    ): Response<BaseResponseModel>

    @GET("free-tests/{role}")
    fun getFreeTests(
        @Header("Authorization") token: String, @Path("role") role: String, @Query("folderId") folderId: String, @Query("limit") limit: Int,
        @Query("offset") offset: Int, @Query("search") search: String, @Query("sortBy") sortBy: String?
    ): Single<TestFolderListResponse>

    @DELETE("free-tests/{id}")
    fun deleteFreeTest(@Header("Authorization") token: String, @Path("id") id: String?): Single<BaseResponseModel>

    @DELETE("free-tests/folders/{id}")
    fun deleteFreeTestFolder(@Header("Authorization") token: String, @Path("id") id: String): Single<BaseResponseModel>

    @GET("free-tests/shared/{id}")
    fun getSharedTestUrl(@Header("Authorization") token: String, @Path("id") sharedTestId: String): Single<CmsUrlModel>

    @POST("free-tests")
    fun saveFreeTest(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    @PUT("free-tests/{id}")
    fun editFreeTest(@Header("Authorization") token: String, @Path("id") id: String?, @Body body: JsonObject): Single<BaseResponseModel>

    @GET("test-bank/folders")
    fun getTestBankFolders(
        @Header("Authorization") token: String, @Query("search") search: String, @Query("limit") limit: Int, @Query("offset") offset: Int,
        @Query("folderId") folderId: String?, @Query("isFree") isFree: Int, @Query("testType") testType: Int?
    ): Single<TestFolderListResponse>

    @GET("test-bank/tests")
    fun getTestBankTests(
        @Header("Authorization") token: String, @Query("search") search: String, @Query("limit") limit: Int, @Query("offset") offset: Int,
        @Query("folderId") folderId: String?
    ): Single<TestFolderListResponse>

    @GET("users/{userId}/resources/status")
    fun getResourceStatus(
        @Header("Authorization") token: String, @Path("userId") userId: Int, @Query("youtubeKey") youtubeKey: String?,
        @Query("type") type: String, @Query("orgId") orgId: Int
    ): Single<ResourceStatusResponseModel>

    @GET("users/{userId}/tags")
    fun getTags(
        @Header("Authorization") token: String, @Path("userId") userId: Int, @Query("isFree") isFree: Int, @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Single<TagListModel>

    @POST("devices/attestation")
    suspend fun sendSafetyNetData(@Header("Authorization") token: String, @Body data: SafetynetData): Response<DeviceAttestationResponse>

    @GET("devices/{deviceId}/attestation")
    suspend fun fetchAttestation(@Header("Authorization") token: String, @Path("deviceId") deviceId: String): Response<DeviceAttestationResponse>

    @GET("batches/{batchId}/class-events")
    fun getClassEvents(@Header("Authorization") token: String, @Path("batchId") batchId: Int,
                       @Query("date") date: String?, @Query("batchCode") batchCode: String,
                       @Query("pageSize") pageSize: Int, @Query("offset") offset: Int,
                       @Query("search") search: String?): Single<BatchTimingModel>

    @GET("orgs/{orgId}/batches/{batchId}/faculties")
    fun getBatchFaculties(@Header("Authorization") token: String, @Path("orgId") orgId: Int,
                          @Path("batchId") batchId: String, @Query("offset") offset: Int): Single<NameIdListModel>

    @GET("orgs/{orgId}/batches/{batchId}/subjects")
    fun getBatchSubjects(@Header("Authorization") token: String, @Path("orgId") orgId: Int,
                         @Path("batchId") batchId: Int, @Query("offset") offset: Int): Single<NameIdListModel>

    @POST("orgs/{orgId}/classes")
    fun addClass(@Header("Authorization") token: String, @Path("orgId") orgId: Int,
                 @Body body: JsonObject): Single<BaseResponseModel>

    @PUT("orgs/{orgId}/classes")
    fun updateClass(@Header("Authorization") token: String, @Path("orgId") orgId: Int,
                    @Body body: JsonObject): Single<BaseResponseModel>
    @GET("orgs/{orgId}/settings")
    fun getOrgSettings(
        @Path("orgId") orgId: Int, @Query("countryCode") countryCode: String,
        @Query("timeZone") timeZone: String, @Query("orgCode") orgCode: String
    ): Single<OrgSettingsResponse>

    @GET("app/force-update")
    fun checkForceUpdate(@Query("orgCode") orgCode: String?, @Query("version") appVersion: String?): Single<ForceUpdateModel>

    @POST("otp/generate")
    fun generateOtp(@Body body: JsonObject): Single<GenerateOtpResponseModel>

    @POST("otp/resend")
    fun resendOtp(@Body body: JsonObject): Single<GenerateOtpResponseModel>

    @POST("otp/verify")
    fun verifyOtpLogin(@Body body: JsonObject): Single<JsonObject>

    @POST("login/register")
    fun registerUser(@Body body: JsonObject): Single<JsonObject>

    @POST("login/check-user")
    fun checkUser(@Body body: JsonObject): Single<JsonObject>

    @POST("login/user")
    fun loginUser(@Body body: JsonObject): Single<JsonObject>

    @POST("login/guest")
    fun fetchUserDetails(@Body body: JsonObject): Single<JsonObject>

    @GET("tutor/premium-tutors")
    fun getPremiumTutorsList(@Header("Authorization") token: String): Single<PremiumTutorsList>

    @POST("tutor/callback-request")
    fun requestCallback(@Header("Authorization") token: String, @Body body: JsonObject): Single<CallbackRequestData>
    @GET("users/{userId}/chat/contacts")
    fun getChatContacts(@Header("Authorization") token: String, @Path("userId") userId: Int): Single<ChatContactsResponse>

    @GET("chat/users")
    fun getChatUsers(@Header("Authorization") token: String, @Query("search") search: String?, @Query("filterText") filterText: String?,
                     @Query("batchIds") batchIds: String?, @Query("courseIds") courseIds: String?, @Query("appDownloads") appDownloads: String?,
                     @Query("userTypes") userTypes: String?, @Query("pageSize") pageSize: Int, @Query("offset") offset: Int,
                     @Query("isSearch") isSearch: Int, @Query("userId") userId: Int?, @Header("source") requestSource: String): Single<ChatUsersResponse>

    @GET("chat/filters")
    fun getChatFilters(@Header("Authorization") token: String, @Query("search") search: String?, @Query("filterText") filterText: String?,
                       @Query("pageSize") pageSize: Int?, @Query("offset") offset: Int?, @Query("userId") userId: Int?,
                       @Header("source") requestSource: String): Single<FiltersData>

    @POST("chat/groups")
    fun createChatGroup(@Header("Authorization") token: String, @Body body: JsonObject, @Query("userId") userId: Int?,
                        @Header("source") requestSource: String): Single<BaseResponseModel>

    @GET("chat/conversations/{conversationId}/participants")
    fun getParticipants(@Header("Authorization") token: String, @Path("conversationId") conversationId: String, @Query("query") query: String,
                        @Query("pageSize") pageSize: Int, @Query("offset") offset: Int, @Query("userId") userId: Int?,
                        @Header("source") requestSource: String): Single<ParticipantsResponseModel>

    /** Renames a conversation, removes participants or sets one's reply right, as the body says. */
    @PUT("chat/conversations")
    fun updateConversation(@Header("Authorization") token: String, @Body body: JsonObject, @Query("userId") userId: Int?,
                           @Header("source") requestSource: String): Single<BaseResponseModel>

    @POST("chat/conversations")
    fun createConversation(@Header("Authorization") token: String, @Body body: JsonObject, @Query("userId") userId: Int?,
                           @Header("source") requestSource: String): Single<CreateConversationResponse>

    @POST("chat/conversations")
    fun createConversation(@Header("Authorization") token: String, @Body body: JsonObject,
                           @Query("organizationId") organizationId: Int?, @Query("userType") userType: Int): Single<CreateConversationResponse>
}
