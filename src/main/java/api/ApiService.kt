package api

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.base.NameIdModel
import co.valmera.app.data.model.dynamiccards.courseIn.CategoryChoicesModel
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponseModel
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.videostore.categories.GetCategoriesModel
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's endpoints; failures arrive as RetrofitException.
 */
interface ApiService {

    @POST("users/{userId}/tags")
    fun addTag(@Path("userId") userId: Int, @Body body: JsonObject): Single<NewAddedTagModel>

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

    @POST("categories/subcategories")
    fun createSubCategory(@Header("Authorization") token: String, @Body body: JsonObject?): Single<NameIdModel>

    /** Type 1: the categories under the parents in [ids] ("[12]"; empty for the top level). */
    @GET("categories")
    fun getCategories(@Header("Authorization") token: String, @Query("type") type: Int, @Query("ids") ids: String?): Single<GetCategoriesModel>

    @GET("categories/choices")
    fun getCategoryChoices(@Header("Authorization") token: String, @Query("parentId") parentId: String?): Single<CategoryChoicesModel>

    @POST("categories/choices")
    fun submitCategoryChoices(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>
}
