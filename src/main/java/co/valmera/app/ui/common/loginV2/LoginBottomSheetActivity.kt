/*
 * Hosts LoginSignupFragment directly in the window's content view, and adds it only on a first
 * start so that recreation keeps the restored fragment.
 */
package co.valmera.app.ui.common.loginV2

import android.os.Bundle
import co.valmera.app.ui.base.BaseActivity

/**
 * The login screen: it shows [LoginSignupFragment].
 */
class LoginBottomSheetActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, LoginSignupFragment()).commitNow()
        }
    }
}
