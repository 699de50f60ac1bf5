/*
 * Declares the presenter operations the bundle purchase screen calls: loading overview states,
 * fetching a bundle and its coupons, creating an order for a set of course ids, and verifying a
 * finished payment.
 */
package app.purchase.bundle

import mvp.MvpPresenter

interface BundleCourseContract<V : BundleCourseView> : MvpPresenter<V> {
    fun loadOverview()
    fun createOrder(courseId: HashSet<Int>, orderId: String?, redemptionId: String?, currentAmount: Long?, couponCode: String?, isCouponApplied: Int)
    fun fetchBundle(courseId: String?)
    fun fetchCourseCoupons(courseId: String, courseIds: HashSet<Int>?)
    fun verifyPayment(
        orderId: String?,
        razorpayTransactionId: String,
        amount: Long,
        state: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?
    )
}
