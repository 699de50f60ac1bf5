package api

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The backend's endpoints; failures arrive as RetrofitException.
 */
interface ApiService {

    @POST("users/{userId}/tags")
    fun addTag(@Path("userId") userId: Int, @Body body: JsonObject): Single<NewAddedTagModel>

    @PUT("tutor/zoom-url")
    fun updateZoomUrl(@Header("Authorization") token: String, @Body body: JsonObject): Single<BaseResponseModel>
}
