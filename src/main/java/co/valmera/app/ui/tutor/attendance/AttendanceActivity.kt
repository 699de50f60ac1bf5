package co.valmera.app.ui.tutor.attendance

import co.valmera.app.ui.base.BaseActivity

class AttendanceActivity : BaseActivity()
