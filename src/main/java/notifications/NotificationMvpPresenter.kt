/*
 * Presenter contract for a notification screen: create or edit from a JSON string, request an SMS
 * count, test past dates.
 */
package notifications

import mvp.MvpPresenter
import mvp.MvpView
import java.util.Calendar

interface NotificationMvpPresenter<V : MvpView> : MvpPresenter<V> {
    fun createNotification(notificationModel: String?)
    fun editNotification(notificationModel: String?,notificationId:String?)
    fun sendSms(message: String?,type:String)
    fun isDateInPast(compareDate:Calendar):Boolean
}
