package co.valmera.app.data.model.bundlerecommendation

/** An order's payment payload and the backend's signature over it. */
class SignedPayloadData {
    /**
     * The signature covers payload as received, so any change to the payload text voids it.
     */
    var payload: String? = null
    var signature: String? = null
}
