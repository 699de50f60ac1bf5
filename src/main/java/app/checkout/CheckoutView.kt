package app.checkout

import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadData
import mvp.MvpView

/**
 * Callbacks for checkout: gateways, cart state, payment progress and outcome.
 */
interface CheckoutView : MvpView {

    fun onGatewaysLoaded(payload: GatewaysPayloadResponse)

    fun showCart(cart: DataCart)

    fun showEmptyCart()

    fun showCheckoutComplete()

    fun setPaymentEnabled(enabled: Boolean)

    fun showPaymentProgress()

    fun showMessage(message: String)

    fun showPaymentError(message: String)

    /**
     * resId can be null, for an error with no string resource.
     */
    fun showGatewayError(resId: Int?)

    fun hideProgress()

    fun showSignedPayload(signedPayloadData: SignedPayloadData)

    /**
     * paymentId and amount can be null, so the view has to cope with a status arriving on its own.
     */
    fun showPaymentResult(status: String, paymentId: String?, amount: Int?)

    fun showCheckoutSuccess()

    fun saveTabsOrder(tabsOrderSettings: BatchTabsOrderSettings?)

    fun updateTabsOrder(batchTabsOrderSettings: BatchTabsOrderSettings?)
}
