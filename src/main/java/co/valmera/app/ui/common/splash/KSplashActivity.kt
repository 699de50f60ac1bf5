package co.valmera.app.ui.common.splash

import android.os.Bundle
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity

/**
 * The launcher: shows the splash screen while the app starts.
 */
class KSplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        activityComponent().inject(this)
    }
}
