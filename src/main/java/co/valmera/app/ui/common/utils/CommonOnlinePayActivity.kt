package co.valmera.app.ui.common.utils

import co.valmera.app.ui.base.BaseActivity

/**
 * Has no members of its own; everything it does comes from BaseActivity.
 */
class CommonOnlinePayActivity : BaseActivity()
