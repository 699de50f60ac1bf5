package co.valmera.app.ui.common.checkUser

import co.valmera.app.ui.base.BaseActivity

/**
 * Declares nothing of its own; all behaviour comes from BaseActivity.
 */
class CheckUserActivity : BaseActivity()
