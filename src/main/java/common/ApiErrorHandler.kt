package common

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException

/**
 * Where a view model's failed API call goes, and where its Retry comes back.
 */
interface ApiErrorHandler {

    fun handleError(error: RetrofitException?, bundle: Bundle?, feature: String?)

    fun onRetry(bundle: Bundle?, feature: String?) {}
}
