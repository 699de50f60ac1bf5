/*
 * View callback for the batch request; a null message means success.
 */
package app.batch.mvp

import mvp.MvpView

interface BatchProgressView : MvpView {

    fun onBatchRequestResult(message: String?)
}
