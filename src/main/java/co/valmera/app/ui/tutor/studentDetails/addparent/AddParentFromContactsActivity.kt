/*
 * Declares an activity with no members beyond what BaseActivity provides.
 */
package co.valmera.app.ui.tutor.studentDetails.addparent

import co.valmera.app.ui.base.BaseActivity

class AddParentFromContactsActivity : BaseActivity()
