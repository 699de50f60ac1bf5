/*
 * Sells the bundle recommended with one course. onCreate asks the presenter for the overview state
 * and the bundle. showBundle collects the bundle's course ids and asks for coupons, and
 * showCoupons keeps the first coupon and the price. Buy creates an order from these values, and
 * showOrderStatus opens the payment screen. The payment screen's result starts verification with
 * the saved order id, amount, state and coupon.
 */
package co.valmera.app.ui.common.recommendcourse

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.purchase.bundle.BundleCoursePresenter
import app.purchase.bundle.BundleCourseView
import app.utils.PaymentIntentFactory.PARAM_TRANSACTION_ID
import co.lynde.xzgat.R
import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import javax.inject.Inject

/**
 * The bundle recommended with a course: its courses and price with the claimed coupon; buying it
 * creates the cart order, and the payment screen's transaction id verifies the payment.
 */
class RecommendBundleCourseActivity : BaseActivity(), BundleCourseView {

    @Inject
    lateinit var presenter: BundleCoursePresenter<BundleCourseView>

    private var courseId: String? = null
    /**
     * Course ids for the order: the bundle's other courses plus the opened one. Being a HashSet,
     * it gains no duplicates when the bundle loads again.
     */
    private val courseIds = HashSet<Int>()
    /**
     * The price set by showCoupons; it is 0 until coupons arrive, or when the response has no
     * price.
     */
    private var amount = 0L
    private var coupon: CourseCouponsModel.Coupon? = null
    private var state: String? = null
    private var orderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend_bundle_course)
        activityComponent().inject(this)
        presenter.onAttach(this)
        courseId = intent.getStringExtra(PARAM_COURSE_ID)
        findViewById<Button>(R.id.btn_buy).setOnClickListener {
            // The last argument is 1 when a coupon is applied and 0 otherwise; without a coupon,
            // redeemId and code are null.
            presenter.createOrder(courseIds, null, coupon?.redeemId, amount, coupon?.code, if (coupon != null) 1 else 0)
        }
        presenter.loadOverview()
        presenter.fetchBundle(courseId)
    }

    private fun text(id: Int) = findViewById<TextView>(id)

    override fun showOverviewState(state: GetOverviewModel.States?) {
        this.state = state?.name
        text(R.id.tv_state).text = getString(R.string.state_x, state?.name)
    }

    override fun showEmptyBundle() {
        text(R.id.tv_bundle).setText(R.string.no_bundle)
    }

    override fun showBundle(bundle: BaseBundleModel?) {
        val courses = bundle?.data.orEmpty()
        text(R.id.tv_bundle).text = courses.values.joinToString("\n") { getString(R.string.bundle_row_x, it.name, it.price) }
        // Every key except the opened course must parse as an Int. Example: keys 12, 15 and 20
        // with courseId 15 leave courseIds as {12, 20} when coupons are fetched, and 15 is added
        // below.
        courses.keys.forEach { if (it != courseId) courseIds += it.toInt() }
        courseId?.let { presenter.fetchCourseCoupons(it, courseIds) }
        // A non-numeric courseId is left out of the order.
        courseId?.toIntOrNull()?.let { courseIds += it }
    }

    override fun showCoupons(coupons: CourseCouponsModel?) {
        coupon = coupons?.data?.couponsList?.firstOrNull()
        amount = coupons?.data?.price ?: 0L
        text(R.id.tv_price).text = getString(R.string.price_with_coupon_x, amount, coupon?.code ?: "-")
    }

    override fun showOrderStatus(orderId: String?, status: String) {
        this.orderId = orderId
        text(R.id.tv_order).text = getString(R.string.order_status_x, orderId, status)
        // Each order status shown opens payment with the current amount and the new order id;
        // orderId is saved first so verification can use it.
        val pay = Intent(this, CommonOnlinePayActivity::class.java).putExtra(PARAM_AMOUNT, amount).putExtra(PARAM_ID, orderId)
        startActivityForResult(pay, REQUEST_PAYMENT)
    }

    /** The payment screen answers with the transaction id of the payment made. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val transactionId = data?.getStringExtra(PARAM_TRANSACTION_ID)
        // Verifies only for this request code, with RESULT_OK and a returned transaction id; state
        // is null if the overview has not been shown yet.
        if (requestCode == REQUEST_PAYMENT && resultCode == RESULT_OK && transactionId != null) {
            presenter.verifyPayment(orderId, transactionId, amount, state, if (coupon != null) 1 else 0, coupon?.redeemId, coupon?.code)
        }
    }

    override fun showPurchaseSuccess() {
        text(R.id.tv_message).setText(R.string.course_purchased)
    }

    override fun showError(message: String) {
        text(R.id.tv_message).text = message
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        const val PARAM_COURSE_ID = "courseId"
        const val PARAM_AMOUNT = "PARAM_AMOUNT"
        const val PARAM_ID = "PARAM_ID"
        const val REQUEST_PAYMENT = 1
    }
}
