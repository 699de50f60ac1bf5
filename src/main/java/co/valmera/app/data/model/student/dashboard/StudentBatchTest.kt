package co.valmera.app.data.model.student.dashboard

/** A test of a batch, with the student's marks in it (none when they were absent). */
class StudentBatchTest {
    /**
     * It is private with only a getter, so callers can read the name but not change it.
     */
    private var testName: String? = null
    var tutorName: String? = null
    /**
     * scoredMarks is null for an absent student, so check it before computing with it.
     */
    var scoredMarks: Int? = null
    var maxMarks: Int? = null
    /** AppConstants.TestType */
    var testType: Int? = null
    /** AppConstants.OnlineTestType */
    var onlineTestType: Int? = null
    /** GMT, yyyy-MM-dd'T'HH:mm:ss.SSS'Z' */
    var startTime: String? = null
    var endTime: String? = null

    fun getTestName() = testName
}
