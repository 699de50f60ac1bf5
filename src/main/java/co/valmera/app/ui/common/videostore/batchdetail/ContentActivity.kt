package co.valmera.app.ui.common.videostore.batchdetail

import android.os.Bundle
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.videostore.batchdetail.content.ContentFragment

/**
 * Shows a course folder's content; its extras (the folder, the course, a finished payment) go to
 * the content fragment.
 */
class ContentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content)
        // Only on a first create. After a restore the fragment manager brings the fragment back
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.contentContainer, ContentFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }

    /**
     * Retries go to the content fragment's presenter. The cast throws if the container holds any
     * other fragment.
     */
    override fun onRetry(bundle: Bundle?, feature: String?) =
        (supportFragmentManager.findFragmentById(R.id.contentContainer) as ContentFragment).presenter.onRetry(bundle, feature)
}
