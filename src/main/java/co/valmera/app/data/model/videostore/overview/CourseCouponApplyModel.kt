package co.valmera.app.data.model.videostore.overview

import co.valmera.app.data.model.base.GraphQlError

/** The answer to redeeming or reversing a coupon: the redemption's id. */
class CourseCouponApplyModel {
    /**
     * Set when the server reports GraphQL errors; read these before trusting data.
     */
    var errors: List<GraphQlError>? = null
    var data: Data? = null

    class Data {
        var id: String? = null
    }
}
