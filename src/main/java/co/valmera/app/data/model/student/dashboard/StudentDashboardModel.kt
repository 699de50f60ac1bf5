package co.valmera.app.data.model.student.dashboard

/** The server's answer with a student's dashboard. */
class StudentDashboardModel {
    /**
     * It reads null when the answer has no dashboard.
     */
    private var dashboard: StudentDashboard? = null

    fun getStudentDashboard() = dashboard
}
