package co.valmera.app.data.model.sms

import com.google.gson.annotations.SerializedName

/**
 * What a message costs in SMS: the SMS one message takes, the recipients, and the total.
 */
class SmsCountDetailModel {
    @SerializedName("smsPerMessage")
    var smsPerMessage = 0

    @SerializedName("recipients")
    var recipients = 0

    /**
     * All counts read 0 when the answer leaves them out.
     */
    @SerializedName("totalSms")
    var totalSms = 0
}
