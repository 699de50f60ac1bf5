package co.valmera.app.data.model.videostore.overview

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

/** The answer to publishing or unpublishing a course; its data says whether to open the modal. */
class PublishUnpublishResponseModel : BaseResponseModel() {
    /**
     * The JSON key is data; the annotation, not the property name, decides it.
     */
    @SerializedName("data")
    var publishUnpublishModel: PublishUnpublishModel? = null

    class PublishUnpublishModel {
        var isOpenModal: Int? = null
    }
}
