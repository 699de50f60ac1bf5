/*
 * Declares the backend's HTTP endpoints for a Retrofit client. Each method's annotations give the
 * verb and relative path; @Path values fill the braces, @Query values become query parameters and
 * @Body objects are serialized as the request body. Most calls take the caller's token for the
 * Authorization header, but the login, OTP, org-settings, force-update, add-tag and GraphQL coupon
 * calls have no such parameter. Methods returning Single emit one parsed reply or an error when
 * subscribed. The suspend ones return a Response, which carries the status code and error body
 * rather than throwing for an HTTP error status.
 */
package api

import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadResponse
import co.valmera.app.data.model.videostore.overview.PublishUnpublishResponseModel
import co.valmera.app.data.model.base.TaxGstResponseModel
import co.valmera.app.data.model.attendance.StudentAttendanceModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.callnhelp.CallbackRequestData
import co.valmera.app.data.model.callnhelp.PremiumTutorsList
import co.valmera.app.data.model.batch.list.BatchBaseListModel
import co.valmera.app.data.model.counselling.CounsellingModel
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel
import co.valmera.app.data.model.payments.TutorBankDetailsModel
import co.valmera.app.data.model.payments.settings.FeeSettings
import co.valmera.app.data.model.payments.transactions.StudentInstallmentsModel
import co.valmera.app.data.model.batch.list.GetBatchDetailModel
import co.valmera.app.data.model.homework.AssignmentStudentDetailModel
import co.valmera.app.data.model.homework.HomeworkListModel
import co.valmera.app.data.model.student.TestLinkModel
import co.valmera.app.data.model.student.dashboard.StudentBatchTestModel
import co.valmera.app.data.model.student.dashboard.StudentDashboardModel
import co.valmera.app.data.model.studentprofile.TabsResponseModel
import co.valmera.app.data.model.tests.TopicsModel
import co.valmera.app.data.model.timetable.TimetableEventModel
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.freeresources.CmsUrlModel
import co.valmera.app.data.model.freeresources.TagListModel
import co.valmera.app.data.model.freeresources.TestFolderListResponse
import co.valmera.app.data.model.base.NameIdListModel
import co.valmera.app.data.model.batch.batchtiming.BatchTimingModel
import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel
import co.valmera.app.data.model.bundlerecommendation.CartResponseModel
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.chat.ChatContactsResponse
import co.valmera.app.data.model.chat.CreateConversationResponse
import co.valmera.app.data.model.chatV2.ChatUsersResponse
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import co.valmera.app.data.model.chatV2.filters.FiltersData
import co.valmera.app.data.model.base.NameIdModel
import co.valmera.app.data.model.dynamiccards.courseIn.CategoryChoicesModel
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponseModel
import co.valmera.app.data.model.studentprofile.TabListResponseDataModel
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.valmera.app.data.model.grow.videos.GrowVideoTemplateFormModel
import co.valmera.app.data.model.notifications.NotificationRecipientsModel
import co.valmera.app.data.model.sms.SmsCountResponseModel
import co.valmera.app.data.model.notices.history.NoticeHistoryModel
import co.valmera.app.data.model.videostore.content.GetBatchContentModel
import co.valmera.app.data.model.safetynet.DeviceAttestationResponse
import co.valmera.app.data.model.safetynet.SafetynetData
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.data.model.videostore.course.GetCourseDetailModel
import co.valmera.app.data.model.videostore.overview.CourseCouponApplyModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.LikeResponseModel
import co.valmera.app.data.model.videostore.overview.SubscribeCartResponseModel
import co.valmera.app.data.model.videostore.overview.live.UpcomingListResponseModel
import co.valmera.app.data.model.videostore.categories.GetCategoriesModel
import co.valmera.app.data.model.grow.common.PosterFilterTagsResponseModel
import co.valmera.app.data.model.grow.posters.PostersModel
import co.valmera.app.data.model.grow.videos.VideoCollateralFiltersResponse
import co.valmera.app.data.model.grow.videos.VideoTemplatesModel
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import co.valmera.app.data.model.credit.RechargeHeaderData
import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel
import co.valmera.app.data.model.sms.SmsDetailsModel
import co.valmera.app.data.model.wallet.WalletBalanceResponseModel
import co.valmera.app.data.model.wallet.WalletOrderStatusResponseModel
import co.valmera.app.data.model.wallet.WalletTransactionsResponseModel
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The backend's endpoints; failures arrive as RetrofitException.
 */
interface ApiService {

    /**
     * Takes no Authorization header, unlike most endpoints: the user is named only by the userId
     * path segment, and the tag fields travel in the JSON body.
     */
    @POST("users/{userId}/tags")
    fun addTag(@Path("userId") userId: Int, @Body body: JsonObject): Single<NewAddedTagModel>

    /**
     * courseId is placed in the path, so courseId 42 requests courses/42/detail relative to the
     * client's base URL.
     */
    @GET("courses/{courseId}/detail")
    fun getCourseDetail(@Header("Authorization") token: String, @Path("courseId") courseId: Int): Single<GetCourseDetailModel>

    /**
     * The purchase details go in a JSON body that the caller builds, and the reply parses into the
     * same model that subscribeCart returns.
     */
    @POST("courses/purchase")
    fun purchaseCourse(@Header("Authorization") token: String, @Body body: JsonObject): Single<SubscribeCartResponseModel>

    /**
     * ocvmId is nullable, and Retrofit leaves a null query value out of the URL, so storeEvent is
     * the only query that is always sent.
     */
    @GET("courses/{courseId}/overview")
    fun getCourseOverview(
        @Header("Authorization") token: String, @Path("courseId") courseId: Int,
        @Query("storeEvent") storeEvent: Boolean, @Query("ocvmId") ocvmId: Int?
    ): Single<GetOverviewModel>

    /** The coupon queries and mutations: their token goes in the query's variables. */
    @POST("graphql")
    fun getCourseCoupons(@Body body: JsonObject): Single<CourseCouponsModel>

    /**
     * Posts to the same graphql path as getCourseCoupons; the body alone decides which query runs,
     * and no Authorization header is added here.
     */
    @POST("graphql")
    fun getMaxDiscountCoupon(@Body body: JsonObject): Single<CourseMaxDiscountCouponModel>

    /**
     * Also posts to graphql. The three coupon methods differ only in the model that the JSON reply
     * is parsed into.
     */
    @POST("graphql")
    fun postCouponMutation(@Body body: JsonObject): Single<CourseCouponApplyModel>

    /**
     * Paged by limit and offset: with a limit of 10, offset 0 asks for the first page and offset
     * 10 for the second.
     */
    @GET("courses/{courseId}/live-classes")
    fun getUpcomingLiveClasses(
        @Header("Authorization") token: String, @Path("courseId") courseId: Int,
        @Query("keepCourseRunning") keepCourseRunning: Boolean, @Query("limit") limit: Int, @Query("offset") offset: Int
    ): Single<UpcomingListResponseModel>

    /**
     * A plain DELETE with no body, unlike deleteLiveClass just below, which sends one.
     */
    @DELETE("live-classes/agora/{id}")
    fun deleteAgoraLiveClass(@Header("Authorization") token: String, @Path("id") id: Int): Single<BaseResponseModel>

    @HTTP(method = "DELETE", path = "live-classes/{id}", hasBody = true)
    fun deleteLiveClass(@Header("Authorization") token: String, @Path("id") id: Int, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * The path is fixed, so which course to add is carried entirely in the body.
     */
    @POST("library")
    fun addCourseToLibrary(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * Parses the reply into LikeResponseModel rather than the generic BaseResponseModel.
     */
    @POST("likes")
    fun likeCourse(@Header("Authorization") token: String, @Body body: JsonObject): Single<LikeResponseModel>

    @GET
    fun getCourseList(@Header("Authorization") token: String, @Url url: String): Single<CourseListModel>

    /**
     * courseId is a nullable String here, and the parameter is dropped from the request when it is
     * null.
     */
    @GET("bundles")
    fun getBundleCourses(@Header("Authorization") token: String, @Query("courseId") courseId: String?): Single<BaseBundleModel>

    /**
     * Turns the cart in the body into an order and returns a CartResponseModel, as createOrder and
     * rechargeWithGateway also do.
     */
    @POST("cart/orders")
    fun createCartOrder(@Header("Authorization") token: String, @Body body: JsonObject): Single<CartResponseModel>

    @POST("cart/subscribe")
    fun subscribeCart(@Header("Authorization") token: String, @Body body: JsonObject): Single<SubscribeCartResponseModel>

    /**
     * Unlike most POSTs here, the body is declared as a nullable JsonObject.
     */
    @POST("courses/recommendations")
    fun postRecommendation(@Header("Authorization") token: String, @Body body: JsonObject?): Single<BaseResponseModel>

    /**
     * permission and contentMode are always sent, while tutorId is added only when it is non-null.
     */
    @GET("batches")
    fun getBatchList(@Header("Authorization") token: String, @Query("permission") permission: String,
                     @Query("contentMode") contentMode: Int, @Query("tutorId") tutorId: Int?): Single<BatchBaseListModel>

    /**
     * Which students join which batches is given entirely in the body.
     */
    @POST("batches/students")
    fun addStudentToBatches(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * This call and the enquiry calls below take tutorId as an optional query, which is left out
     * when it is null.
     */
    @DELETE("enquiries/{enquiryId}")
    fun removeEnquiry(@Header("Authorization") token: String, @Path("enquiryId") enquiryId: Int,
                      @Query("tutorId") tutorId: Int?): Single<BaseResponseModel>

    /**
     * Reads the activity list of the enquiry in the path; postEnquiryActivity writes to the same
     * path, told apart only by its POST verb.
     */
    @GET("enquiries/{enquiryId}/activities")
    fun fetchEnquiryActivities(@Header("Authorization") token: String, @Path("enquiryId") enquiryId: Int,
                               @Query("tutorId") tutorId: Int?): Single<EnquiryListActivityModel>

    @POST("enquiries/{enquiryId}/activities")
    fun postEnquiryActivity(@Header("Authorization") token: String, @Path("enquiryId") enquiryId: Int, @Body body: JsonObject,
                            @Query("tutorId") tutorId: Int?): Single<BaseResponseModel>

    /**
     * The new status travels in the body; the path names only the enquiry.
     */
    @PUT("enquiries/{enquiryId}/status")
    fun putEnquiryStatus(@Header("Authorization") token: String, @Path("enquiryId") enquiryId: Int, @Body body: JsonObject,
                         @Query("tutorId") tutorId: Int?): Single<BaseResponseModel>

    /**
     * Needs both ids: enquiry 5 and activity 9 give the path enquiries/5/activities/9.
     */
    @PUT("enquiries/{enquiryId}/activities/{activityId}")
    fun putEnquiryActivity(@Header("Authorization") token: String, @Path("enquiryId") enquiryId: Int,
                           @Path("activityId") activityId: Int, @Body body: JsonObject,
                           @Query("tutorId") tutorId: Int?): Single<BaseResponseModel>

    @POST("enquiries/students")
    fun postEnquiryStudent(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * Takes nothing beyond the token, as getCounselling and getTutorBankDetails also do; the path
     * alone selects the resource.
     */
    @GET("fees/settings")
    fun getFeeSettings(@Header("Authorization") token: String): Single<FeeSettings>

    @GET("counselling")
    fun getCounselling(@Header("Authorization") token: String): Single<CounsellingModel>

    @GET("tutors/bank-details")
    fun getTutorBankDetails(@Header("Authorization") token: String): Single<TutorBankDetailsModel>

    /**
     * batchCode is an Int query here, though the batch paths below take it as a String. The reply
     * wraps BatchProgressModel in the generic TabListResponseDataModel.
     */
    @GET("students/{studentId}/batches")
    fun getStudentBatchProgress(@Header("Authorization") token: String, @Path("studentId") studentId: Int,
                                @Query("batchCode") batchCode: Int): Single<TabListResponseDataModel<BatchProgressModel>>

    /**
     * Both ids go in the path: batchCode as a String and studentId as an Int.
     */
    @DELETE("batches/{batchCode}/students/{studentId}")
    fun deleteStudentFromBatch(@Header("Authorization") token: String, @Path("batchCode") batchCode: String,
                               @Path("studentId") studentId: Int): Single<BaseResponseModel>

    /**
     * The students and their status go in the body, unlike updateStudentStatus, which sends
     * isActive as a query.
     */
    @PUT("batches/students/status")
    fun updateStudentActiveStatus(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * A POST with no body: batchCode and id travel as query parameters, and batchCode is dropped
     * when it is null.
     */
    @POST("batches/requests")
    fun sendBatchRequest(@Header("Authorization") token: String, @Query("batchCode") batchCode: String?,
                         @Query("id") id: Int): Single<BaseResponseModel>

    /**
     * The code itself is the path segment, so Retrofit URL-encodes it before placing it in the
     * path.
     */
    @POST("batches/{batchCode}/join")
    fun postBatchCode(@Header("Authorization") token: String, @Path("batchCode") batchCode: String): Single<BaseResponseModel>

    /**
     * Returns the same BatchTabsOrderSettings type as getBatchTabs, but keyed by batch code
     * instead of course id.
     */
    @GET("batches/{batchCode}/tab-settings")
    fun getBatchTabSettings(@Header("Authorization") token: String, @Path("batchCode") batchCode: String): Single<BatchTabsOrderSettings>

    /**
     * userId is optional and is omitted from the URL when it is null.
     */
    @GET("batches/{batchCode}")
    fun getBatchDetail(@Header("Authorization") token: String, @Path("batchCode") batchCode: String,
                       @Query("userId") userId: Int?): Single<GetBatchDetailModel>

    /**
     * This overload addresses the resource by batch code and video id in the path. The one further
     * down takes the user id in the path and the key and type as queries.
     */
    @GET("batches/{batchCode}/resources/{youtubeVideoId}")
    fun getResourceStatus(@Header("Authorization") token: String, @Path("batchCode") batchCode: String,
                          @Path("youtubeVideoId") youtubeVideoId: String): Single<ResourceStatusResponseModel>
    /**
     * The new URL goes in the body, and the path names no batch or class.
     */
    @PUT("tutor/zoom-url")
    fun updateZoomUrl(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * A paged listing whose filters are all optional: a null folderId, search, courseId or isFree
     * is left out, while limit and offset are always sent. isFree is an Int, not a Boolean.
     */
    @GET("content")
    fun getBatchContent(
        @Header("Authorization") token: String, @Query("folderId") folderId: Int?, @Query("limit") limit: Int,
        @Query("offset") offset: Int, @Query("search") search: String?, @Query("courseId") courseId: Int?,
        @Query("isFree") isFree: Int?
    ): Single<GetBatchContentModel>

    /**
     * Its path is courses/purchases, distinct from purchaseCourse's courses/purchase, and the two
     * return different models.
     */
    @POST("courses/purchases")
    fun postCoursePurchase(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * The course is chosen by the path, while the event to record is described in the body.
     */
    @POST("courses/{courseId}/events")
    fun postCourseEvent(@Header("Authorization") token: String, @Path("courseId") courseId: Int, @Body body: JsonObject): Single<BaseResponseModel>

    @POST("content/views")
    fun postContentView(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * A suspend call returning Response, so the caller reads the status code and body itself.
     * typeId and contentId are both required queries.
     */
    @GET("organizations/{orgId}/tests/{testId}/access")
    suspend fun checkTestAccess(
        @Header("Authorization") token: String, @Path("orgId") orgId: Int, @Path("testId") testId: Int,
        @Query("typeId") typeId: Int, @Query("contentId") contentId: Int
    ): Response<BaseResponseModel>

    /**
     * role is a path segment. folderId and search are non-null Strings and are always sent, while
     * sortBy is dropped when it is null.
     */
    @GET("free-tests/{role}")
    fun getFreeTests(
        @Header("Authorization") token: String, @Path("role") role: String, @Query("folderId") folderId: String, @Query("limit") limit: Int,
        @Query("offset") offset: Int, @Query("search") search: String, @Query("sortBy") sortBy: String?
    ): Single<TestFolderListResponse>

    /**
     * id must be non-null at call time, because Retrofit does not build a request from a null path
     * value.
     */
    @DELETE("free-tests/{id}")
    fun deleteFreeTest(@Header("Authorization") token: String, @Path("id") id: String?): Single<BaseResponseModel>

    /**
     * Folders and tests are deleted through separate paths, and the folder id is declared
     * non-null.
     */
    @DELETE("free-tests/folders/{id}")
    fun deleteFreeTestFolder(@Header("Authorization") token: String, @Path("id") id: String): Single<BaseResponseModel>

    /**
     * Looks up the URL for the shared test whose id is in the path.
     */
    @GET("free-tests/shared/{id}")
    fun getSharedTestUrl(@Header("Authorization") token: String, @Path("id") sharedTestId: String): Single<CmsUrlModel>

    /**
     * Creating a test posts to free-tests; editFreeTest puts a similar body to free-tests/{id}.
     */
    @POST("free-tests")
    fun saveFreeTest(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    @PUT("free-tests/{id}")
    fun editFreeTest(@Header("Authorization") token: String, @Path("id") id: String?, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * The new folder name goes in the body, and the folder is picked by the path id.
     */
    @PUT("free-tests/folders/{id}")
    fun renameFreeTestFolder(@Header("Authorization") token: String, @Path("id") id: String?, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * folderId and testType are optional, while isFree is always sent as an Int.
     */
    @GET("test-bank/folders")
    fun getTestBankFolders(
        @Header("Authorization") token: String, @Query("search") search: String, @Query("limit") limit: Int, @Query("offset") offset: Int,
        @Query("folderId") folderId: String?, @Query("isFree") isFree: Int, @Query("testType") testType: Int?
    ): Single<TestFolderListResponse>

    /**
     * search, limit and offset are always sent; folderId is dropped when it is null.
     */
    @GET("test-bank/tests")
    fun getTestBankTests(
        @Header("Authorization") token: String, @Query("search") search: String, @Query("limit") limit: Int, @Query("offset") offset: Int,
        @Query("folderId") folderId: String?
    ): Single<TestFolderListResponse>

    /**
     * type and orgId are always sent, and youtubeKey is dropped when it is null.
     */
    @GET("users/{userId}/resources/status")
    fun getResourceStatus(
        @Header("Authorization") token: String, @Path("userId") userId: Int, @Query("youtubeKey") youtubeKey: String?,
        @Query("type") type: String, @Query("orgId") orgId: Int
    ): Single<ResourceStatusResponseModel>

    /**
     * limit and offset are nullable here, so passing null for both requests the tags with no
     * paging parameters.
     */
    @GET("users/{userId}/tags")
    fun getTags(
        @Header("Authorization") token: String, @Path("userId") userId: Int, @Query("isFree") isFree: Int, @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Single<TagListModel>

    /**
     * The body is a typed SafetynetData that the converter serializes, not a hand-built
     * JsonObject. As a suspend call, it returns the raw Response.
     */
    @POST("devices/attestation")
    suspend fun sendSafetyNetData(@Header("Authorization") token: String, @Body data: SafetynetData): Response<DeviceAttestationResponse>

    /**
     * The device id goes in the path, and the raw Response is returned, as sendSafetyNetData does.
     */
    @GET("devices/{deviceId}/attestation")
    suspend fun fetchAttestation(@Header("Authorization") token: String, @Path("deviceId") deviceId: String): Response<DeviceAttestationResponse>

    /**
     * batchId goes in the path and batchCode as a query. date and search are optional, while
     * pageSize and offset are always sent.
     */
    @GET("batches/{batchId}/class-events")
    fun getClassEvents(@Header("Authorization") token: String, @Path("batchId") batchId: Int,
                       @Query("date") date: String?, @Query("batchCode") batchCode: String,
                       @Query("pageSize") pageSize: Int, @Query("offset") offset: Int,
                       @Query("search") search: String?): Single<BatchTimingModel>

    /**
     * batchId is a String here but an Int in getBatchSubjects just below; both page by offset
     * alone.
     */
    @GET("orgs/{orgId}/batches/{batchId}/faculties")
    fun getBatchFaculties(@Header("Authorization") token: String, @Path("orgId") orgId: Int,
                          @Path("batchId") batchId: String, @Query("offset") offset: Int): Single<NameIdListModel>

    @GET("orgs/{orgId}/batches/{batchId}/subjects")
    fun getBatchSubjects(@Header("Authorization") token: String, @Path("orgId") orgId: Int,
                         @Path("batchId") batchId: Int, @Query("offset") offset: Int): Single<NameIdListModel>

    /**
     * addClass and updateClass share this path: POST creates a class, PUT changes one, and the
     * body carries the class data.
     */
    @POST("orgs/{orgId}/classes")
    fun addClass(@Header("Authorization") token: String, @Path("orgId") orgId: Int,
                 @Body body: JsonObject): Single<BaseResponseModel>

    @PUT("orgs/{orgId}/classes")
    fun updateClass(@Header("Authorization") token: String, @Path("orgId") orgId: Int,
                    @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * Sent without an Authorization header, and all four queries are required and always sent.
     */
    @GET("orgs/{orgId}/settings")
    fun getOrgSettings(
        @Path("orgId") orgId: Int, @Query("countryCode") countryCode: String,
        @Query("timeZone") timeZone: String, @Query("orgCode") orgCode: String
    ): Single<OrgSettingsResponse>

    /**
     * Both queries are nullable and dropped when null; the app version is sent under the query
     * name version.
     */
    @GET("app/force-update")
    fun checkForceUpdate(@Query("orgCode") orgCode: String?, @Query("version") appVersion: String?): Single<ForceUpdateModel>

    /**
     * The OTP calls carry no token, so everything they need travels in the body.
     */
    @POST("otp/generate")
    fun generateOtp(@Body body: JsonObject): Single<GenerateOtpResponseModel>

    @POST("otp/resend")
    fun resendOtp(@Body body: JsonObject): Single<GenerateOtpResponseModel>

    /**
     * Returns an untyped JsonObject, as the login calls below also do, so callers read the reply's
     * fields by name.
     */
    @POST("otp/verify")
    fun verifyOtpLogin(@Body body: JsonObject): Single<JsonObject>

    @POST("login/register")
    fun registerUser(@Body body: JsonObject): Single<JsonObject>

    @POST("login/check-user")
    fun checkUser(@Body body: JsonObject): Single<JsonObject>

    @POST("login/user")
    fun loginUser(@Body body: JsonObject): Single<JsonObject>

    /**
     * Posts to login/guest, with no token, and returns raw JSON.
     */
    @POST("login/guest")
    fun fetchUserDetails(@Body body: JsonObject): Single<JsonObject>

    @GET("tutor/premium-tutors")
    fun getPremiumTutorsList(@Header("Authorization") token: String): Single<PremiumTutorsList>

    /**
     * The callback details go in the body, and the reply parses into CallbackRequestData.
     */
    @POST("tutor/callback-request")
    fun requestCallback(@Header("Authorization") token: String, @Body body: JsonObject): Single<CallbackRequestData>
    /**
     * The user is named in the path, and the token is still sent in the header.
     */
    @GET("users/{userId}/chat/contacts")
    fun getChatContacts(@Header("Authorization") token: String, @Path("userId") userId: Int): Single<ChatContactsResponse>

    /**
     * Most filters are optional Strings that are dropped when null. pageSize, offset and isSearch
     * are always sent, and requestSource goes in a source header beside the token.
     */
    @GET("chat/users")
    fun getChatUsers(@Header("Authorization") token: String, @Query("search") search: String?, @Query("filterText") filterText: String?,
                     @Query("batchIds") batchIds: String?, @Query("courseIds") courseIds: String?, @Query("appDownloads") appDownloads: String?,
                     @Query("userTypes") userTypes: String?, @Query("pageSize") pageSize: Int, @Query("offset") offset: Int,
                     @Query("isSearch") isSearch: Int, @Query("userId") userId: Int?, @Header("source") requestSource: String): Single<ChatUsersResponse>

    /**
     * Here pageSize and offset are nullable too, so they can be left out of the request.
     */
    @GET("chat/filters")
    fun getChatFilters(@Header("Authorization") token: String, @Query("search") search: String?, @Query("filterText") filterText: String?,
                       @Query("pageSize") pageSize: Int?, @Query("offset") offset: Int?, @Query("userId") userId: Int?,
                       @Header("source") requestSource: String): Single<FiltersData>

    /**
     * The group details go in the body; userId is an optional query and source is a header.
     */
    @POST("chat/groups")
    fun createChatGroup(@Header("Authorization") token: String, @Body body: JsonObject, @Query("userId") userId: Int?,
                        @Header("source") requestSource: String): Single<BaseResponseModel>

    /**
     * query is a non-null String, so it is always sent, even when it is empty.
     */
    @GET("chat/conversations/{conversationId}/participants")
    fun getParticipants(@Header("Authorization") token: String, @Path("conversationId") conversationId: String, @Query("query") query: String,
                        @Query("pageSize") pageSize: Int, @Query("offset") offset: Int, @Query("userId") userId: Int?,
                        @Header("source") requestSource: String): Single<ParticipantsResponseModel>

    /** Renames a conversation, removes participants or sets one's reply right, as the body says. */
    @PUT("chat/conversations")
    fun updateConversation(@Header("Authorization") token: String, @Body body: JsonObject, @Query("userId") userId: Int?,
                           @Header("source") requestSource: String): Single<BaseResponseModel>

    /**
     * One of two overloads on the same POST path. This one sends userId and a source header.
     */
    @POST("chat/conversations")
    fun createConversation(@Header("Authorization") token: String, @Body body: JsonObject, @Query("userId") userId: Int?,
                           @Header("source") requestSource: String): Single<CreateConversationResponse>

    /**
     * This overload sends organizationId and userType as queries and no source header; userType is
     * always sent.
     */
    @POST("chat/conversations")
    fun createConversation(@Header("Authorization") token: String, @Body body: JsonObject,
                           @Query("organizationId") organizationId: Int?, @Query("userType") userType: Int): Single<CreateConversationResponse>

    /**
     * The body is nullable here, and the reply is parsed as a NameIdModel.
     */
    @POST("categories/subcategories")
    fun createSubCategory(@Header("Authorization") token: String, @Body body: JsonObject?): Single<NameIdModel>

    /** Type 1: the categories under the parents in [ids] ("[12]"; empty for the top level). */
    @GET("categories")
    fun getCategories(@Header("Authorization") token: String, @Query("type") type: Int, @Query("ids") ids: String?): Single<GetCategoriesModel>

    /**
     * parentId is dropped from the URL when it is null.
     */
    @GET("categories/choices")
    fun getCategoryChoices(@Header("Authorization") token: String, @Query("parentId") parentId: String?): Single<CategoryChoicesModel>

    /**
     * The chosen categories go in the body, and the reply is the generic BaseResponseModel.
     */
    @POST("categories/choices")
    fun submitCategoryChoices(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    @POST("notifications")
    fun createNotification(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * notificationId is nullable but fills a path segment, so it must be set before calling.
     */
    @PUT("notifications/{notificationId}")
    fun editNotification(@Header("Authorization") token: String, @Path("notificationId") notificationId: String?,
                         @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * A POST whose body describes the message, with the count returned in SmsCountResponseModel.
     */
    @POST("sms/count")
    fun getSmsCount(@Header("Authorization") token: String, @Body body: JsonObject): Single<SmsCountResponseModel>

    /**
     * type is a required String query.
     */
    @GET("notifications/recipients")
    fun getNotificationRecipients(@Header("Authorization") token: String, @Query("type") type: String): Single<NotificationRecipientsModel>

    /**
     * templateId is required in the path, while itemId and categoryId are optional queries.
     */
    @GET("templates/{templateId}/form")
    fun getEditTemplateForm(@Header("Authorization") token: String, @Path("templateId") templateId: String,
                            @Query("itemId") itemId: String?, @Query("categoryId") categoryId: String?): Single<GrowVideoTemplateFormModel>

    /**
     * The device token goes in the body; the path names no user or device.
     */
    @PUT("users/devices")
    fun updateDeviceToken(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    @PUT("users/notification-settings")
    fun updateNotificationSettings(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * The notices are chosen by the batch code in the path.
     */
    @GET("batches/{batchCode}/notices")
    fun getNoticeHistory(@Header("Authorization") token: String, @Path("batchCode") batchCode: String): Single<NoticeHistoryModel>

    /**
     * The answer travels in the body, and the notice is picked by its Int id in the path.
     */
    @PUT("notices/{noticeId}/status")
    fun answerNotice(@Header("Authorization") token: String, @Path("noticeId") noticeId: Int, @Body body: JsonObject): Single<BaseResponseModel>

    @GET("grow/posters/filters")
    fun getPosterFilterTags(@Header("Authorization") token: String): Single<PosterFilterTagsResponseModel>

    /**
     * Pages by page number rather than offset: page 2 with a limit of 20 asks for the second group
     * of 20 posters.
     */
    @GET("grow/posters")
    fun getPosters(@Header("Authorization") token: String, @Query("tagId") tagId: Int,
                   @Query("page") page: Int, @Query("limit") limit: Int): Single<PostersModel>

    @GET("grow/videos/filters")
    fun getVideoFilters(@Header("Authorization") token: String): Single<VideoCollateralFiltersResponse>

    /**
     * Also pages by page and limit; category is dropped when it is null.
     */
    @GET("grow/videos/templates")
    fun getVideoTemplates(@Header("Authorization") token: String, @Query("category") category: String?,
                          @Query("page") page: Int, @Query("limit") limit: Int): Single<VideoTemplatesModel>

    @GET("app/sharing")
    fun getAppSharingData(@Header("Authorization") token: String): Single<AppSharingData>

    /**
     * Here studentId is a query, whereas getAttendanceForMonth puts it in the path. month and year
     * are optional.
     */
    @GET("batches/{batchId}/attendance")
    fun getStudentAttendanceForMonth(@Header("Authorization") token: String, @Path("batchId") batchId: Int,
                                     @Query("studentId") studentId: Int, @Query("month") month: Int?,
                                     @Query("year") year: Int?, @Query("limit") limit: Int,
                                     @Query("offset") offset: Int): Single<StudentAttendanceModel>

    /**
     * Both ids go in the path, and month and year are dropped when null.
     */
    @GET("batches/{batchId}/students/{studentId}/attendance")
    fun getAttendanceForMonth(@Header("Authorization") token: String, @Path("batchId") batchId: Int,
                              @Path("studentId") studentId: Int, @Query("month") month: Int?,
                              @Query("year") year: Int?, @Query("limit") limit: Int,
                              @Query("offset") offset: Int): Single<StudentAttendanceModel>

    @POST("attendance/feedback")
    fun submitStudentFeedback(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * batchIds is a single String, while initialBatchId is sent under the query name batchId and
     * is always present.
     */
    @GET("timetable/events")
    fun getTimetableEvents(@Header("Authorization") token: String, @Query("startDate") startDate: String?,
                           @Query("organizationId") organizationId: Int?, @Query("limit") limit: Int,
                           @Query("offset") offset: Int, @Query("scheduleId") scheduleId: String?,
                           @Query("batchIds") batchIds: String?, @Query("batchId") initialBatchId: Int): Single<TimetableEventModel>

    @DELETE("timetable/events/{eventId}")
    fun deleteTimetableEvent(@Header("Authorization") token: String, @Path("eventId") eventId: Int): Single<BaseResponseModel>

    /**
     * batchTestId is nullable but fills the path, so it must be set before calling.
     */
    @GET("batch-tests/{batchTestId}/link")
    fun getTestLink(@Header("Authorization") token: String, @Path("batchTestId") batchTestId: Int?): Single<TestLinkModel>

    /**
     * batchCode and studentId are both optional queries.
     */
    @GET("student/batch-tests")
    fun getRennoLix(@Header("Authorization") token: String, @Query("batchCode") batchCode: String?,
                    @Query("studentId") studentId: Int?): Single<StudentBatchTestModel>

    /**
     * studentId is optional and dropped when it is null.
     */
    @GET("student/dashboard")
    fun getStudentDashboard(@Header("Authorization") token: String, @Query("studentId") studentId: Int?): Single<StudentDashboardModel>

    /**
     * The parameter named size is sent as the limit query; keyword and subject are optional.
     */
    @GET("batches/{batchId}/homework")
    fun getHomeworks(@Header("Authorization") token: String, @Path("batchId") batchId: Int, @Query("limit") size: Int,
                     @Query("offset") offset: Int, @Query("keyword") keyword: String?,
                     @Query("subject") subject: String?): Single<HomeworkListModel>

    /**
     * Like getHomeworks, but with the user id added to the path.
     */
    @GET("batches/{batchId}/users/{userId}/homework")
    fun getHomeworksByBatch(@Header("Authorization") token: String, @Path("batchId") batchId: Int, @Path("userId") userId: Int,
                            @Query("limit") size: Int, @Query("offset") offset: Int, @Query("keyword") keyword: String?,
                            @Query("subject") subject: String?): Single<HomeworkListModel>

    /**
     * studentId is optional and dropped when it is null.
     */
    @GET("homework/{homeworkId}")
    fun getHomeworkDetails(@Header("Authorization") token: String, @Path("homeworkId") homeworkId: Int,
                           @Query("studentId") studentId: Int?): Single<AssignmentStudentDetailModel>

    /**
     * The submission goes in the body to the homework named in the path.
     */
    @POST("homework/{homeworkId}/submission")
    fun submitHomework(@Header("Authorization") token: String, @Path("homeworkId") homeworkId: Int,
                       @Body body: JsonObject): Single<BaseResponseModel>

    @PUT("homework/{homeworkId}/attachments")
    fun updateHomeworkAttachments(@Header("Authorization") token: String, @Path("homeworkId") homeworkId: Int,
                                  @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * Returns the tab list for the student whose id is in the path.
     */
    @GET("students/{studentId}/tabs")
    fun getStudentTabs(@Header("Authorization") token: String, @Path("studentId") studentId: Int): Single<TabsResponseModel>

    /**
     * The body is declared before the path id; Retrofit matches parameters by annotation, not by
     * position.
     */
    @PUT("students/{studentId}/image")
    fun updateStudentImage(@Header("Authorization") token: String, @Body body: JsonObject,
                           @Path("studentId") studentId: Int): Single<BaseResponseModel>

    /**
     * studentId is a String in this path, but an Int in the other student paths.
     */
    @DELETE("students/{studentId}")
    fun deleteStudent(@Header("Authorization") token: String, @Path("studentId") studentId: String): Single<BaseResponseModel>

    /**
     * isActive is sent as an Int query, not a Boolean.
     */
    @PUT("students/{studentId}/status")
    fun updateStudentStatus(@Header("Authorization") token: String, @Path("studentId") studentId: Int,
                            @Query("isActive") isActive: Int): Single<BaseResponseModel>

    /**
     * subjectId is dropped when it is null.
     */
    @GET("topics")
    fun getTopics(@Header("Authorization") token: String, @Query("subjectId") subjectId: Int?): Single<TopicsModel>

    /**
     * getSmsDetails and getEmailRechargeDetails both parse into SmsDetailsModel, told apart only
     * by path.
     */
    @GET("organizations/{orgId}/sms")
    fun getSmsDetails(@Header("Authorization") token: String, @Path("orgId") orgId: Int): Single<SmsDetailsModel>

    @GET("organizations/{orgId}/live-stream")
    fun getLiveStreamDetails(@Header("Authorization") token: String, @Path("orgId") orgId: Int): Single<LiveStreamResponseModel>

    @GET("organizations/{orgId}/email")
    fun getEmailRechargeDetails(@Header("Authorization") token: String, @Path("orgId") orgId: Int): Single<SmsDetailsModel>

    /**
     * Posts to a payments path, distinct from postRecharge's recharges path.
     */
    @POST("organizations/{orgId}/live-stream/payments")
    fun rechargeLiveCredits(@Header("Authorization") token: String, @Path("orgId") orgId: Int,
                            @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * Same shape as rechargeLiveCredits, but under the sms path.
     */
    @POST("organizations/{orgId}/sms/payments")
    fun rechargeSmsCredits(@Header("Authorization") token: String, @Path("orgId") orgId: Int,
                           @Body body: JsonObject): Single<BaseResponseModel>

    /** A recharge of [type] ("sms", "live" or "email") credits, paid from the wallet. */
    @POST("organizations/{orgId}/{type}/recharges")
    fun postRecharge(@Header("Authorization") token: String, @Path("orgId") orgId: Int, @Path("type") type: String,
                     @Body body: JsonObject): Single<BaseResponseModel>

    @GET("recharges/header")
    fun getRechargeHeader(@Header("Authorization") token: String): Single<RechargeHeaderData>

    @GET("wallet")
    fun getWalletBalance(@Header("Authorization") token: String): Single<WalletBalanceResponseModel>

    /**
     * fromDate and toDate are optional Strings, dropped when null; limit and offset are always
     * sent.
     */
    @GET("wallet/transactions")
    fun getWalletTransactions(@Header("Authorization") token: String, @Query("limit") limit: Int, @Query("offset") offset: Int,
                              @Query("fromDate") fromDate: String?, @Query("toDate") toDate: String?): Single<WalletTransactionsResponseModel>

    /**
     * Pays from the wallet and returns the generic BaseResponseModel.
     */
    @POST("wallet/recharges")
    fun rechargeWithWallet(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * Returns a CartResponseModel, unlike rechargeWithWallet, which returns the generic model.
     */
    @POST("wallet/carts")
    fun rechargeWithGateway(@Header("Authorization") token: String, @Body body: JsonObject): Single<CartResponseModel>

    /**
     * A suspend call returning Response, with the order id as a String path segment.
     */
    @GET("wallet/orders/{orderId}")
    suspend fun getOrderStatus(@Header("Authorization") token: String, @Path("orderId") orderId: String): Response<WalletOrderStatusResponseModel>

    @POST("cart")
    fun createOrder(@Header("Authorization") token: String, @Body body: JsonObject): Single<CartResponseModel>

    /**
     * The body is sent as given, and the reply parses into SignedPayloadResponse.
     */
    @POST("payments/signed-payload")
    fun getSignedPayload(@Header("Authorization") token: String, @Body body: JsonObject): Single<SignedPayloadResponse>

    /**
     * courseId and couponCode are both optional and dropped when null.
     */
    @GET("payments/gateways")
    fun getPaymentGateways(@Header("Authorization") token: String, @Query("courseId") courseId: Int?,
                           @Query("couponCode") couponCode: String?): Single<GatewaysPayloadResponse>

    /**
     * Its reply is a PublishUnpublishResponseModel, not the generic model.
     */
    @PUT("courses/status")
    fun updateCourseStatus(@Header("Authorization") token: String, @Body body: JsonObject): Single<PublishUnpublishResponseModel>

    /**
     * The course id goes in the path, and no body is sent.
     */
    @DELETE("courses/{courseId}")
    fun deleteCourse(@Header("Authorization") token: String, @Path("courseId") courseId: Int): Single<BaseResponseModel>

    @PUT("courses/installments/active")
    fun updateActiveInstallment(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    @GET("courses/{courseId}/batch-tabs")
    fun getBatchTabs(@Header("Authorization") token: String, @Path("courseId") courseId: Int): Single<BatchTabsOrderSettings>

    /**
     * The path names no course, so which course is marked comes from the body.
     */
    @PUT("courses/featured")
    fun markCourseFeatured(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * The course comes from the path, and the permissions go in the body.
     */
    @PUT("courses/{courseId}/shared-permissions")
    fun updateSharedPermissions(@Header("Authorization") token: String, @Path("courseId") courseId: Int,
                                @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * Takes only the token.
     */
    @GET("taxes")
    fun getTaxConfig(@Header("Authorization") token: String): Single<TaxGstResponseModel>

    /**
     * A PUT to courses with no id in the path; the body carries everything sent.
     */
    @PUT("courses")
    fun editCourse(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    /**
     * The student id is an Int path segment, and the reply is parsed into
     * StudentInstallmentsModel.
     */
    @GET("students/{studentId}/installments")
    fun getStudentInstallments(@Header("Authorization") token: String, @Path("studentId") studentId: Int): Single<StudentInstallmentsModel>
}
