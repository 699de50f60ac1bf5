package co.valmera.app.data.model.batch.list

import co.valmera.app.data.model.base.BaseResponseModel

/**
 * The status of a video resource, in the backend's words, and which video it is for.
 */
class ResourceStatusResponseModel : BaseResponseModel() {
    /**
     * The video the status refers to.
     */
    var youtubeKey: String? = null
}
