package co.valmera.app.data.model.videostore.overview

import co.valmera.app.data.model.base.BaseResponseModel

/** The answer to a like or unlike: the course's like status now. */
class LikeResponseModel : BaseResponseModel() {
    var data: Data? = null

    class Data {
        /**
         * Stays 0 when the answer carries no status.
         */
        var status: Int = 0
    }
}
