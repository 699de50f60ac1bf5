package homecards

import co.valmera.app.data.model.bundlerecommendation.GatewayMethodModel

/** Told which payment method was picked, or that the sheet closed without a pick. */
interface PaymentMethodCallback {
    fun onPaymentMethodSelected(gatewayMethodModel: GatewayMethodModel)
    /**
     * Kept apart from selection, so a closed sheet can be told from a choice.
     */
    fun onPaymentMethodSheetDismissed()
}
