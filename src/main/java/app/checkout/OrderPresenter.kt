/*
 * Declares the order-side presenter contract on top of MvpPresenter. It covers edits to a course's
 * installments, status, featured flag and resell permissions, purchases through course checkout,
 * bundle payloads and cart orders, and lookups of payment gateways and batch tabs. Several methods
 * mirror CheckoutPresenter ones but take nullable strings.
 */
package app.checkout

import co.valmera.app.data.model.videostore.overview.ResellPermissionModel
import mvp.MvpPresenter
import mvp.MvpView

interface OrderPresenter<V:MvpView> : MvpPresenter<V> {
    fun updateActiveInstallment(courseId: Int, activeInstallment: Int)
    fun deleteCourse(courseId: Int)
    fun updateCourseStatus(courseId: Int, status: Int)
    fun purchaseCourse(
        courseId: String,
        courseName: String,
        amount: Long,
        isDownPaymentEnabled: Boolean,
        currency: String,
        paymentGateway: String?,
        paymentMode: Int,
        source: String?,
        billAddress: String?,
        batchId: Int? = -1,
        orderToCompanyIdsTobuy: ArrayList<Int>? = null
    )

    /**
     * planDetailList is nullable here, while CheckoutPresenter.purchaseBundle takes the same kind
     * of list as non-null.
     */
    fun getSignedPayload(
        bundleId: Int,
        name: String?,
        amount: Long?,
        currency: String?,
        paymentMode: Int,
        paymentGateway: String?,
        source: Int?,
        couponId: Int?,
        planDetailList: ArrayList<Int>?
    )

    /**
     * Same parameters and defaults as CheckoutPresenter.getOrderIdV2, except that amount,
     * currency, gateway and empty may be null.
     */
    fun createCartOrder(
        amount: String?,
        itemId: Int,
        currency: String?,
        paymentMode: Long?,
        gateway: String?,
        itemType: Int,
        couponId: Int? = -1,
        empty: String?,
        subItemId: Int? = -1,
        selectedSlabs: ArrayList<Int>? = null
    )

    fun getPaymentGateways(courseId: Int?, couponCode: String?)
    fun markCourseFeatured(courseId: Int, status: Int)

    fun updateSharedPermissions(
        courseId: Int,
        resellRequestData: ArrayList<ResellPermissionModel>
    )

    fun getBatchTabs(courseId: Int)

    fun checkoutCourse(
        itemId: Int,
        itemName: String?,
        price: Long?,
        currency: String?,
        itemType: Int,
        couponId: Int? = -1,
        parentCourseId: Int? = -1
    )


}
