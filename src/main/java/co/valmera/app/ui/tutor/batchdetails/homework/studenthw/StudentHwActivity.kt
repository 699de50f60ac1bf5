/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.studenthw

import co.valmera.app.ui.base.BaseActivity

class StudentHwActivity : BaseActivity()
