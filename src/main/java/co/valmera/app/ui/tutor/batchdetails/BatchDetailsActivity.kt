package co.valmera.app.ui.tutor.batchdetails

import android.os.Bundle
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment

/**
 * A batch's details (its code in PARAM_BATCH_CODE): its notice history.
 */
class BatchDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = AnnouncementHistoryFragment().apply { arguments = intent.extras ?: Bundle() }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }
    }
}
