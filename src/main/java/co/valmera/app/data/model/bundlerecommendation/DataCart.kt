package co.valmera.app.data.model.bundlerecommendation

/** A cart's order at the backend. */
class DataCart {
    var orderId: String? = null
}
