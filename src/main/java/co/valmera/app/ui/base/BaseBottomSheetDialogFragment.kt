package co.valmera.app.ui.base

import app.di.AppComponent
import co.valmera.app.ValmeraApplication
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.ViewModelFactory
import javax.inject.Inject

/**
 * The base of the app's bottom sheets: it injects through the app's component and shows progress
 * on its screen.
 */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Nothing here injects it; a subclass must do so through fragmentComponent() before reading
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    fun viewModelFactory(): ViewModelFactory = viewModelFactory

    fun fragmentComponent(): AppComponent = (requireActivity().application as ValmeraApplication).appComponent

    /**
     * The sheet must be attached and its host a BaseActivity, or this throws.
     */
    fun showLoading() = (requireActivity() as BaseActivity).showLoading()

    fun hideLoading() = (requireActivity() as BaseActivity).hideLoading()
}
