package data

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
}
