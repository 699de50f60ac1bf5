package app.utils

import android.app.Activity
import android.content.Intent
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity

/**
 * Utility object for creating payment intents.
 */
object PaymentIntentFactory {

    /** The extra in which the payment screen answers with the transaction id of the payment made. */
    const val PARAM_TRANSACTION_ID = "PARAM_TRANSACTION_ID"

    /**
     * Callback interface for payment results
     */
    interface PaymentCallback {
        fun onSuccess()
        fun onFailure()
        fun onCancel()
    }

    /**
     * Creates an intent for online payment processing.
     * 
     * @param activity The activity context
     * @param amount The payment amount
     * @param dataCart The cart data containing payment gateway information, may be null
     * @return Intent configured for payment processing
     */
    fun createPaymentIntent(
        activity: Activity,
        amount: Long,
        dataCart: DataCart?
    ): Intent {
        return Intent(activity, CommonOnlinePayActivity::class.java)
            .putExtra("PARAM_AMOUNT", amount)
            .putExtra("PARAM_ID", dataCart?.orderId)
            .putExtra("PARAM_ID_LABEL", "orderId")
            .putExtra("PARAM_GATEWAY_ORDER_ID", dataCart?.gatewayOrderId)
            .putExtra("PARAM_GATEWAY_KEY", dataCart?.gatewayKey)
            .putExtra("PARAM_GATEWAY_NOTES", dataCart?.gatewayNotes)
            .putExtra("PARAM_PREFILL_DATA", dataCart?.prefillData)
            .putExtra("PARAM_GATEWAY_CONFIG", dataCart?.gatewayConfig)
            .putExtra("PARAM_TIMEOUT", dataCart?.gatewayTimeout.toString())
    }
}
