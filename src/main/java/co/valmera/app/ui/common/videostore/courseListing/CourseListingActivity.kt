/*
 * Shows a course's overview screen using two injected presenters of the same type. One loads the
 * overview, coupons, likes and library state; the other loads, pages and deletes upcoming live
 * classes. Coupon state flows through redeemId: the course coupons set it, apply and remove use
 * it, and each success reloads the course coupons to refresh it and the shown price. Coupon rows
 * and live class rows build up page by page, and a first page clears what was shown.
 */
package co.valmera.app.ui.common.videostore.courseListing

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import co.lynde.xzgat.R
import co.valmera.app.data.model.videostore.course.CourseDetailModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.live.UpcomingListResponseModel
import co.valmera.app.ui.base.BaseActivity
import t9.CourseOverviewPresenter
import t9.CourseOverviewView
import javax.inject.Inject

/**
 * A store course's overview: its price and coupons (apply one, remove it), its upcoming live
 * classes (a tutor taps one to delete it), the library and the like.
 */
class CourseListingActivity : BaseActivity(), CourseOverviewView {

    @Inject
    lateinit var presenter: CourseOverviewPresenter<CourseOverviewView>

    /** The live classes page on their own: a presenter pages one list. */
    @Inject
    lateinit var livePresenter: CourseOverviewPresenter<CourseOverviewView>

    /**
     * -1 when the extra is missing or not a number.
     */
    private var courseId = -1
    /**
     * -1 means none. In that case the overview gets null, while the coupon loader gets -1 itself.
     */
    private var ocvmId = -1
    /**
     * 1 when liked, as last reported. The like button sends the opposite value.
     */
    private var likeStatus = 0
    /**
     * Redeem id of the first course coupon, or null when there is none. Removing a coupon needs
     * it.
     */
    private var redeemId: String? = null
    /**
     * Coupon rows shown so far, kept across pages.
     */
    private val coupons = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_listing)
        activityComponent().inject(this)
        presenter.onAttach(this)
        livePresenter.onAttach(this)
        courseId = intent.getStringExtra(PARAM_COURSE_ID)?.toIntOrNull() ?: -1
        ocvmId = intent.getStringExtra(PARAM_OCVM_ID)?.toIntOrNull() ?: -1
        presenter.setLiveClassType(intent.getStringExtra(PARAM_LIVE_CLASS_TYPE)?.toIntOrNull() ?: -1)
        // The live presenter takes the type the first presenter stored, so both use the same one.
        livePresenter.setLiveClassType(presenter.liveClassType)
        // 1 - likeStatus flips the status: 0 sends 1 and 1 sends 0.
        button(R.id.btn_like).setOnClickListener { presenter.likeCourse(courseId, 1 - likeStatus) }
        button(R.id.btn_add_to_library).setOnClickListener { presenter.addCourseToLibrary(courseId) }
        val code = findViewById<EditText>(R.id.et_coupon_code)
        button(R.id.btn_apply_coupon).setOnClickListener { presenter.applyCoupon(code.text.toString(), courseId, redeemId) }
        button(R.id.btn_reverse_coupon).setOnClickListener {
            // Removal is skipped when no claimed coupon gave a redeem id.
            redeemId?.let { presenter.reverseRedemption(code.text.toString(), it) }
        }
        // Loads the next coupon page only while the presenter reports more.
        button(R.id.btn_more_coupons).setOnClickListener { if (presenter.getHasMore()) loadCoupons(false) }
        button(R.id.btn_more_live_classes).setOnClickListener {
            if (livePresenter.getHasMore()) livePresenter.loadUpcomingLiveClasses(true, courseId, false)
        }
        // The store event flag is true only for the exact text "true".
        presenter.loadOverview(courseId, intent.getStringExtra(PARAM_STORE_EVENT) == "true", ocvmId.takeIf { it != -1 })
        presenter.loadCourseCoupons(courseId)
        presenter.loadMaxDiscountCoupon(courseId)
        // The first pages of coupons and live classes load on create.
        loadCoupons(true)
        livePresenter.loadUpcomingLiveClasses(false, courseId, false)
    }

    private fun button(id: Int) = findViewById<Button>(id)

    private fun text(id: Int) = findViewById<TextView>(id)

    /**
     * Passes the stored ocvm id as is, -1 included, with -1 as the last argument.
     */
    private fun loadCoupons(firstPage: Boolean) = presenter.loadCoupons(firstPage, courseId, false, ocvmId, -1)

    override fun onOverviewLoaded(overview: GetOverviewModel.OverViewModel, states: GetOverviewModel.States) {
        text(R.id.tv_overview).text = getString(R.string.bundle_row_x, overview.name, overview.price)
        text(R.id.tv_state).text = getString(R.string.state_x, states.name)
    }

    override fun showError(message: String) = showToast(message)

    override fun onOverviewNotAcceptable(message: String?) {
        text(R.id.tv_message).text = message
    }

    override fun onCouponsLoaded(firstPage: Boolean, coupons: CourseCouponsModel?, isPointer: Boolean) {
        // Clears the presenter's loading flag first. A first page then empties the kept rows, each
        // coupon becomes a row, and the whole list is shown. For example, two kept rows plus one
        // new coupon shows three rows.
        presenter.setLoading(false)
        if (firstPage) this.coupons.clear()
        coupons?.data?.couponsList?.forEach { this.coupons += getString(R.string.coupon_row_x, it.code, it.name, it.amount) }
        text(R.id.tv_coupons).text = this.coupons.joinToString("\n")
    }

    /**
     * Handled like ordinary coupons; the ocvm id is not used.
     */
    override fun onOcvmCouponsLoaded(firstPage: Boolean, coupons: CourseCouponsModel?, ocvmId: Int) =
        onCouponsLoaded(firstPage, coupons, false)

    override fun onCourseCouponsLoaded(coupons: CourseCouponsModel?) {
        // The first coupon is taken as the claimed one. With none, redeemId becomes null, the code
        // shows "-" and a missing price shows 0.
        val claimed = coupons?.data?.couponsList?.firstOrNull()
        redeemId = claimed?.redeemId
        text(R.id.tv_course_price).text = getString(R.string.price_with_coupon_x, coupons?.data?.price ?: 0L, claimed?.code ?: "-")
    }

    override fun onMaxDiscountCouponLoaded(coupon: CourseMaxDiscountCouponModel?) {
        coupon?.data?.optimumCoupon?.let {
            text(R.id.tv_best_coupon).text = getString(R.string.best_coupon_x, it.coupon?.code, it.maxDiscount)
        }
    }

    override fun onCouponApplied(code: String, redeemId: String?) {
        text(R.id.tv_message).text = getString(R.string.coupon_applied_x, code)
        // Reloads the course coupons so redeemId and the shown price follow the change; a reversal
        // does the same.
        presenter.loadCourseCoupons(courseId)
    }

    override fun onCouponReversed(code: String, redeemId: String?) {
        text(R.id.tv_message).text = getString(R.string.coupon_removed_x, code)
        presenter.loadCourseCoupons(courseId)
    }

    override fun onUpcomingLiveClassesLoaded(loadMore: Boolean, liveClasses: ArrayList<UpcomingListResponseModel.UpcomingLiveModel>) {
        val list = findViewById<LinearLayout>(R.id.ll_live_classes)
        // A fresh load replaces the rows, and a load more appends to them.
        if (!loadMore) list.removeAllViews()
        liveClasses.forEach { liveClass ->
            list.addView(TextView(this).apply {
                text = liveClass.title
                // Tapping a class deletes it, and onLiveClassDeleted then reloads the first page.
                setOnClickListener { livePresenter.deleteLiveClass(liveClass.id) }
            })
        }
    }

    override fun onLiveClassDeleted() = livePresenter.loadUpcomingLiveClasses(false, courseId, false)

    override fun onCourseAddedToLibrary() {
        button(R.id.btn_add_to_library).apply {
            setText(R.string.in_library)
            // The button is disabled afterwards, so the course cannot be added again from here.
            isEnabled = false
        }
    }

    override fun onLikeStatusChanged(status: Int) {
        likeStatus = status
        // Only status 1 shows the unlike label.
        button(R.id.btn_like).setText(if (status == 1) R.string.unlike else R.string.like)
    }

    override fun onCourseListLoaded(tabPosition: Int, courses: ArrayList<CourseDetailModel>) {
        // Shows one name per line; a null name gives an empty line.
        text(R.id.tv_message).text = courses.joinToString("\n") { it.name.orEmpty() }
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        // Both presenters were attached in onCreate, so both are detached.
        livePresenter.onDetach()
        super.onDestroy()
    }

    companion object {
        const val PARAM_COURSE_ID = "courseId"
        const val PARAM_OCVM_ID = "ocvmId"
        const val PARAM_STORE_EVENT = "storeEvent"
        const val PARAM_LIVE_CLASS_TYPE = "liveClassType"
    }
}
