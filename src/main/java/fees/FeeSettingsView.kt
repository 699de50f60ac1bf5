/*
 * Declares the view callback that receives fee settings for display.
 */
package fees

import co.valmera.app.data.model.payments.settings.FeeSettings
import mvp.MvpView

interface FeeSettingsView : MvpView{
    fun showFeeSettings(feeSettings: FeeSettings)
}
