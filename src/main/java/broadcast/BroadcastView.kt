/*
 * Screen callbacks for a broadcast send: hide the loader, report success.
 */
package broadcast

import mvp.MvpView

interface BroadcastView : MvpView {

    fun onBroadcastSent()
    fun hideLoader()

}
