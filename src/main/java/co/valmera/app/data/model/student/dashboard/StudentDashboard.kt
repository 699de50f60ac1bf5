package co.valmera.app.data.model.student.dashboard

/** How a student does in their tests. */
class StudentDashboard {
    var totalTests: Int = 0
    var attemptedTests: Int = 0
    /** Marks scored over marks possible in the attempted tests, in percent. */
    var averagePercentage: Int = 0
}
