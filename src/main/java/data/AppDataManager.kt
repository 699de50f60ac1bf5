package data

import api.ApiService
import app.prefs.SharedPrefsStore
import co.valmera.app.ValmeraBuildInfo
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

    override fun getOrgId(): Int = ValmeraBuildInfo.orgId

    override fun getClassEvents(token: String, batchId: Int, date: String?, batchCode: String, pageSize: Int,
                                offset: Int, search: String?) =
        api.getClassEvents(token, batchId, date, batchCode, pageSize, offset, search)

    override fun getFacultyBatchListApi(orgId: Int, batchId: String, offset: Int) =
        api.getBatchFaculties(getAccessToken(), orgId, batchId, offset)

    override fun getBatchSubjectList(orgId: Int, offset: Int, batchId: Int) =
        api.getBatchSubjects(getAccessToken(), orgId, batchId, offset)

    override fun addClass(orgId: Int, body: JsonObject) = api.addClass(getAccessToken(), orgId, body)

    override fun updateClass(orgId: Int, body: JsonObject) = api.updateClass(getAccessToken(), orgId, body)
}
