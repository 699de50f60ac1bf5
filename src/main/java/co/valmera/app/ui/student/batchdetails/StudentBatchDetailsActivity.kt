package co.valmera.app.ui.student.batchdetails

import android.os.Bundle
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment
import co.valmera.app.ui.tutor.batchdetails.homework.HomeworkFragment

/**
 * A student's batch: their attendance in it and its homework, with the extras it is opened with
 * (batchId, and month, year, studentId).
 */
class StudentBatchDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_batch_details)
        // Runs only on first creation; after a recreation the fragment manager restores both
        // fragments, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            // Both fragments get the same extras, so both read the same batchId keys.
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_attendance, StudentAttendanceFragment().apply { arguments = intent.extras })
                .add(R.id.fl_homework, HomeworkFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
