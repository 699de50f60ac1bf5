/*
 * Extends MvpPresenter, so an implementation also attaches, detaches and retries. The type bound
 * ties its view to CourseOverviewView, the interface that receives these calls' results.
 */
package t9

import co.valmera.app.data.model.videostore.content.ContentBaseModel
import mvp.MvpPresenter

/**
 * A store course's overview: its coupons, upcoming live classes, library and likes.
 */
interface CourseOverviewContract<V : CourseOverviewView> : MvpPresenter<V> {
    fun setLiveClassType(liveClassType: Int)
    fun deleteLiveClass(id: Int)
    fun loadUpcomingLiveClasses(loadMore: Boolean, courseId: Int, keepCourseRunning: Boolean?)
    fun loadCourseCoupons(courseId: Int)
    fun loadMaxDiscountCoupon(courseId: Int)
    fun addCourseToLibrary(courseId: Int)
    /**
     * ocvmId defaults to null, so callers may leave it out.
     */
    fun loadOverview(courseId: Int, storeEvent: Boolean, ocvmId: Int? = null)
    /**
     * These three getters and setters let the screen read and set a has-more flag and a loading
     * flag that the implementation holds.
     */
    fun getHasMore(): Boolean
    fun getLoading(): Boolean
    fun setLoading(loading: Boolean)
    /**
     * Unlike loadOverview, this call needs a non-null ocvmId, while primaryCourseId may be null.
     */
    fun loadCoupons(showLoader: Boolean, courseId: Int, isPointer: Boolean, ocvmId: Int, primaryCourseId: Int?)
    fun loadCourseList(tabPosition: Int, url: String)
    fun applyCoupon(code: String, courseId: Int, redeemId: String?)
    fun reverseRedemption(code: String, redeemId: String)
    fun saveContent(contentBaseModel: ContentBaseModel, orderIndex: Int, courseName: String?)
    fun getContentStatus(id: String): Int
    fun logContentView(courseId: Int, itemId: Int, contentType: Int)
    fun setSelectedId(id: String)
    fun likeCourse(courseId: Int, status: Int)
}
