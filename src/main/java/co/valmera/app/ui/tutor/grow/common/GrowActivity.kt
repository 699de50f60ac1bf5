package co.valmera.app.ui.tutor.grow.common

import android.os.Bundle
import co.valmera.app.ui.base.BaseActivity

/**
 * The grow screen: the posters, from the tag of extra "categoryId", or with extra "screen" =
 * "videos", the video templates, from the category of extra "category".
 */
class GrowActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after a recreation the fragment manager restores the fragment
        // already placed.
        if (savedInstanceState == null) {
            // Any other screen value, or none, shows the posters.
            val fragment = if (intent.getStringExtra(EXTRA_SCREEN) == SCREEN_VIDEOS) {
                VideoTemplatesFragment().apply {
                    arguments = Bundle().apply { putString("PARAM_INITIAL_CATEGORY", intent.getStringExtra(EXTRA_CATEGORY)) }
                }
            } else {
                // A missing or non-numeric category id is passed as -1.
                PostersFragment.newInstance(intent.getStringExtra(EXTRA_CATEGORY_ID)?.toIntOrNull() ?: -1)
            }
            // commitNow puts the fragment in place before onCreate returns.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }
    }

    companion object {
        const val EXTRA_SCREEN = "screen"
        const val SCREEN_VIDEOS = "videos"
        const val EXTRA_CATEGORY = "category"
        const val EXTRA_CATEGORY_ID = "categoryId"
    }
}
