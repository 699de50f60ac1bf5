package co.valmera.app.data.model.videostore.overview

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

/** The backend's answer to a verified payment; its data may ask for a message in place of success. */
class SubscribeCartResponseModel : BaseResponseModel() {
    /**
     * The JSON key is data; the annotation maps it onto this differently named property.
     */
    @SerializedName("data")
    var subscribeCartDataModel: SubscribeCartDataModel? = null

    class SubscribeCartDataModel {
        var showMessage: String? = null
        var messageText: String? = null
    }
}
