/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package co.valmera.app.ui.tutor.couponManagement.coupondetails

import co.valmera.app.ui.base.BaseActivity

class CouponDetails : BaseActivity()
