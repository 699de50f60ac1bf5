/*
 * Hosts a student's profile and batch progress, handing both fragments the intent's extras. The
 * extras must carry studentId as a numeric string, or BatchProgressFragment throws.
 */
package co.valmera.app.ui.common.userprofile

import android.os.Bundle
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.userprofile.batchprogress.BatchProgressFragment

/**
 * A student's profile and their batches, with the extras it is opened with (studentId).
 */
class UserProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        // After recreation the fragment manager restores both fragments, so they are added only on
        // a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flUserProfile, UserProfileFragment().apply { arguments = intent.extras })
                .add(R.id.flBatchProgress, BatchProgressFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
