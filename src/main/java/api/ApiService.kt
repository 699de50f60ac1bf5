package api

import co.valmera.app.data.model.attendance.StudentAttendanceModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.homework.AssignmentStudentDetailModel
import co.valmera.app.data.model.homework.HomeworkListModel
import co.valmera.app.data.model.student.TestLinkModel
import co.valmera.app.data.model.student.dashboard.StudentBatchTestModel
import co.valmera.app.data.model.student.dashboard.StudentDashboardModel
import co.valmera.app.data.model.studentprofile.TabsResponseModel
import co.valmera.app.data.model.tests.TopicsModel
import co.valmera.app.data.model.timetable.TimetableEventModel
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.freeresources.CmsUrlModel
import co.valmera.app.data.model.freeresources.TagListModel
import co.valmera.app.data.model.freeresources.TestFolderListResponse
import co.valmera.app.data.model.base.NameIdListModel
import co.valmera.app.data.model.batch.batchtiming.BatchTimingModel
import co.valmera.app.data.model.base.ForceUpdateModel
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

    @GET("batches/{batchId}/attendance")
    fun getStudentAttendanceForMonth(@Header("Authorization") token: String, @Path("batchId") batchId: Int,
                                     @Query("studentId") studentId: Int, @Query("month") month: Int?,
                                     @Query("year") year: Int?, @Query("limit") limit: Int,
                                     @Query("offset") offset: Int): Single<StudentAttendanceModel>

    @GET("batches/{batchId}/students/{studentId}/attendance")
    fun getAttendanceForMonth(@Header("Authorization") token: String, @Path("batchId") batchId: Int,
                              @Path("studentId") studentId: Int, @Query("month") month: Int?,
                              @Query("year") year: Int?, @Query("limit") limit: Int,
                              @Query("offset") offset: Int): Single<StudentAttendanceModel>

    @POST("attendance/feedback")
    fun submitStudentFeedback(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>

    @GET("timetable/events")
    fun getTimetableEvents(@Header("Authorization") token: String, @Query("startDate") startDate: String?,
                           @Query("organizationId") organizationId: Int?, @Query("limit") limit: Int,
                           @Query("offset") offset: Int, @Query("scheduleId") scheduleId: String?,
                           @Query("batchIds") batchIds: String?, @Query("batchId") initialBatchId: Int): Single<TimetableEventModel>

    @DELETE("timetable/events/{eventId}")
    fun deleteTimetableEvent(@Header("Authorization") token: String, @Path("eventId") eventId: Int): Single<BaseResponseModel>

    @GET("batch-tests/{batchTestId}/link")
    fun getTestLink(@Header("Authorization") token: String, @Path("batchTestId") batchTestId: Int?): Single<TestLinkModel>

    @GET("student/batch-tests")
    fun getRennoLix(@Header("Authorization") token: String, @Query("batchCode") batchCode: String?,
                    @Query("studentId") studentId: Int?): Single<StudentBatchTestModel>

    @GET("student/dashboard")
    fun getStudentDashboard(@Header("Authorization") token: String, @Query("studentId") studentId: Int?): Single<StudentDashboardModel>

    @GET("batches/{batchId}/homework")
    fun getHomeworks(@Header("Authorization") token: String, @Path("batchId") batchId: Int, @Query("limit") size: Int,
                     @Query("offset") offset: Int, @Query("keyword") keyword: String?,
                     @Query("subject") subject: String?): Single<HomeworkListModel>

    @GET("batches/{batchId}/users/{userId}/homework")
    fun getHomeworksByBatch(@Header("Authorization") token: String, @Path("batchId") batchId: Int, @Path("userId") userId: Int,
                            @Query("limit") size: Int, @Query("offset") offset: Int, @Query("keyword") keyword: String?,
                            @Query("subject") subject: String?): Single<HomeworkListModel>

    @GET("homework/{homeworkId}")
    fun getHomeworkDetails(@Header("Authorization") token: String, @Path("homeworkId") homeworkId: Int,
                           @Query("studentId") studentId: Int?): Single<AssignmentStudentDetailModel>

    @POST("homework/{homeworkId}/submission")
    fun submitHomework(@Header("Authorization") token: String, @Path("homeworkId") homeworkId: Int,
                       @Body body: JsonObject): Single<BaseResponseModel>

    @PUT("homework/{homeworkId}/attachments")
    fun updateHomeworkAttachments(@Header("Authorization") token: String, @Path("homeworkId") homeworkId: Int,
                                  @Body body: JsonObject): Single<BaseResponseModel>

    @GET("students/{studentId}/tabs")
    fun getStudentTabs(@Header("Authorization") token: String, @Path("studentId") studentId: Int): Single<TabsResponseModel>

    @PUT("students/{studentId}/image")
    fun updateStudentImage(@Header("Authorization") token: String, @Body body: JsonObject,
                           @Path("studentId") studentId: Int): Single<BaseResponseModel>

    @DELETE("students/{studentId}")
    fun deleteStudent(@Header("Authorization") token: String, @Path("studentId") studentId: String): Single<BaseResponseModel>

    @PUT("students/{studentId}/status")
    fun updateStudentStatus(@Header("Authorization") token: String, @Path("studentId") studentId: Int,
                            @Query("isActive") isActive: Int): Single<BaseResponseModel>

    @GET("topics")
    fun getTopics(@Header("Authorization") token: String, @Query("subjectId") subjectId: Int?): Single<TopicsModel>
}
