package co.valmera.app.ui.tutor.feemanagement.students.paymentdetails

import co.valmera.app.ui.base.BaseActivity

/**
 * Declares nothing of its own; all behaviour comes from BaseActivity.
 */
class StudentPaymentDetailsActivity : BaseActivity()
