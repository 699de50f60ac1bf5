package data

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.NameIdListModel
import co.valmera.app.data.model.batch.batchtiming.BatchTimingModel
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import com.google.gson.JsonObject
import io.reactivex.Single

/**
 * The one way to the session and the backend.
 */
interface DataManager {

    fun getLoggedInUserId(): Int

    fun getAccessToken(): String

    fun addTag(userId: Int, body: JsonObject): Single<NewAddedTagModel>

    /** The organisation that this build of the app serves. */
    fun getOrgId(): Int

    fun getClassEvents(token: String, batchId: Int, date: String?, batchCode: String, pageSize: Int, offset: Int,
                       search: String?): Single<BatchTimingModel>

    fun getFacultyBatchListApi(orgId: Int, batchId: String, offset: Int): Single<NameIdListModel>

    fun getBatchSubjectList(orgId: Int, offset: Int, batchId: Int): Single<NameIdListModel>

    fun addClass(orgId: Int, body: JsonObject): Single<BaseResponseModel>

    fun updateClass(orgId: Int, body: JsonObject): Single<BaseResponseModel>
}
