package data

import api.ApiService
import app.prefs.SharedPrefsStore
import co.valmera.app.data.model.antmedia.StudentPollResultsModel
import co.valmera.app.data.model.base.BaseResponseModel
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

    override fun getCurrentUserName(): String? = prefs.currentUserName

    override fun getStudentPollResults(): StudentPollResultsModel? = prefs.studentPollResults

    override fun setStudentPollResults(results: StudentPollResultsModel?) {
        prefs.studentPollResults = results
    }

    override fun updateZoomUrl(token: String, body: JsonObject): Single<BaseResponseModel> = api.updateZoomUrl(token, body)
}
