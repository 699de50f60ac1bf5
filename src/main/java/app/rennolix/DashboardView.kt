/*
 * Declares the view calls that receive the batch test list and the dashboard data, both nullable.
 */
package app.rennolix

import co.valmera.app.data.model.student.dashboard.StudentBatchTest
import co.valmera.app.data.model.student.dashboard.StudentDashboard
import mvp.MvpView

interface DashboardView : MvpView {

    fun showRennoLix(testsList: ArrayList<StudentBatchTest?>?)

    fun showDashboard(studentDashboard: StudentDashboard?)
}
