package co.valmera.app.data.model.sms

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

/**
 * The organisation's SMS (or e-mail) credits, as the backend answers them.
 */
class SmsDetailsModel : BaseResponseModel() {
    @SerializedName("data")
    val smsDetailsData: SmsDetailsData? = null

    class SmsDetailsData {
        /**
         * This is declared val yet filled by Gson. Null means no count was sent, which differs
         * from 0 credits.
         */
        @SerializedName("availableCredits")
        val availableCredits: Long? = null
    }
}
