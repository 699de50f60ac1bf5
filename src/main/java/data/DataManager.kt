package data

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.base.NameIdModel
import co.valmera.app.data.model.dynamiccards.courseIn.CategoryChoicesModel
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponseModel
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.videostore.categories.GetCategoriesModel
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import f5.ApiResponse
import io.reactivex.Single

/**
 * The one way to the session and the backend.
 */
interface DataManager {

    fun getLoggedInUserId(): Int

    fun getAccessToken(): String

    fun addTag(userId: Int, body: JsonObject): Single<NewAddedTagModel>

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

    fun createSubCategory(token: String, body: JsonObject?): Single<NameIdModel>

    fun getCategories(token: String, type: Int, ids: String?): Single<GetCategoriesModel>

    fun getCategoryChoices(token: String, parentId: String?): Single<CategoryChoicesModel>

    fun submitCategoryChoices(token: String, body: JsonObject): Single<BaseResponseModel>
}
