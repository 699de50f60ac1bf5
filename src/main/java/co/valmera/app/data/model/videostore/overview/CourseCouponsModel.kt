package co.valmera.app.data.model.videostore.overview

import co.valmera.app.data.model.base.GraphQlError

/** A course's price with its coupons: a page of them, or the one the student has claimed. */
class CourseCouponsModel {
    var errors: List<GraphQlError>? = null
    var data: Data? = null

    class Data {
        var price: Long = 0
        /**
         * Null, not empty, when there is no couponsList key, so check it before iterating.
         */
        var couponsList: ArrayList<Coupon>? = null
    }

    class Coupon {
        var code: String? = null
        var name: String? = null
        var amount: Long = 0
        var redeemId: String? = null
    }
}
