/*
 * Declares an activity with no members beyond what BaseActivity provides.
 */
package co.valmera.app.ui.tutor.enquiry.create

import co.valmera.app.ui.base.BaseActivity

class AssignLeadActivity : BaseActivity()
