package co.valmera.app.ui.common.userprofile.paymentsfragment

import co.valmera.app.ui.base.BaseFragment

/**
 * Has no members of its own; everything it does comes from BaseFragment.
 */
class PaymentsFragment : BaseFragment()
