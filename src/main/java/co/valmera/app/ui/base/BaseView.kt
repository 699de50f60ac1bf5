package co.valmera.app.ui.base

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException

/**
 * What every screen offers the code that drives it.
 */
interface BaseView {

    /**
     * Shows a failed API call; if the user retries, [retryBundle] and [feature] go back to the
     * presenter's onRetry.
     */
    fun handleError(error: RetrofitException?, retryBundle: Bundle?, feature: String)
}
