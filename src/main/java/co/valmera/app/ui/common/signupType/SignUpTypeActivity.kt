package co.valmera.app.ui.common.signupType

import co.valmera.app.ui.base.BaseActivity

/**
 * Has no members of its own; everything it does comes from BaseActivity.
 */
class SignUpTypeActivity : BaseActivity()
