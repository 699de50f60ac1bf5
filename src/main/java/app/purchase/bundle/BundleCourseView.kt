/*
 * Callbacks the bundle presenter uses to push results to the screen: overview states, an empty or
 * loaded bundle, coupons, an order id with status, purchase success and error messages.
 */
package app.purchase.bundle

import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import mvp.MvpView

interface BundleCourseView : MvpView {
    fun showOverviewState(state: GetOverviewModel.States?)
    fun showEmptyBundle()
    fun showBundle(bundle: BaseBundleModel?)
    fun showPurchaseSuccess()
    fun showOrderStatus(orderId: String?, status: String)
    fun showCoupons(coupons: CourseCouponsModel?)
    fun showError(message: String)
}
