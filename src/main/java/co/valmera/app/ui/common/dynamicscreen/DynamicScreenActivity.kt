package co.valmera.app.ui.common.dynamicscreen

import android.os.Bundle
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.dynamiccard.DynamicCardsFragment

/**
 * A screen of dynamic cards: it shows [DynamicCardsFragment] with the deeplink it was opened with.
 */
class DynamicScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // with its arguments, and replacing it again would drop its state.
        if (savedInstanceState == null) {
            val fragment = DynamicCardsFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }
    }
}
