package co.valmera.app.ui.student.attendance

import co.valmera.app.ui.base.BaseFragment

class StudentAttendanceFragment : BaseFragment()
