package co.valmera.app.ui.base

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import mvp.MvpPresenter
import mvp.MvpView
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * Holds what every presenter works with, and the view while it is attached.
 */
open class BasePresenter<V> @Inject constructor(
    val dataManager: DataManager,
    val schedulerProvider: SchedulerProvider,
    val compositeDisposable: CompositeDisposable
) : MvpPresenter<V> {

    private var attachedView: V? = null

    val isViewAttached: Boolean
        get() = attachedView != null

    val mvpView: V
        get() = attachedView ?: throw IllegalStateException("No view is attached")

    override fun onAttach(mvpView: V) {
        attachedView = mvpView
    }

    override fun onDetach() {
        compositeDisposable.clear()
        attachedView = null
    }

    /**
     * Hands a failed API call to the view, with what its retry needs.
     */
    open fun handleError(error: RetrofitException?, bundle: Bundle?, feature: String) {
        (attachedView as? MvpView)?.handleError(error, bundle, feature)
    }

    override fun onRetry(bundle: Bundle?, feature: String?) {}

    /** Whether this build is the study app, whose new conversations are marked as its own; this one is not. */
    fun isStudyApp(): Boolean = false
}
