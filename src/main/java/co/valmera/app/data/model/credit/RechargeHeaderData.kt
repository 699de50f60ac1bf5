package co.valmera.app.data.model.credit

import com.google.gson.annotations.SerializedName

/**
 * The head of the recharge screen: the wallet balance that recharges are paid from.
 */
class RechargeHeaderData {
    /**
     * This is declared val yet filled by Gson, which writes the field by reflection. It reads null
     * when absent.
     */
    @SerializedName("walletBalance")
    val walletBalance: Double? = null
}
