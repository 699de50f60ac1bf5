package co.valmera.app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.di.AppComponent
import co.lynde.xzgat.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.network.retrofit.RetrofitException
import common.ViewModelFactory
import mvp.MvpView
import javax.inject.Inject

/**
 * The base of every fragment: it injects through the app's component, and shows progress and API
 * errors through its BaseActivity, with a Retry that comes back to its own [onRetry].
 */
open class BaseFragment : Fragment(), MvpView {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /** Whether this fragment has asked for its data since it was shown. */
    private var dataLoaded = false

    fun activityComponent(): AppComponent = (requireActivity().application as ValmeraApplication).appComponent

    fun fragmentContext(): Context = requireContext()

    fun setDataLoaded(loaded: Boolean) {
        dataLoaded = loaded
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both hooks run in this order. An override of the two-argument form that skips super
        // skips them both.
        onViewCreated(view)
        onCreateViewCallback(view)
    }

    /** Sets up the created view. */
    open fun onViewCreated(view: View) {}

    /** The same set-up step, under the name the live class's room fragment overrides. */
    open fun onCreateViewCallback(view: View) {}

    /**
     * Throws when detached or hosted outside a BaseActivity.
     */
    override fun showLoading() = (requireActivity() as BaseActivity).showLoading()

    /**
     * Does nothing when detached, so it may run after the view is gone.
     */
    override fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    /**
     * The dialog belongs to the activity, but its Retry comes back to this fragment's onRetry.
     */
    override fun handleError(error: RetrofitException?, retryBundle: Bundle?, feature: String?) =
        (requireActivity() as BaseActivity).showError(error) { onRetry(retryBundle, feature) }

    /** Fragments with a presenter hand the retry on to it; else it goes to their screen's. */
    open fun onRetry(bundle: Bundle?, feature: String?) = (requireActivity() as BaseActivity).onRetry(bundle, feature)

    override fun showToast(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    override fun showToast(resId: Int) = showToast(getString(resId))

    override fun showMessage(resId: Int) = showToast(getString(resId))

    /** Whether no refresh is running; a fragment that refreshes tells. */
    open fun canRefresh(): Boolean = true

    /** Shows a failed call's [message], or that something went wrong. */
    fun onError(message: String?) = showToast(message ?: getString(R.string.something_went_wrong))
}
