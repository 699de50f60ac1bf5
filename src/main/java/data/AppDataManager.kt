package data

import api.ApiService
import app.prefs.SharedPrefsStore
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.safetynet.SafetynetData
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

    override suspend fun sendSafetyNetData(token: String, data: SafetynetData) = api.sendSafetyNetData(token, data)

    override suspend fun fetchAttestation(token: String, deviceId: String) = api.fetchAttestation(token, deviceId)

    override fun savePendingAttestation(data: String?) {
        prefs.attestData = data
    }

    override fun getPendingAttestation(): String? = prefs.attestData
}
