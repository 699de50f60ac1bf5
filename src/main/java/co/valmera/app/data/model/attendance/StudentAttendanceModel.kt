package co.valmera.app.data.model.attendance

/** The server's answer with a page of a month's attendance. */
class StudentAttendanceModel {
    var attendanceData: AttendanceData? = null

    class AttendanceData {
        /**
         * Null when the page has no attendance.
         */
        var studentAttendances: ArrayList<StudentAttendance>? = null
    }
}
