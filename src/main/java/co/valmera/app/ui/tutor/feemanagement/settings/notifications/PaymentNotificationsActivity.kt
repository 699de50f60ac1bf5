package co.valmera.app.ui.tutor.feemanagement.settings.notifications

import co.valmera.app.ui.base.BaseActivity

/**
 * Declares nothing of its own; all behaviour comes from BaseActivity.
 */
class PaymentNotificationsActivity : BaseActivity()
