package co.valmera.app.ui.tutor.feemanagement.upcoming

import co.valmera.app.ui.base.BaseFragment

/**
 * Declares nothing of its own; all behaviour comes from BaseFragment.
 */
class UpcomingFragment : BaseFragment()
