package co.valmera.app.ui.common.userprofile.editparent

import co.valmera.app.ui.base.BaseActivity

/**
 * Has no members of its own; everything it does comes from BaseActivity.
 */
class AddEditParentActivity : BaseActivity()
