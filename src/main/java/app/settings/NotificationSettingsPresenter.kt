/*
 * Presenter for the notification settings screen. It keeps some preferences only in local storage
 * through DataManager, and it sends the email, SMS and group-study toggles to the server before
 * storing them locally. Each update shows loading and posts a one-field JSON body holding 1 or 0.
 * On success it saves AttendanceStatus YES or NO and tells the view. On failure it hides loading,
 * shows the matching error and passes handleError a tag and a Bundle holding the requested value.
 * Subscriptions join the shared compositeDisposable, and every callback returns early once the
 * view has detached.
 */
package app.settings

import android.os.Bundle
import android.text.TextUtils
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.AppConstants.AttendanceStatus
import co.lynde.xzgat.R
import javax.inject.Inject
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonObject
import schedulers.SchedulerProvider

class NotificationSettingsPresenter<V : SettingsView> @Inject constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), SettingsPresenter<V> {


    override fun getDeviceCount(): Int = dataManager.getLoggedInDeviceCount()

    /**
     * The email and group-study preference pairs are read and written only locally; unlike the
     * update methods below, they send no request.
     */
    override fun setEmailPreference(isOn: Boolean) = dataManager.saveEmailPreference(isOn)

    override fun isEmailPreference(): Boolean = dataManager.getEmailPreference()

    override fun setGroupStudyPreference(isOn: Boolean) {
        dataManager.saveGroupStudyPreference(isOn)
    }

    override fun isGroupStudyPreference(): Boolean  =dataManager.getGroupStudyPreference()

    /**
     * Any stored value other than AttendanceStatus.YES.value, NO included, reads as disabled.
     */
    override fun isEmailEnabled(): Boolean {
        return dataManager.getEmailSetting()== AttendanceStatus.YES.value
    }
    /**
     * In this file it is called only from updateEmailSetting's success path, so the local flag
     * changes only after the server accepts the value.
     */
    fun saveEmailSetting(isEmailOkay :Boolean){
        if(isEmailOkay){
            dataManager.setEmailSetting(AttendanceStatus.YES.value)
        }else
        {
            dataManager.setEmailSetting(AttendanceStatus.NO.value)

        }
    }


    /**
     * true stores AttendanceStatus.YES.value and false stores NO.value, as in the other two save
     * methods.
     */
    fun saveGroupStudySetting(isEmailOkay :Boolean){
        if(isEmailOkay){
            dataManager.setGroupStudySetting(AttendanceStatus.YES.value)

        }else
        {
            dataManager.setGroupStudySetting(AttendanceStatus.NO.value)

        }
    }

    fun saveSmsSetting(isEmailOkay :Boolean){
        if(isEmailOkay){
            dataManager.setSmsSetting(AttendanceStatus.YES.value)
        }else
        {
            dataManager.setSmsSetting(AttendanceStatus.NO.value)
        }
    }
    /**
     * Sends the stored device token, wrapped by createDeviceTokenRequest with false, through
     * updateDeviceToken. The response value is ignored; only success or failure drives the view.
     */
    override fun removeDevice() {
        mvpView.showLoading()
        val deviceToken = dataManager.getDeviceToken()

        // With no stored device token nothing is sent, and the loading indicator shown above is
        // hidden again.
        if (!TextUtils.isEmpty(deviceToken)) {


            compositeDisposable.add(
                dataManager.updateDeviceToken(
                    dataManager.getAccessToken(),
                    createDeviceTokenRequest(deviceToken, false))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ deviceRemoved ->
                        if (!isViewAttached) {
                            // A view detached during the request gets no calls; mvpView is not
                            // touched in that case.
                            return@subscribe
                        }

                        mvpView.hideLoading()
                        mvpView.onDeviceRemoved()
                    }, { error ->
                        if (!isViewAttached) {
                            return@subscribe
                        }

                        mvpView.hideLoading()

                        // Only a RetrofitException is passed on, with a null bundle because
                        // removeDevice re-reads the token itself. Any other error just ends with
                        // loading hidden.
                        if (error is RetrofitException) {
                            handleError(error, null, "API_REMOVE_DEVICE")
                        }
                    })
            )
        } else mvpView.hideLoading()
    }

    /**
     * Example: true sends {"email":1}; on success the local setting becomes YES, the view shows
     * true and a toast follows.
     */
    override fun updateEmailSetting(isSelected: Boolean) {
        mvpView.showLoading()

        compositeDisposable.add(
            dataManager.updateNotificationSettings(dataManager.getAccessToken(), buildEmailRequest(isSelected))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) {
                        return@subscribe
                    }

                    mvpView.hideLoading()
                    // Saving only after the server succeeds means a failed request leaves
                    // isEmailEnabled returning the previous value.
                    saveEmailSetting(isSelected)
                    mvpView.showEmailSetting(isSelected)
                    mvpView.showToast(R.string.email_settings_updated)
                }, { error ->
                    if (!isViewAttached) {
                        return@subscribe
                    }

                    mvpView.hideLoading()
                    mvpView.showEmailSettingError()

                    val data = Bundle()
                    // This key must match the one onRetry reads. Bundle.getBoolean returns false
                    // for a missing key, so a mismatch would retry with false.
                    data.putBoolean("PARAM_EMAIL_ON", isSelected)

                    if (error is RetrofitException) {
                        handleError(error, data, "API_EMAIL_SETTING")
                    }
                })
        )
    }

    /**
     * As with isEmailEnabled, only AttendanceStatus.YES.value counts as on.
     */
    override fun isSmsEnabled(): Boolean {
       return dataManager.getSmsSetting()==AttendanceStatus.YES.value
    }

    /**
     * Same flow as updateEmailSetting: false sends {"sms":0}, stores NO on success and shows
     * sms_settings_updated.
     */
    override fun updateSmsSetting(isSelected: Boolean) {
        mvpView.showLoading()

        compositeDisposable.add(
            dataManager.updateNotificationSettings(dataManager.getAccessToken(), buildSmsRequest(isSelected))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) {
                        return@subscribe
                    }

                    mvpView.hideLoading()
                    saveSmsSetting(isSelected)
                    mvpView.showSmsSetting(isSelected)
                    mvpView.showToast(R.string.sms_settings_updated)
                }, { error ->
                    if (!isViewAttached) {
                        return@subscribe
                    }

                    mvpView.hideLoading()
                    mvpView.showSmsSettingError()

                    val data = Bundle()
                    data.putBoolean("PARAM_SMS_ON", isSelected)

                    if (error is RetrofitException) {
                        handleError(error, data, "API_SMS_SETTING")
                    }
                })
        )
    }

    /**
     * Same flow again, with the body key isGroupStudyEnabled and the generic settings_updated
     * toast.
     */
    override fun updateGroupStudySetting(isSelected: Boolean) {
        mvpView.showLoading()

        compositeDisposable.add(
            dataManager.updateNotificationSettings(dataManager.getAccessToken(), buildGroupStudyRequest(isSelected))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) {
                        return@subscribe
                    }

                    mvpView.hideLoading()
                    saveGroupStudySetting(isSelected)
                    mvpView.showGroupStudySetting(isSelected)
                    mvpView.showToast(R.string.settings_updated)
                }, { error ->
                    if (!isViewAttached) {
                        return@subscribe
                    }

                    mvpView.hideLoading()
                    mvpView.showGroupStudySettingError()

                    val data = Bundle()
                    data.putBoolean("PARAM_GROUP_STUDY", isSelected)

                    if (error is RetrofitException) {
                        handleError(error, data, "API_GROUP_STUDY_SETTING")
                    }
                })
        )
    }


    /**
     * The three builders write a single property as the number 1 or 0, never as a JSON boolean.
     */
    fun buildEmailRequest(isOn: Boolean) = JsonObject().apply {
        addProperty("email", if (isOn) 1 else 0)
    }

    fun buildGroupStudyRequest(isOn: Boolean) = JsonObject().apply {
        addProperty("isGroupStudyEnabled", if (isOn) 1 else 0)
    }

    fun buildSmsRequest(isOn: Boolean) = JsonObject().apply {
        addProperty("sms", if (isOn) 1 else 0)
    }

    /**
     * Retries are sent here by tag from handleError; each tag matches one call site, and the
     * bundle carries the toggle value that request was made with so the retry resends the same
     * value.
     */
    // Repeats the failed request named by the tag, using the values stored in the bundle.
    override fun onRetry(data: Bundle?, tag: String?) {
        // A null or unknown tag matches no branch and does nothing. The three setting tags require
        // a non-null bundle, because data!! throws otherwise.
        when (tag) {
            "API_REMOVE_DEVICE" -> {
                removeDevice()
            }

            "API_GROUP_STUDY_SETTING" -> {
                updateGroupStudySetting(data!!.getBoolean("PARAM_GROUP_STUDY"))
            }

            "API_SMS_SETTING" -> {
                updateSmsSetting(data!!.getBoolean("PARAM_SMS_ON"))
            }

            "API_EMAIL_SETTING" -> {
                updateEmailSetting(data!!.getBoolean("PARAM_EMAIL_ON"))
            }

        }
    }

}
