package co.valmera.app.data.model.batch.overview

import java.io.Serializable

/** One class of a batch on a day, as the class timings list and the schedule screen show it. */
class Timing : Serializable {
    /**
     * Stays -1 when the answer gives no id.
     */
    var classId: Int = -1
    var subjectName: String? = null
    var facultyName: String? = null
    var facultyImageUrl: String? = null
    var className: String? = null
    /** yyyy-MM-dd */
    var date: String? = null
    /** Monday = 0 ... Sunday = 6 */
    var day: Int? = null
    var start: String? = null
    var end: String? = null
    var isOneTimeClass: Boolean? = null
    var canTakeAttendance: Int? = null
    var marked: Int? = null
    var presentStudents: Int? = null
    var totalStudents: Int? = null
}
