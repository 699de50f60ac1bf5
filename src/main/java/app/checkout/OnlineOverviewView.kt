/*
 * Declares the screen-side contract for a checkout flow, covering overview, coupon, cart and
 * gateway display, order and subscription results, signed payloads, errors and progress, so that
 * callers can update the screen without knowing its implementation.
 */
package app.checkout

import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadData
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import mvp.MvpView

/**
 * View driven by OnlineOverviewPresenter. Each callback runs on the ui scheduler after progress
 * has been hidden.
 */
interface OnlineOverviewView : MvpView {

    /**
     * Coupons are nullable, so implementations must handle a missing model.
     */
    fun onCouponsLoaded(coupons: CourseCouponsModel?)
    fun showSignedPayload(payload: SignedPayloadData)

    fun showOverview(data: GetOverviewModel.OverViewModel, states: GetOverviewModel.States)
    /**
     * Every argument is nullable, so an order may be reported without an id, gateway id or
     * timeout.
     */
    fun onOrderPlaced(orderId: String?, gatewayOrderId: String?, gatewayTimeout: Int?)
    fun onSubscribeComplete()
    fun showCart(data: DataCart)
    fun showGateways(gatewaysPayloadResponse: GatewaysPayloadResponse)
    /**
     * Unlike showMessage, the error text may be null, so implementations need a fallback.
     */
    fun showError(message: String?)
    fun showProgress()
    fun hideProgress()
    fun showMessage(message: String)
}
