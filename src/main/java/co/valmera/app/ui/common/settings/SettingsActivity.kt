/*
 * Shows notification settings and the app's language list. onCreate fills the three switches from
 * the presenter's stored values and attaches listeners that save each choice and send it to the
 * server. The presenter answers with the server's value or an error, and the matching show method
 * re-sets the switch without firing its listener. Email and group study keep a local preference
 * alongside the server call; SMS has only the server call.
 */
package co.valmera.app.ui.common.settings

import android.os.Bundle
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.locale.LocaleAdapter
import app.settings.SettingsPresenter
import app.settings.SettingsView
import co.lynde.xzgat.R
import co.valmera.app.data.model.LocaleModel
import co.valmera.app.ui.base.BaseActivity
import data.DataManager
import javax.inject.Inject

/**
 * Notification settings: the devices the user is logged in on, the e-mail, SMS and group-study
 * switches (each change goes to the server; a failed one puts the switch back), and removing this
 * device.
 */
class SettingsActivity : BaseActivity(), SettingsView {

    @Inject
    lateinit var presenter: SettingsPresenter<SettingsView>

    @Inject
    lateinit var dataManager: DataManager

    /** The app's languages; a tap keeps the tapped one as the default. */
    private val languages = LocaleAdapter {
        // This runs only on a tap, so dataManager has been injected by then, even though the
        // adapter is built with the activity.
        dataManager.setDefaultLanguage(it.languageCode)
        showLanguages()
    }

    private lateinit var email: Switch
    private lateinit var sms: Switch
    private lateinit var groupStudy: Switch

    /**
     * Saves the choice locally, then sends it to the server; showEmailSettingError undoes both
     * steps.
     */
    private val onEmail = { isOn: Boolean ->
        presenter.setEmailPreference(isOn)
        presenter.updateEmailSetting(isOn)
    }
    private val onSms = { isOn: Boolean -> presenter.updateSmsSetting(isOn) }
    private val onGroupStudy = { isOn: Boolean ->
        presenter.setGroupStudyPreference(isOn)
        presenter.updateGroupStudySetting(isOn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        activityComponent().inject(this)
        presenter.onAttach(this)
        email = findViewById(R.id.switchEmail)
        sms = findViewById(R.id.switchSms)
        groupStudy = findViewById(R.id.switchGroupStudy)
        findViewById<TextView>(R.id.tvDeviceCount).text = getString(R.string.logged_in_devices, presenter.getDeviceCount())
        email.set(presenter.isEmailEnabled(), onEmail)
        sms.set(presenter.isSmsEnabled(), onSms)
        groupStudy.set(presenter.isGroupStudyPreference(), onGroupStudy)
        findViewById<Button>(R.id.btnRemoveDevice).setOnClickListener { presenter.removeDevice() }
        findViewById<RecyclerView>(R.id.rvLanguages).apply { layoutManager = LinearLayoutManager(context); adapter = languages }
        showLanguages()
    }

    /** Lists the app's languages, the one kept as the default shown as picked. */
    private fun showLanguages() {
        // An entry is passed as picked when its string equals the stored default, so the array
        // must hold the same values that taps store as languageCode.
        languages.submitList(resources.getStringArray(R.array.languages).map { LocaleModel(it, it == dataManager.getDefaultLanguage()) })
    }

    /** Shows [checked] without telling the listener, then hands the user's changes to [onChange]. */
    private fun Switch.set(checked: Boolean, onChange: (Boolean) -> Unit) {
        // Detaching the listener first keeps this programmatic change from reaching onChange,
        // which would send the value back to the server.
        setOnCheckedChangeListener(null)
        isChecked = checked
        setOnCheckedChangeListener { _: CompoundButton, isOn: Boolean -> onChange(isOn) }
    }

    /**
     * On a failed update, flips the switch back to its value before the user's change without
     * firing the listener.
     */
    private fun Switch.putBack(onChange: (Boolean) -> Unit) = set(!isChecked, onChange)

    override fun onDeviceRemoved() {
        findViewById<TextView>(R.id.tvDeviceCount).setText(R.string.device_removed)
        findViewById<Button>(R.id.btnRemoveDevice).isEnabled = false
    }

    override fun showGroupStudySettingError() {
        // The switch still shows the user's new value, so its negation is the previous value.
        // Example: the user turns it on and the update fails; isChecked is true, so false is saved
        // and the switch goes off.
        presenter.setGroupStudyPreference(!groupStudy.isChecked)
        groupStudy.putBack(onGroupStudy)
    }

    override fun showSmsSettingError() = sms.putBack(onSms)

    override fun showEmailSettingError() {
        presenter.setEmailPreference(!email.isChecked)
        email.putBack(onEmail)
    }

    /**
     * The server's value overrides both the local preference and the switch.
     */
    override fun showGroupStudySetting(isOn: Boolean) {
        presenter.setGroupStudyPreference(isOn)
        groupStudy.set(isOn, onGroupStudy)
    }

    override fun showSmsSetting(isOn: Boolean) = sms.set(isOn, onSms)

    override fun showEmailSetting(isOn: Boolean) {
        presenter.setEmailPreference(isOn)
        email.set(isOn, onEmail)
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }
}
