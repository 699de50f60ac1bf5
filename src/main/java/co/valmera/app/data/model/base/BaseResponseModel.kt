package co.valmera.app.data.model.base

import com.google.gson.annotations.SerializedName

/**
 * The backend's plain answer to a change: its message.
 */
open class BaseResponseModel {
    /**
     * Null when the answer carries no message.
     */
    @SerializedName("message")
    var message: String? = null
}
