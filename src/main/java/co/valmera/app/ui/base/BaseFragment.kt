package co.valmera.app.ui.base

import android.os.Bundle
import android.view.View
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateViewCallback(view)
    }

    /** The fragment's view is made: the place to set it up. */
    open fun onCreateViewCallback(view: View) {}
}
