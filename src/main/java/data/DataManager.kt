package data

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.batch.list.BatchBaseListModel
import co.valmera.app.data.model.batch.list.GetBatchDetailModel
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.studentprofile.TabListResponseDataModel
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import com.google.gson.JsonObject
import io.reactivex.Single

/**
 * The one way to the session and the backend.
 */
interface DataManager {

    fun getLoggedInUserId(): Int

    fun getAccessToken(): String

    fun addTag(userId: Int, body: JsonObject): Single<NewAddedTagModel>

    fun getCachedOrgSettings(): OrgSettingsResponse?

    /** The child a parent is viewing, -1 for none. */
    fun getSelectedUserId(): Int

    fun getBatchFullPermission(): Int

    fun getBatchList(token: String, permission: String, contentMode: Int): Single<BatchBaseListModel>

    fun addStudentToBatches(token: String, body: JsonObject): Single<BaseResponseModel>

    fun getStudentBatchProgress(token: String, studentId: Int, batchCode: Int): Single<TabListResponseDataModel<BatchProgressModel>>

    fun deleteStudentFromBatch(token: String, studentId: Int, batchCode: String): Single<BaseResponseModel>

    fun updateStudentActiveStatus(token: String, body: JsonObject): Single<BaseResponseModel>

    fun sendBatchRequest(token: String, batchCode: String?, id: Int): Single<BaseResponseModel>

    fun postBatchCode(token: String, batchCode: String): Single<BaseResponseModel>

    fun getBatchTabSettings(token: String, batchCode: String): Single<BatchTabsOrderSettings>

    fun getBatchDetail(token: String, batchCode: String, userId: Int?): Single<GetBatchDetailModel>

    fun getResourceStatus(token: String, youtubeVideoId: String, batchCode: String): Single<ResourceStatusResponseModel>
}
