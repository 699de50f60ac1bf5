/*
 * Shows one counselling record's title and description. onCreate injects the presenter, attaches
 * this screen and asks it to load, and the result arrives in showCounselling. Retry is forwarded
 * to the presenter, and the presenter is detached before the activity is destroyed.
 */
package co.valmera.app.ui.common.counselling

import android.os.Bundle
import android.widget.TextView
import app.counselling.CounsellingView
import co.lynde.xzgat.R
import co.valmera.app.data.model.counselling.CounsellingModel
import co.valmera.app.ui.base.BaseActivity
import counsellingmvp.CounsellingPresenter
import javax.inject.Inject

/**
 * The counselling that the user's organisation offers.
 */
class CounsellingActivity : BaseActivity(), CounsellingView {

    @Inject
    lateinit var presenter: CounsellingPresenter<CounsellingView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_counselling)
        // Injection has to run before onAttach, or the lateinit presenter is not yet set.
        activityComponent().inject(this)
        presenter.onAttach(this)
        presenter.loadCounselling()
    }

    override fun showCounselling(response: CounsellingModel) {
        findViewById<TextView>(R.id.tvCounsellingTitle).text = response.title
        findViewById<TextView>(R.id.tvCounsellingDescription).text = response.description
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }
}
