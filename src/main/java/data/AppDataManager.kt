package data

import api.ApiService
import app.prefs.SharedPrefsStore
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

    override fun getLoggedInUserId(): Int = prefs.currentUserId

    override fun getAccessToken(): String = prefs.accessToken.orEmpty()

    override fun addTag(userId: Int, body: JsonObject): Single<NewAddedTagModel> = api.addTag(userId, body)

    override fun getCachedOrgSettings() = prefs.orgSettings

    override fun getSelectedUserId() = prefs.currentParentViewingStudentId

    override fun getBatchFullPermission() = prefs.isBatchFullPermission

    override fun getBatchList(token: String, permission: String, contentMode: Int) =
        api.getBatchList(token, permission, contentMode)

    override fun addStudentToBatches(token: String, body: JsonObject) = api.addStudentToBatches(token, body)

    override fun getStudentBatchProgress(token: String, studentId: Int, batchCode: Int) =
        api.getStudentBatchProgress(token, studentId, batchCode)

    override fun deleteStudentFromBatch(token: String, studentId: Int, batchCode: String) =
        api.deleteStudentFromBatch(token, batchCode, studentId)

    override fun updateStudentActiveStatus(token: String, body: JsonObject) = api.updateStudentActiveStatus(token, body)

    override fun sendBatchRequest(token: String, batchCode: String?, id: Int) = api.sendBatchRequest(token, batchCode, id)

    override fun postBatchCode(token: String, batchCode: String) = api.postBatchCode(token, batchCode)

    override fun getBatchTabSettings(token: String, batchCode: String) = api.getBatchTabSettings(token, batchCode)

    override fun getBatchDetail(token: String, batchCode: String, userId: Int?) = api.getBatchDetail(token, batchCode, userId)

    override fun getResourceStatus(token: String, youtubeVideoId: String, batchCode: String) =
        api.getResourceStatus(token, batchCode, youtubeVideoId)
}
