/*
 * Presenter contract for the batch screens: loading batches and a student's progress, adding or
 * removing a student, flipping active status and requesting a batch.
 */
package app.batch.ui

import co.valmera.app.data.model.base.BatchBaseModel
import mvp.MvpPresenter

interface BatchPresenter<V : BatchView> : MvpPresenter<V> {

    fun loadBatchList()

    fun addStudentToBatches(
        name: String,
        mobile: String,
        batchesList: ArrayList<BatchBaseModel>,
        email: String
    )

    fun loadBatchProgress(studentId: Int, batchCode: Int)

    fun removeStudentFromBatch(studentId: Int?, batchCode: String?)

    fun updateStudentStatus(studentId: Int?, batchCode: String?, isActive: Int)

    fun requestBatch(batchCode: String?, id: Int?)
}
