/*
 * Loads a course's detail through the injected overview presenter, lists its batches in a recycler
 * view and takes payment for the course's price. The price from the last loaded detail goes to the
 * payment screen and then, with the returned transaction id, to purchaseCourse. A selected batch
 * is only displayed.
 */
package co.valmera.app.ui.common.videostore.coursedetail

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.courseoverview.CourseBatchAdapter
import app.courseoverview.CourseOverviewMvpView
import app.courseoverview.CourseOverviewPresenter
import app.utils.PaymentIntentFactory.PARAM_TRANSACTION_ID
import co.lynde.xzgat.R
import co.valmera.app.data.model.videostore.course.CourseDetailModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import javax.inject.Inject

/**
 * A store course with its batches: the user picks a batch, pays at the payment screen and the
 * purchase is recorded with the payment's transaction id.
 */
class CourseDetailActivity : BaseActivity(), CourseOverviewMvpView, CourseBatchAdapter.CourseBatchListener {

    @Inject
    lateinit var presenter: CourseOverviewPresenter<CourseOverviewMvpView>

    private lateinit var adapter: CourseBatchAdapter
    /**
     * -1 when the extra is missing or not a number.
     */
    private var courseId = -1
    /**
     * Set by showCourseDetail. A buy before then sends 0.
     */
    private var price = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_detail)
        activityComponent().inject(this)
        presenter.onAttach(this)
        courseId = intent.getStringExtra(PARAM_COURSE_ID)?.toIntOrNull() ?: -1
        // Starts empty; the batches arrive in showCourseDetail.
        adapter = CourseBatchAdapter(this, ArrayList(), courseBatchListener = this)
        findViewById<RecyclerView>(R.id.rv_batches).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        findViewById<Button>(R.id.btn_buy).setOnClickListener {
            // The price goes to the payment screen as a Long extra under PARAM_AMOUNT.
            val pay = Intent(this, CommonOnlinePayActivity::class.java).putExtra(PARAM_AMOUNT, price)
            startActivityForResult(pay, REQUEST_PAYMENT)
        }
        presenter.loadCourseDetail(courseId)
    }

    /** The payment screen answers with the transaction id of the payment made. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val transactionId = data?.getStringExtra(PARAM_TRANSACTION_ID)
        // Recording the purchase needs this request code, RESULT_OK and a transaction id.
        if (requestCode == REQUEST_PAYMENT && resultCode == RESULT_OK && transactionId != null) {
            presenter.purchaseCourse(courseId, transactionId, price)
        }
    }

    override fun showCourseDetail(courseDetail: CourseDetailModel) {
        price = courseDetail.price
        findViewById<TextView>(R.id.tv_course_title).text = courseDetail.name
        findViewById<TextView>(R.id.tv_price).text = getString(R.string.price_x, price)
        // The cart count is read from the presenter each time the detail is shown.
        findViewById<TextView>(R.id.tv_cart_count).text = getString(R.string.cart_count_x, presenter.getCartCount())
        // The adapter is cleared before adding, so a reload replaces the batches instead of
        // appending to them.
        adapter.clearBatches()
        adapter.addBatches(courseDetail.batches)
    }

    override fun onBatchSelected(batch: CourseDetailModel.CourseDetailBatchModel) {
        findViewById<TextView>(R.id.tv_selected_batch).text = getString(R.string.selected_batch_x, batch.name)
    }

    override fun showError(message: String) {
        findViewById<TextView>(R.id.tv_message).text = message
    }

    override fun showPurchaseSuccess() {
        findViewById<TextView>(R.id.tv_message).setText(R.string.course_purchased)
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        const val PARAM_COURSE_ID = "courseId"
        const val PARAM_AMOUNT = "PARAM_AMOUNT"
        /**
         * Matched in onActivityResult to recognise the payment screen's answer.
         */
        const val REQUEST_PAYMENT = 1
    }
}
