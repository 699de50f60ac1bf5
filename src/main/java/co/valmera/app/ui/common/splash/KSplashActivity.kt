package co.valmera.app.ui.common.splash

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.login.LoginViewModel
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity

/**
 * The launcher: shows the splash screen while the app starts, and opens the login screen when
 * nobody is logged in.
 */
class KSplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        activityComponent().inject(this)
        if (!ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java).isUserLoggedIn()) {
            startActivity(Intent(this, LoginBottomSheetActivity::class.java))
            finish()
        }
    }
}
