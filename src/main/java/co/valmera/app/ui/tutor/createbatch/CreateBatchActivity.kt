/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package co.valmera.app.ui.tutor.createbatch

import co.valmera.app.ui.base.BaseActivity

class CreateBatchActivity : BaseActivity()
