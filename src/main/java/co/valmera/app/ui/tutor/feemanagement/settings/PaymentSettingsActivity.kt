/*
 * Shows the tutor's fee settings through an injected FeeSettingsPresenter. onCreate injects,
 * attaches and asks the presenter to load. The presenter replies through showFeeSettings, and the
 * presenter is detached in onDestroy.
 */
package co.valmera.app.ui.tutor.feemanagement.settings

import android.os.Bundle
import android.widget.TextView
import co.lynde.xzgat.R
import co.valmera.app.data.model.payments.settings.FeeSettings
import co.valmera.app.ui.base.BaseActivity
import fees.FeeSettingsView
import feesettings.FeeSettingsPresenter
import javax.inject.Inject

/**
 * The tutor's fee settings.
 */
class PaymentSettingsActivity : BaseActivity(), FeeSettingsView {

    /**
     * Injected before onAttach, which must precede loadFeeSettings.
     */
    @Inject
    lateinit var presenter: FeeSettingsPresenter<FeeSettingsView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fee_settings)
        activityComponent().inject(this)
        presenter.onAttach(this)
        // The result arrives later through showFeeSettings.
        presenter.loadFeeSettings()
    }

    override fun showFeeSettings(feeSettings: FeeSettings) {
        // An onlinePayment value of 1 shows "on". Any other value, such as 0 or 2, shows "off".
        findViewById<TextView>(R.id.tvOnlinePayment).text =
            getString(R.string.online_payment, getString(if (feeSettings.onlinePayment == 1) R.string.on else R.string.off))
        // The reminder day count is inserted into the reminder_days string as given.
        findViewById<TextView>(R.id.tvReminderDays).text = getString(R.string.reminder_days, feeSettings.reminderDays)
    }

    /**
     * Retries are delegated to the presenter.
     */
    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    /**
     * Detaches before super so the presenter stops calling this view.
     */
    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }
}
