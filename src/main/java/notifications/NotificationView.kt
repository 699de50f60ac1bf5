/*
 * Receives SMS counts and success signals from the notification presenter.
 */
package notifications

import co.valmera.app.data.model.sms.SmsCountDetailModel
import mvp.MvpView

interface NotificationView: MvpView {
    fun showSmsCount(smsCount:SmsCountDetailModel)
   fun onSuccess()
}
