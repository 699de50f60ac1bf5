package co.valmera.app.data.model.bundlerecommendation

/** A way to pay that a payment gateway offers. */
class GatewayMethodModel {
    /**
     * Both read null when the answer leaves them out.
     */
    var code: String? = null
    var name: String? = null
}
