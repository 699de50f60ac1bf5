/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent

import co.valmera.app.ui.base.BaseActivity

class AddStudentsActivity : BaseActivity()
