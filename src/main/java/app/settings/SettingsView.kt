package app.settings

import mvp.MvpView

/**
 * Callbacks for a failed settings update or a removed device.
 */
interface SettingsView : MvpView {
    /**
     * Called only after the server accepts the device token update.
     */
    fun onDeviceRemoved()
    fun showGroupStudySettingError()
    fun showSmsSettingError()
    fun showEmailSettingError()

    /** Called once the server has saved the setting, with the value saved. */
    fun showGroupStudySetting(isOn: Boolean)
    fun showSmsSetting(isOn: Boolean)
    fun showEmailSetting(isOn: Boolean)
}
