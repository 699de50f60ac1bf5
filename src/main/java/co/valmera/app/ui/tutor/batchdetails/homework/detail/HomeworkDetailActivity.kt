/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail

import co.valmera.app.ui.base.BaseActivity

class HomeworkDetailActivity : BaseActivity()
