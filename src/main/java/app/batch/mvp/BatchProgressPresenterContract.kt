/*
 * Presenter contract with a single operation that submits a batch code.
 */
package app.batch.mvp

import mvp.MvpPresenter
import mvp.MvpView

interface BatchProgressPresenterContract<V : MvpView> : MvpPresenter<V> {

    fun loadBatchProgress(batchCode: String)
}
