/*
 * Is opened through start, which packs the folder's name, id, source, parent id and filter flag
 * into the intent. onCreate then uses the name as the title and hands the id and the flag to
 * FreeTestFragment inside the content container.
 */
package co.valmera.app.ui.common.freeresources.multilevelFolderDetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.freeresources.freetest.FreeTestFragment

/**
 * A folder of free tests, opened from its parent's list: its name as the title and its content.
 */
class MultilevelFolderDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content)
        title = intent.getStringExtra(PARAM_NAME)
        // The fragment is added only on a first start, so a recreated activity keeps the one the
        // fragment manager restores.
        if (savedInstanceState == null) {
            // If the PARAM_FILTER_VISIBLE extra is missing, the flag defaults to true.
            val fragment = FreeTestFragment.newInstance(intent.getStringExtra(PARAM_ID), intent.getBooleanExtra(PARAM_FILTER_VISIBLE, true))
            supportFragmentManager.beginTransaction().add(R.id.contentContainer, fragment).commitNow()
        }
    }

    companion object {
        private const val PARAM_NAME = "PARAM_NAME"
        private const val PARAM_ID = "PARAM_ID"
        private const val PARAM_SOURCE = "PARAM_SOURCE"
        private const val PARAM_PARENT_ID = "PARAM_PARENT_ID"
        private const val PARAM_FILTER_VISIBLE = "PARAM_FILTER_VISIBLE"

        /**
         * The keys are private, so callers go through start instead of building the intent
         * themselves.
         */
        fun start(activity: Activity, name: String?, id: String?, source: String?, parentId: String?, isFilterVisible: Boolean) {
            activity.startActivity(
                Intent(activity, MultilevelFolderDetailsActivity::class.java).putExtra(PARAM_NAME, name).putExtra(PARAM_ID, id)
                    .putExtra(PARAM_SOURCE, source).putExtra(PARAM_PARENT_ID, parentId).putExtra(PARAM_FILTER_VISIBLE, isFilterVisible)
            )
        }
    }
}
