package mvp

import android.os.Bundle

/**
 * A presenter bound to one view at a time.
 */
interface MvpPresenter<V> {

    /**
     * The presenters shown call the view only while it is attached.
     */
    fun onAttach(mvpView: V)

    /**
     * Replies that arrive after this are dropped by the presenters' isViewAttached checks.
     */
    fun onDetach()

    /**
     * Repeats the request that failed under [feature], from the bundle that its error carried.
     */
    fun onRetry(bundle: Bundle?, feature: String?)
}
