/*
 * Callbacks the assignment presenter uses to report submitted state, errors, messages and loaded
 * homework details.
 */
package app.homework

import co.valmera.app.data.model.homework.AssignmentStudentDetail
import mvp.MvpView

interface AssignmentView : MvpView {

    fun setSubmitted(homeworkSubmitted: Boolean)

    fun showDataError()

    fun showHomeworkDetail(homeworkDetail: AssignmentStudentDetail)

    fun showMessage(message: String?)
}
