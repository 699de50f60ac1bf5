package co.valmera.app.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.di.PerActivity
import co.valmera.app.data.network.retrofit.RetrofitException
import common.ApiErrorHandler
import mvp.MvpView
import javax.inject.Inject

/**
 * The screen side of the view models: they hand it their failed API calls, which the screen that is
 * showing (attached here by BaseActivity) shows; its Retry goes back to the view model bound here.
 */
@PerActivity
open class BaseView @Inject constructor() : ViewModel(), ApiErrorHandler {

    private var screen: MvpView? = null
    private var retryHandler: ApiErrorHandler? = null

    fun attachScreen(screen: MvpView) {
        this.screen = screen
    }

    fun detachScreen(screen: MvpView) {
        if (this.screen === screen) this.screen = null
    }

    fun bindViewModel(handler: ApiErrorHandler) {
        retryHandler = handler
    }

    override fun handleError(error: RetrofitException?, bundle: Bundle?, feature: String?) {
        screen?.handleError(error, bundle, feature)
    }

    /** A view model that hands its errors here by delegation also hands its Retry back here: once. */
    private var retrying = false

    override fun onRetry(bundle: Bundle?, feature: String?) {
        if (retrying) return
        retrying = true
        try {
            retryHandler?.onRetry(bundle, feature)
        } finally {
            retrying = false
        }
    }
}
