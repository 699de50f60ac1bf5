/*
 * Declares an activity that adds nothing to what BaseActivity gives it.
 */
package co.valmera.app.ui.parent.linkstudent

import co.valmera.app.ui.base.BaseActivity

class SearchStudentActivity : BaseActivity()
