package co.valmera.app.data.model.bundlerecommendation

/** A cart's order at the backend, with what the payment gateway needs to take its payment. */
class DataCart {
    /**
     * This is the backend's id. gatewayOrderId is the gateway's id for the same order.
     */
    var orderId: String? = null
    var gatewayOrderId: String? = null
    var gatewayTimeout: Int? = null
    var gatewayKey: String? = null
    var gatewayNotes: String? = null
    var prefillData: String? = null
    var gatewayConfig: String? = null
}
