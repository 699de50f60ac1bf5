/*
 * Hosts an AssignmentFragment with no arguments. The fragment is added only on a fresh start,
 * because after recreation the fragment manager restores the one already added.
 */
package co.valmera.app.ui.student.batchdetails.homework

import android.os.Bundle
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.userprofile.assignmentfragment.AssignmentFragment

/**
 * A student's homework: the one last opened from the homework list.
 */
class StudentHomeworkDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_homework_detail)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_assignment, AssignmentFragment()).commit()
        }
    }
}
