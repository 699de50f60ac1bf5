/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package co.valmera.app.ui.common.edituserprofile

import co.valmera.app.ui.base.BaseActivity

class EditUserProfile : BaseActivity()
