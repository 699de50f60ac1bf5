package co.valmera.app.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.di.AppComponent
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.network.retrofit.RetrofitException
import common.ViewModelFactory
import mvp.MvpView
import javax.inject.Inject

/**
 * The base of every fragment: it injects through the app's component, and shows progress, messages
 * and API errors through its screen, with a Retry that comes back to its own [onRetry].
 */
open class BaseFragment : Fragment(), MvpView {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    fun activityComponent(): AppComponent = (requireActivity().application as ValmeraApplication).appComponent

    private val screen: BaseActivity
        get() = requireActivity() as BaseActivity

    override fun showLoading() = screen.showLoading()

    override fun hideLoading() = screen.hideLoading()

    override fun showToast(message: String?) = screen.showToast(message)

    override fun handleError(error: RetrofitException?, retryBundle: Bundle?, feature: String?) =
        screen.showError(error) { onRetry(retryBundle, feature) }

    /** Fragments with a presenter hand the retry on to it. */
    open fun onRetry(bundle: Bundle?, feature: String?) {}
}
