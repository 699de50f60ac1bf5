/*
 * Declares an activity that adds nothing to what BaseActivity gives it.
 */
package co.valmera.app.ui.student.testdetails

import co.valmera.app.ui.base.BaseActivity

class StudentTestPerformanceActivity : BaseActivity()
