package co.valmera.app.ui.tutor.attendance.viewmark

import co.valmera.app.ui.base.BaseFragment

class AttendanceFragment : BaseFragment()
