/*
 * Declares an activity with no members beyond what BaseActivity provides.
 */
package co.valmera.app.ui.tutor.enquiry.details.history

import co.valmera.app.ui.base.BaseActivity

class EnquiryHistoryActivity : BaseActivity()
