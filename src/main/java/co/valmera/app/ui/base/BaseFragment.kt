package co.valmera.app.ui.base

import androidx.fragment.app.Fragment
import app.di.AppComponent
import co.valmera.app.ValmeraApplication
import common.ViewModelFactory
import javax.inject.Inject

/**
 * The base of every fragment: it injects through the app's component.
 */
open class BaseFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    fun activityComponent(): AppComponent = (requireActivity().application as ValmeraApplication).appComponent
}
