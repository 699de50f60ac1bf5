package co.valmera.app.data.model.bundlerecommendation

/** The order created for a cart, with its status. */
class CartResponseModel {
    /**
     * Both fields start with non-null defaults.
     */
    var data: DataCart = DataCart()
    var status: String = ""
}
