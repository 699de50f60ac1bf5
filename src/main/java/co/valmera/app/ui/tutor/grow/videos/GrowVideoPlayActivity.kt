/*
 * Keeps the launch contract for the video player. createIntent puts a template's id, the source
 * screen and the category under the extra keys here. The activity adds no members beyond what
 * BaseActivity provides.
 */
package co.valmera.app.ui.tutor.grow.videos

import android.content.Context
import android.content.Intent
import co.valmera.app.data.model.grow.videos.VideoTemplate
import co.valmera.app.ui.base.BaseActivity

class GrowVideoPlayActivity : BaseActivity() {

    companion object {
        /**
         * Only the template's id is passed, not the whole VideoTemplate.
         */
        const val EXTRA_TEMPLATE_ID = "templateId"
        const val EXTRA_SOURCE = "source"
        /**
         * May be stored as null when the caller has no category.
         */
        const val EXTRA_CATEGORY = "category"

        /** Opens [videoTemplate], from the screen named by [source], in its [category]. */
        fun createIntent(context: Context, videoTemplate: VideoTemplate, source: String, category: String?): Intent =
            Intent(context, GrowVideoPlayActivity::class.java)
                .putExtra(EXTRA_TEMPLATE_ID, videoTemplate.id)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_CATEGORY, category)
    }
}
