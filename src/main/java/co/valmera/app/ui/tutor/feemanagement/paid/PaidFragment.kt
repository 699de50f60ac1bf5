package co.valmera.app.ui.tutor.feemanagement.paid

import co.valmera.app.ui.base.BaseFragment

/**
 * Declares nothing of its own; all behaviour comes from BaseFragment.
 */
class PaidFragment : BaseFragment()
