/*
 * Declares an activity with no members beyond what BaseActivity provides.
 */
package co.valmera.app.ui.tutor.editstudentparent

import co.valmera.app.ui.base.BaseActivity

class EditStudentParentActivity : BaseActivity()
