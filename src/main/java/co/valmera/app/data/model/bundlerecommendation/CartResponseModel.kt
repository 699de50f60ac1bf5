package co.valmera.app.data.model.bundlerecommendation

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

/** The cart (order) the backend made for a payment, with the gateway's order id. */
class CartResponseModel : BaseResponseModel() {
    @SerializedName("data")
    val data: DataCart = DataCart()
}

class DataCart {
    @SerializedName("orderId")
    val orderId: String? = null

    @SerializedName("amount")
    val amount: Double? = null
}
