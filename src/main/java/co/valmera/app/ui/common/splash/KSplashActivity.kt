package co.valmera.app.ui.common.splash

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.login.LoginViewModel
import app.utils.SafetyNetUtil
import co.lynde.xzgat.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.safetynet.DeviceAttestationData
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity
import data.DataManager
import javax.inject.Inject

/**
 * The launcher: shows the splash screen while the app starts, and opens the login screen when
 * nobody is logged in, else the home screen of the user's type. A logged-in session starts its
 * device attestation: it fetches this device's status, and attests when the server asks with a nonce.
 */
class KSplashActivity : BaseActivity() {

    @Inject
    lateinit var dataManager: DataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        activityComponent().inject(this)
        // With nobody logged in, the screen goes to login and returns early, so no attestation
        // starts and home is never opened.
        if (!ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java).isUserLoggedIn()) {
            startActivity(Intent(this, LoginBottomSheetActivity::class.java))
            finish()
            return
        }
        // The launcher finishes at once, so the attestation is observed apart from it: the observer
        // goes once the server has answered about this device, and attests when it asks with a nonce.
        val attestation = SafetyNetUtil.getAttestationData()
        val deviceId = ValmeraApplication.deviceId()
        attestation.observeForever(object : Observer<DeviceAttestationData?> {
            override fun onChanged(data: DeviceAttestationData?) {
                // A null value, or an answer for another device, is ignored, and the observer
                // stays registered.
                if (data == null || data.deviceId != deviceId) return
                // Removed before attesting, so one answer leads to at most one attestation.
                attestation.removeObserver(this)
                // Attestation happens only when the server sends a nonce; without one, the
                // observer has already been removed.
                data.nonce?.let {
                    SafetyNetUtil.checkForDeviceIntegrity(dataManager, data.key.orEmpty(), it, data.apiType, data.projectId.orEmpty())
                }
            }
        })
        SafetyNetUtil.fetchAttestationData(dataManager)
        baseView.attachScreen(this)
        // Home is opened without waiting for the attestation, since the observer outlives this
        // screen.
        baseView.openHome()
        finish()
    }
}
