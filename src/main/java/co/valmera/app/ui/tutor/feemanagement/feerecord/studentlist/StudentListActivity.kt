package co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist

import co.valmera.app.ui.base.BaseActivity

/**
 * Declares nothing of its own; all behaviour comes from BaseActivity.
 */
class StudentListActivity : BaseActivity()
