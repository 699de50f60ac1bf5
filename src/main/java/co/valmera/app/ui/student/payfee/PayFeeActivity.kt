/*
 * Declares an activity that adds nothing to what BaseActivity gives it.
 */
package co.valmera.app.ui.student.payfee

import co.valmera.app.ui.base.BaseActivity

class PayFeeActivity : BaseActivity()
