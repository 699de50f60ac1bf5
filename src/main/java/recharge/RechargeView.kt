/*
 * Declares the screen callbacks the recharge presenter uses to show SMS details, live stream data
 * and recharge confirmations.
 */
package recharge

import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel
import co.valmera.app.data.model.sms.SmsDetailsModel
import mvp.MvpView

interface RechargeView : MvpView {

    fun showSmsDetails(smsDetailsData: SmsDetailsModel.SmsDetailsData?)

    fun showLiveRechargeSuccess()

    fun showSmsRechargeSuccess()

    fun showLiveStream(liveStreamResponse : LiveStreamResponseModel)

}
