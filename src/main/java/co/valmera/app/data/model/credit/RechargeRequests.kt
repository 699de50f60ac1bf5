package co.valmera.app.data.model.credit

import com.google.gson.annotations.SerializedName

/** The body of an SMS recharge: [quantity] SMS for [amount]. */
class RechargeSmsData(
    @SerializedName("headerQuantity") val headerQuantity: Long?,
    @SerializedName("couponCode") val couponCode: String?,
    @SerializedName("duration") val duration: Long,
    @SerializedName("amount") val amount: Long,
    @SerializedName("quantity") val quantity: Long?
)

/** The body of a live-stream recharge: [quantity] hours for [amount]. */
class RechargeLiveHoursData(
    @SerializedName("couponCode") val couponCode: String?,
    @SerializedName("duration") val duration: Long,
    @SerializedName("amount") val amount: Long,
    @SerializedName("quantity") val quantity: Long?,
    @SerializedName("headerQuantity") val headerQuantity: Long?
)

/** The body of an e-mail recharge: [quantity] e-mails for [amount]. */
class RechargeEmailData(
    @SerializedName("headerQuantity") val headerQuantity: Long?,
    @SerializedName("couponCode") val couponCode: String?,
    @SerializedName("duration") val duration: Long,
    @SerializedName("amount") val amount: Long,
    @SerializedName("quantity") val quantity: Long?
)
