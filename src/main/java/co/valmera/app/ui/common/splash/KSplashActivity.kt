package co.valmera.app.ui.common.splash

import android.os.Bundle
import app.utils.SafetyNetUtil
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import data.DataManager
import javax.inject.Inject

/**
 * The launcher: shows the splash screen while the app starts, and starts the session's device
 * attestation: it fetches this device's status, and attests when the server asks with a nonce.
 */
class KSplashActivity : BaseActivity() {

    @Inject
    lateinit var dataManager: DataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        activityComponent().inject(this)
        SafetyNetUtil.getAttestationData().observe(this) { data ->
            data?.nonce?.let {
                SafetyNetUtil.checkForDeviceIntegrity(dataManager, data.key.orEmpty(), it, data.apiType, data.projectId.orEmpty())
            }
        }
        SafetyNetUtil.fetchAttestationData(dataManager)
    }
}
