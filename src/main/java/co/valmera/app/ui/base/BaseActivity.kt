package co.valmera.app.ui.base

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.billing.PurchaseEventTracker
import app.di.AppComponent
import co.lynde.xzgat.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.network.retrofit.RetrofitException
import common.ViewModelFactory
import mvp.MvpView
import javax.inject.Inject

/**
 * The base of every screen: it injects through the app's component, shows progress, and shows an
 * API error (its presenter's, or its view models' through [baseView]) with a Retry that goes back
 * to [onRetry].
 */
open class BaseActivity : AppCompatActivity(), MvpView {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var baseView: BaseView

    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills viewModelFactory and baseView, which onResume and subclasses read afterwards.
        activityComponent().inject(this)
    }

    /**
     * The application must be a ValmeraApplication, or this cast throws.
     */
    fun activityComponent(): AppComponent = (application as ValmeraApplication).appComponent

    @Suppress("DEPRECATION")
    override fun showLoading() {
        // Dismisses any dialog already showing, so repeated calls keep just one.
        hideLoading()
        // Indeterminate and not cancelable, so only hideLoading closes it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false)
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showMessage(resId: Int) = showToast(getString(resId))

    override fun onResume() {
        super.onResume()
        // Attached on each resume, so view-model errors reach the screen in front.
        baseView.attachScreen(this)
        // Runs on every resume, not only the first.
        PurchaseEventTracker.sendPurchaseEvents(this)
    }

    override fun handleError(error: RetrofitException?, retryBundle: Bundle?, feature: String?) =
        showError(error) { onRetry(retryBundle, feature) }

    /** Shows [error] in a dialog whose Retry runs [retry]. */
    fun showError(error: RetrofitException?, retry: () -> Unit) {
        // A null error or message falls back to the generic text; Cancel just closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(error?.errorMessage ?: getString(R.string.something_went_wrong))
            .setPositiveButton(R.string.retry) { _, _ -> retry() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun showToast(message: String?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    override fun showToast(resId: Int) = showToast(getString(resId))

    /**
     * Screens with a presenter hand the retry on to it; else it goes to the view model bound to
     * [baseView].
     */
    open fun onRetry(bundle: Bundle?, feature: String?) = baseView.onRetry(bundle, feature)

    override fun onDestroy() {
        // Detaches before super and closes the progress dialog, so its window is not leaked.
        baseView.detachScreen(this)
        hideLoading()
        super.onDestroy()
    }
}
