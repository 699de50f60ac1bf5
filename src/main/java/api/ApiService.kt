package api

import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.safetynet.DeviceAttestationResponse
import co.valmera.app.data.model.safetynet.SafetynetData
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The backend's endpoints; failures arrive as RetrofitException.
 */
interface ApiService {

    @POST("users/{userId}/tags")
    fun addTag(@Path("userId") userId: Int, @Body body: JsonObject): Single<NewAddedTagModel>

    @POST("devices/attestation")
    suspend fun sendSafetyNetData(@Header("Authorization") token: String, @Body data: SafetynetData): Response<DeviceAttestationResponse>

    @GET("devices/{deviceId}/attestation")
    suspend fun fetchAttestation(@Header("Authorization") token: String, @Path("deviceId") deviceId: String): Response<DeviceAttestationResponse>
}
