package data

import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.safetynet.DeviceAttestationResponse
import co.valmera.app.data.model.safetynet.SafetynetData
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response

/**
 * The one way to the session and the backend.
 */
interface DataManager {

    fun getLoggedInUserId(): Int

    fun getAccessToken(): String

    fun addTag(userId: Int, body: JsonObject): Single<NewAddedTagModel>

    suspend fun sendSafetyNetData(token: String, data: SafetynetData): Response<DeviceAttestationResponse>

    suspend fun fetchAttestation(token: String, deviceId: String): Response<DeviceAttestationResponse>

    /** The attestation whose upload failed, as JSON, kept to be sent again; null when none. */
    fun savePendingAttestation(data: String?)

    fun getPendingAttestation(): String?
}
