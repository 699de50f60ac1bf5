package co.valmera.app.ui.common.userprofile.performancefragment.childfragment

import co.valmera.app.ui.base.BaseFragment

/**
 * Has no members of its own; everything it does comes from BaseFragment.
 */
class PerformanceChildFragment : BaseFragment()
