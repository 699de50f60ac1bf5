/*
 * Sends notification create and edit requests, and SMS count requests, for a NotificationView,
 * turning the view's JSON strings into request bodies. Each request subscribes on the io scheduler
 * and delivers its result on the ui scheduler. Each subscription is added to the shared
 * CompositeDisposable. On failure, the call's arguments are packed into a Bundle and passed to
 * handleError with a tag string. onRetry matches that same tag and reruns the method with the
 * saved arguments.
 */
package notifications

import android.os.Bundle
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.lynde.xzgat.R
import com.google.gson.Gson
import data.DataManager
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import java.util.Calendar
import javax.inject.Inject

class NotificationPresenter<V : NotificationView> @Inject constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) :
        BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), NotificationMvpPresenter<V> {


    override fun createNotification(notificationModel: String?) {
        mvpView.showLoading()
        // The body comes from parseJson, so a null model is sent as an empty object {}.
        compositeDisposable.add(dataManager.createNotification(dataManager.getAccessToken(), parseJson(notificationModel))
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribe({ baseResponseModel ->
                    mvpView.hideLoading()
                    mvpView.showToast(ValmeraApplication.context.getString(R.string.sent_successfully))
                    mvpView.onSuccess()
                }) { throwable ->
                    mvpView.hideLoading()
                    // The unparsed string is saved rather than the JsonObject, because onRetry
                    // feeds it back into createNotification, which parses it again.
                    val bundle = Bundle()
                    bundle.putString(PARAM_NOTIFICATION_DATA, notificationModel)
                    // The safe cast gives null for errors that are not RetrofitException. The tag
                    // must equal the one matched in onRetry.
                    handleError(throwable as? RetrofitException, bundle, "API_CREATE_NOTIFICATION")
                })
    }

    override fun editNotification(notificationModel: String?, notificationId: String?) {
        mvpView.showLoading()
        // Follows the same flow as createNotification, with notificationId passed to the edit
        // call.
        compositeDisposable.add(dataManager.editNotification(dataManager.getAccessToken(), notificationId, parseJson(notificationModel))
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribe({ baseResponseModel ->
                    mvpView.hideLoading()
                    mvpView.showToast(ValmeraApplication.context.getString(R.string.sent_successfully))
                    mvpView.onSuccess()
                }) { throwable ->
                    mvpView.hideLoading()
                    val bundle = Bundle()
                    bundle.putString(PARAM_NOTIFICATION_DATA, notificationModel)
                    // Both the model and the id are saved, since the edit retry needs both
                    // arguments.
                    bundle.putString(PARAM_NOTIFICATION_ID, notificationId)
                    handleError(throwable as? RetrofitException, bundle, "API_EDIT_NOTIFICATION")
                })
    }

    override fun sendSms(message: String?, type: String) {
        compositeDisposable.add(dataManager.getSmsCount(dataManager.getAccessToken(), buildSmsRequest(message, type))
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribe({
                    // The view may have detached while the request ran, so returning early keeps
                    // this callback from touching it.
                    if (isViewAttached.not()) return@subscribe
                    mvpView.hideLoading()
                    // A response without smsCountDetailModel only hides the loader and leaves the
                    // rest of the view unchanged.
                    if (it.smsCountDetailModel != null)
                        mvpView.showSmsCount(it.smsCountDetailModel)
                }) {
                    if (isViewAttached.not()) return@subscribe
                    mvpView.hideLoading()
                    // Saved for retry, which asks for the count again.
                    val bundle = Bundle()
                    bundle.putString(PARAM_MSG, message)
                    bundle.putString(PARAM_MSG_TYPE, type)
                    handleError(it as? RetrofitException, bundle, "API_SMS_COUNT")
                })
    }

    /**
     * Compares instants, not days. A time earlier today counts as past, and a time equal to now
     * gives false because before is strict.
     */
    override fun isDateInPast(dateTimeCalendar: Calendar): Boolean {
        return dateTimeCalendar.time.before(Calendar.getInstance().time)
    }

    /**
     * Reads back the arguments each error handler saved under the same keys and calls the method
     * again. Unknown or null tags do nothing.
     */
    override fun onRetry(errorBundle: Bundle?, apiTag: String?) {
        when (apiTag) {
            "API_CREATE_NOTIFICATION" -> createNotification(errorBundle?.getString(PARAM_NOTIFICATION_DATA))
            "API_EDIT_NOTIFICATION" -> editNotification(errorBundle?.getString(PARAM_NOTIFICATION_DATA), errorBundle!!.getString(PARAM_NOTIFICATION_ID))
            "API_SMS_COUNT" -> sendSms(errorBundle?.getString(PARAM_MSG), errorBundle!!.getString(PARAM_MSG_TYPE)!!)
        }
    }

    /**
     * A non-null string must be JSON object text, since Gson throws on malformed input. That throw
     * happens here, before any request is made.
     */
    fun parseJson(notificationModel: String?): JsonObject {
        return if (notificationModel != null) {
            Gson().fromJson(notificationModel, JsonObject::class.java)
        } else {
            JsonObject()
        }
    }

    /**
     * Example: message " " and type "promo" give {"type":"PROMO"}, because a null or blank message
     * is left out and the type is upper-cased.
     */
    fun buildSmsRequest(message: String?, type: String): JsonObject {
        val jsonBody = JsonObject()
        if (message != null && !message.isBlank())
            jsonBody.addProperty("message", message)
        jsonBody.addProperty("type", type.uppercase())
        return jsonBody
    }

    // Keys of the error bundle that is handed back on retry
    companion object {
        private const val PARAM_NOTIFICATION_DATA = "PARAM_NOTIFICATION_DATA"
        private const val PARAM_NOTIFICATION_ID = "PARAM_NOTIFICATION_ID"
        private const val PARAM_MSG = "param_message"
        private const val PARAM_MSG_TYPE = "param_message_type"
    }
}
