/*
 * The callbacks through which a CourseOverviewContract presenter hands results to the course
 * overview screen. Extending MvpView adds loading, API error and toast display on top of them.
 */
package t9

import co.valmera.app.data.model.videostore.course.CourseDetailModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.live.UpcomingListResponseModel
import mvp.MvpView

/**
 * Screen side of a store course's overview.
 */
interface CourseOverviewView : MvpView {
    fun showError(message: String)
    /**
     * The overview and its States arrive together in one call, so the screen can render both at
     * once.
     */
    fun onOverviewLoaded(overview: GetOverviewModel.OverViewModel, states: GetOverviewModel.States)
    /**
     * Separate from showError and from MvpView's handleError, and its message may be null.
     */
    fun onOverviewNotAcceptable(message: String?)
    /**
     * Coupons arrive nullable, so the screen must handle a call that carries no coupons, together
     * with the firstPage and isPointer flags.
     */
    fun onCouponsLoaded(firstPage: Boolean, coupons: CourseCouponsModel?, isPointer: Boolean)
    fun onOcvmCouponsLoaded(firstPage: Boolean, coupons: CourseCouponsModel?, ocvmId: Int)
    fun onCourseCouponsLoaded(coupons: CourseCouponsModel?)
    fun onMaxDiscountCouponLoaded(coupon: CourseMaxDiscountCouponModel?)
    fun onCouponApplied(code: String, redeemId: String?)
    fun onCouponReversed(code: String, redeemId: String?)
    fun onUpcomingLiveClassesLoaded(loadMore: Boolean, liveClasses: ArrayList<UpcomingListResponseModel.UpcomingLiveModel>)
    fun onLiveClassDeleted()
    fun onCourseAddedToLibrary()
    fun onLikeStatusChanged(status: Int)
    fun onCourseListLoaded(tabPosition: Int, courses: ArrayList<CourseDetailModel>)
}
