package data

import co.valmera.app.data.model.antmedia.StudentPollResultsModel
import co.valmera.app.data.model.base.BaseResponseModel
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

    fun getCurrentUserName(): String?

    fun getStudentPollResults(): StudentPollResultsModel?

    fun setStudentPollResults(results: StudentPollResultsModel?)

    fun updateZoomUrl(token: String, body: JsonObject): Single<BaseResponseModel>
}
