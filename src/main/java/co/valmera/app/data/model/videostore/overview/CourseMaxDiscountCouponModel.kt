package co.valmera.app.data.model.videostore.overview

/** The coupon that takes the most off a course for the student. */
class CourseMaxDiscountCouponModel {
    var data: Data? = null

    class Data {
        var optimumCoupon: OptimumCoupon? = null
    }

    class OptimumCoupon {
        /**
         * Reuses CourseCouponsModel.Coupon, so coupon fields parse the same way in both answers.
         */
        var coupon: CourseCouponsModel.Coupon? = null
        var maxDiscount: Long = 0
    }
}
