package co.valmera.app.ui.common.creditmanagement.info

import co.valmera.app.ui.base.BaseActivity

/**
 * Declares nothing of its own; all behaviour comes from BaseActivity.
 */
class CreditInfoActivity : BaseActivity()
