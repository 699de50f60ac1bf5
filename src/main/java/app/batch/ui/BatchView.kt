/*
 * View contract that BatchPresenterImpl calls on the ui scheduler to show batches, progress rows,
 * the empty state and confirmations.
 */
package app.batch.ui

import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import mvp.MvpView

interface BatchView : MvpView {

    fun showBatches(list: ArrayList<BatchBaseModel>)

    fun showStudentAdded()

    fun showBatchProgress(list: ArrayList<BatchProgressModel>)

    fun showEmptyProgress()

    fun showStudentRemoved()

    fun showStudentActiveUpdated()

}
