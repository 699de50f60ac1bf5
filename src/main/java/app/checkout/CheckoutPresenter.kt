/*
 * Declares what a checkout presenter can be asked to do on top of MvpPresenter: create orders, buy
 * a course or bundle, apply a coupon and change cart entries. Every function returns Unit, so
 * results must reach the view some other way.
 */
package app.checkout

import mvp.MvpPresenter
import mvp.MvpView

interface CheckoutPresenter<V : MvpView> : MvpPresenter<V> {
    /**
     * couponId and parentCourseId are nullable yet default to -1, so an implementation may see
     * either null or -1.
     */
    fun getOrderId(
        itemId: Int,
        itemName: String,
        price: Long?,
        currency: String,
        itemType: Int,
        couponId: Int?=-1,
        parentCourseId: Int? = -1
    )

    fun getOrderIdV2(
        amount: String,
        itemId: Int,
        currency: String,
        paymentMode: Long?,
        gateway: String,
        itemType: Int,
        couponId: Int?=-1,
        empty: String,
        subItemId: Int ?= -1,
        selectedSlabs: ArrayList<Int>? = null
    )

    /**
     * batchId comes after orderToCompanyIdsTobuy here but before it in
     * OrderPresenter.purchaseCourse, so positional calls do not carry over between the two.
     */
    fun purchaseCourse(
        courseId: String,
        courseName: String,
        amount: Long,
        isDownPaymentEnabled: Boolean,
        currency: String,
        paymentGateway: String,
        paymentMode: Int,
        source: String,
        billAddress: String,
        orderToCompanyIdsTobuy: ArrayList<Int>? = null,
        batchId: Int? = -1
    )

    fun purchaseBundle(
        bundleId: Int,
        name: String,
        amount: Long?,
        currency: String,
        paymentMode: Int,
        paymentGateway: String,
        source: Int?,
        couponId: Int?,
        planDetailList: java.util.ArrayList<Int>
    )
    fun applyCoupon(orderID: Int?, couponCode: String)

    fun clearCart(cartId: Int)
    fun setCartItemSelected(cartId: Int, isSelected: Boolean)

}
