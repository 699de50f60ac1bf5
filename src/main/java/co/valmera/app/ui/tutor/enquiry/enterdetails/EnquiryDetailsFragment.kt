package co.valmera.app.ui.tutor.enquiry.enterdetails

import co.valmera.app.ui.base.BaseFragment

/**
 * Declares nothing of its own; all behaviour comes from BaseFragment.
 */
class EnquiryDetailsFragment : BaseFragment()
