/*
 * Receives a payment outcome: success with state and amount, failure, or cancellation.
 */
package app.purchase.callbacks

interface PurchaseCallbacks {
    fun onPaymentSuccess(stateName: String, amount: Long)
    fun onPaymentFailure(paymentError: String, amount: Long)
    fun onPaymentCancelled(code: String)
}
