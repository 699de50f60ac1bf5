/*
 * Declares an activity with no members beyond what BaseActivity provides.
 */
package co.valmera.app.ui.tutor.studentDetails

import co.valmera.app.ui.base.BaseActivity

class StudentDetailsActivity : BaseActivity()
