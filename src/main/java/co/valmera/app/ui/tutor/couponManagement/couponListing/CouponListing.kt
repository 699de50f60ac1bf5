/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package co.valmera.app.ui.tutor.couponManagement.couponListing

import co.valmera.app.ui.base.BaseActivity

class CouponListing : BaseActivity()
