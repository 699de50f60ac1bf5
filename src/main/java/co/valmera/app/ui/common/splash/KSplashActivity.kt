package co.valmera.app.ui.common.splash

import android.app.Activity
import android.os.Bundle
import co.lynde.xzgat.R

/**
 * The launcher: shows the splash screen while the app starts.
 */
class KSplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }
}
