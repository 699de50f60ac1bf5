/*
 * Hosts one of two fragments in the content container, chosen once from the PARAM_TAB extra: the
 * study material for "material", otherwise the free-test list.
 */
package co.valmera.app.ui.common.freeresources

import android.os.Bundle
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.freeresources.freetest.FreeTestFragment
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment

/**
 * The free resources: the free tests, or (PARAM_TAB "material") the study material.
 */
class FreeResourcesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content)
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the fragment that was already added, and adding again would stack a second one.
        if (savedInstanceState == null) {
            // The study material receives all of the intent extras as arguments, while the
            // free-test fragment receives null and true instead.
            val fragment = if (intent.getStringExtra("PARAM_TAB") == "material") StudyMaterialFragment().apply { arguments = intent.extras }
            else FreeTestFragment.newInstance(null, true)
            supportFragmentManager.beginTransaction().add(R.id.contentContainer, fragment).commitNow()
        }
    }
}
