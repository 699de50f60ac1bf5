package co.valmera.app.ui.common.userprofile.paymentsfragment.paymentslisting

import co.valmera.app.ui.base.BaseActivity

/**
 * Has no members of its own; everything it does comes from BaseActivity.
 */
class PaymentsListingActivity : BaseActivity()
