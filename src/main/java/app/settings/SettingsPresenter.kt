package app.settings

import mvp.MvpPresenter

/**
 * Reads and writes notification settings, locally and on the server.
 */
interface SettingsPresenter<V : SettingsView> : MvpPresenter<V> {
    fun getDeviceCount(): Int
    fun setEmailPreference(isOn: Boolean)
    fun isEmailPreference(): Boolean
    fun setGroupStudyPreference(isOn: Boolean)
    fun isGroupStudyPreference(): Boolean
    fun isSmsEnabled() :Boolean
    fun isEmailEnabled() :Boolean
    /**
     * The update methods also store the new value once the server call succeeds.
     */
    fun updateSmsSetting(isSelected : Boolean)
    fun updateEmailSetting(isSelected : Boolean)
    fun updateGroupStudySetting(isSelected : Boolean)
    fun removeDevice()
}
