/*
 * Injects its presenter, attaches itself as the view and asks for the sharing data in onCreate;
 * the presenter answers through showAppSharingData or showSharingUnavailable. Retry from the base
 * activity goes to the presenter, which is detached before super.onDestroy.
 */
package app.sharing

import android.os.Bundle
import android.widget.TextView
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import javax.inject.Inject

/**
 * Shows what the app is shared with (its message and link), or that sharing is unavailable.
 */
class AppSharingActivity : BaseActivity(), AppSharingView {

    @Inject
    lateinit var presenter: AppSharingPresenter<AppSharingView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_sharing)
        // Must run before the presenter is used; reading the lateinit field earlier throws.
        activityComponent().inject(this)
        presenter.onAttach(this)
        presenter.loadAppSharingData()
    }

    override fun showAppSharingData(appSharingData: AppSharingData) {
        findViewById<TextView>(R.id.tv_share_text).text = appSharingData.shareText
        findViewById<TextView>(R.id.tv_share_link).text = appSharingData.shareLink
    }

    override fun showSharingUnavailable() {
        findViewById<TextView>(R.id.tv_share_text).setText(R.string.sharing_unavailable)
        // Clears a link that an earlier result may have shown.
        findViewById<TextView>(R.id.tv_share_link).text = null
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }
}
