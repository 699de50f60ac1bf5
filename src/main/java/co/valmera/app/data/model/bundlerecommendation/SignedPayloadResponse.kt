package co.valmera.app.data.model.bundlerecommendation

/** The backend's signed payment payload for an order; no data when it signed none. */
class SignedPayloadResponse {
    /**
     * Read null-safely, since an order the backend signed no payload for has no data.
     */
    var data: SignedPayloadData? = null
}
