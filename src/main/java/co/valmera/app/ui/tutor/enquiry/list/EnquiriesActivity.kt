package co.valmera.app.ui.tutor.enquiry.list

import co.valmera.app.ui.base.BaseActivity

/**
 * Declares nothing of its own; all behaviour comes from BaseActivity.
 */
class EnquiriesActivity : BaseActivity()
