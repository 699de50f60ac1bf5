package co.valmera.app.data.model.bundlerecommendation

/** The payment methods offered for a course, and the amount to pay with the coupon applied. */
class GatewaysPayloadResponse {
    /**
     * data reads null, not empty, when no methods are sent. amount reads 0 when left out.
     */
    var data: ArrayList<GatewayMethodModel>? = null
    var amount: Long = 0
}
