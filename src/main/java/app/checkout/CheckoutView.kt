package app.checkout

import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadData
import android.content.Context
import mvp.MvpView

/**
 * Callbacks for checkout: gateways, cart state, payment progress and outcome.
 */
interface CheckoutView : MvpView {

    fun onGatewaysReceived(payload: GatewaysPayloadResponse)

    fun onCheckoutDataReceived(cart: DataCart)

    fun onCourseDeleted()

    fun onCourseUpdated()

    fun onInstallmentUpdated(enabled: Boolean)

    fun showProgress()

    fun onCourseFeatured(message: String?)

    fun onPaymentError(message: String?)

    /**
     * isOpenModal can be null, when the answer does not say.
     */
    fun onPublishStatusUpdated(isOpenModal: Int?)

    fun hideProgress()

    fun onSignedPayloadReceived(signedPayloadData: SignedPayloadData)

    /**
     * gatewayOrderId and gatewayTimeout can be null, so the view has to cope with an order arriving on its own.
     */
    fun onOrderCreated(orderId: String?, gatewayOrderId: String?, gatewayTimeout: Int?)

    fun onPurchaseSuccess()

    fun onBatchTabsFetched(tabsOrderSettings: BatchTabsOrderSettings?)

    fun onBatchTabsOrderFetched(batchTabsOrderSettings: BatchTabsOrderSettings?)

    fun getViewContext(): Context?
}
