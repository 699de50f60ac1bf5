package mvp

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException

/**
 * A screen driven by a presenter or view models: it shows their progress and their API errors.
 */
interface MvpView {

    /**
     * Presenters hide it again on success and on failure alike.
     */
    fun showLoading()

    fun hideLoading()

    /**
     * Shows a failed API call; if the user retries, [retryBundle] and [feature] go back to the
     * presenter's or view model's onRetry.
     */
    fun handleError(error: RetrofitException?, retryBundle: Bundle?, feature: String?)

    /**
     * The message may be null.
     */
    fun showToast(message: String?)

    /**
     * Takes a string resource id, unlike the overload above.
     */
    fun showToast(resId: Int)

    fun showMessage(resId: Int)
}
