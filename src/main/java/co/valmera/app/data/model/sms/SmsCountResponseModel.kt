package co.valmera.app.data.model.sms

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to an SMS count request.
 */
class SmsCountResponseModel : BaseResponseModel() {
    /**
     * This is declared val yet filled by Gson by reflection. It reads null when absent.
     */
    @SerializedName("smsCountDetail")
    val smsCountDetailModel: SmsCountDetailModel? = null
}
