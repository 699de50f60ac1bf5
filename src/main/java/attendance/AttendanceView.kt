/*
 * Callbacks the attendance presenter uses to deliver loaded attendance and to close the feedback
 * dialog.
 */
package attendance

import co.valmera.app.data.model.attendance.StudentAttendanceModel
import mvp.MvpView

interface AttendanceView : MvpView {

    fun updateAttendance(attendanceData: StudentAttendanceModel.AttendanceData?, reset: Boolean)

    fun dismissFeedbackDialog()
}
