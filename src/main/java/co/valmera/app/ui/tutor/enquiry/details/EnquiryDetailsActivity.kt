/*
 * Declares an activity with no members beyond what BaseActivity provides.
 */
package co.valmera.app.ui.tutor.enquiry.details

import co.valmera.app.ui.base.BaseActivity

class EnquiryDetailsActivity : BaseActivity()
