package api

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.NameIdListModel
import co.valmera.app.data.model.batch.batchtiming.BatchTimingModel
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.safetynet.DeviceAttestationResponse
import co.valmera.app.data.model.safetynet.SafetynetData
import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponseModel
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.grow.common.PosterFilterTagsResponseModel
import co.valmera.app.data.model.grow.posters.PostersModel
import co.valmera.app.data.model.grow.videos.VideoCollateralFiltersResponse
import co.valmera.app.data.model.grow.videos.VideoTemplatesModel
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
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

    @GET("grow/posters/filters")
    fun getPosterFilterTags(@Header("Authorization") token: String): Single<PosterFilterTagsResponseModel>

    @GET("grow/posters")
    fun getPosters(@Header("Authorization") token: String, @Query("tagId") tagId: Int,
                   @Query("page") page: Int, @Query("limit") limit: Int): Single<PostersModel>

    @GET("grow/videos/filters")
    fun getVideoFilters(@Header("Authorization") token: String): Single<VideoCollateralFiltersResponse>

    @GET("grow/videos/templates")
    fun getVideoTemplates(@Header("Authorization") token: String, @Query("category") category: String?,
                          @Query("page") page: Int, @Query("limit") limit: Int): Single<VideoTemplatesModel>

    @GET("app/sharing")
    fun getAppSharingData(@Header("Authorization") token: String): Single<AppSharingData>
}
