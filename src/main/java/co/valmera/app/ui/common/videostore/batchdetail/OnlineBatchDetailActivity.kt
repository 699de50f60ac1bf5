/*
 * Runs a course's checkout and its tutor actions on one screen through the injected order
 * presenter, which answers through the CheckoutView callbacks below. Checkout goes in steps: the
 * buy button checks out at the gateways' amount, a created order opens the method sheet, a picked
 * method creates the cart order, the cart opens the payment screen, and the returned transaction
 * id confirms the purchase. The fields carry state between these steps: amount and methods come
 * from the gateways, orderId from the created order, and published from the last status reply. The
 * course overview sits in a child fragment.
 */
package co.valmera.app.ui.common.videostore.batchdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.checkout.CheckoutView
import app.checkout.OrderPresenterImpl
import app.utils.PaymentIntentFactory
import app.utils.PaymentIntentFactory.PARAM_TRANSACTION_ID
import co.lynde.xzgat.R
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewayMethodModel
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadData
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.dynamiccard.bottomsheets.SelectPaymentMethodBottomSheet
import homecards.PaymentMethodCallback
import co.valmera.app.ui.common.videostore.batchdetail.overview.OnlineOverviewFragment
import javax.inject.Inject

/**
 * A store course's checkout: its payment methods and price, ordering it, picking a method,
 * checking the cart out with the chosen installment plan, the payment screen and confirming the
 * paid order; the order's signed payload; and, for its tutor, publishing, featuring, sharing
 * permissions, the active installment plan, deleting it and its batch tabs.
 */
class OnlineBatchDetailActivity : BaseActivity(), CheckoutView, PaymentMethodCallback {

    @Inject
    lateinit var presenter: OrderPresenterImpl<CheckoutView>

    /**
     * Parsed from the string extra. It is -1 when the extra is missing or not a number, and it is
     * sent to the presenter as is.
     */
    private var courseId = -1
    /**
     * The gateways' amount. It stays 0 until onGatewaysReceived, so a buy before then sends 0.
     */
    private var amount = 0L
    /**
     * Set by onOrderCreated and cleared when the method sheet is dismissed. The signed payload and
     * the purchase both read it.
     */
    private var orderId: String? = null
    /**
     * Whether the course is live, as last reported. It starts true, so the first tap asks to
     * unpublish.
     */
    private var published = true
    /**
     * The gateways' methods, handed to the method sheet. It is null until the gateways arrive.
     */
    private var methods: ArrayList<GatewayMethodModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_batch_detail)
        // Injection must come before onAttach and before any listener can reach the presenter.
        activityComponent().inject(this)
        presenter.onAttach(this)
        courseId = intent.getStringExtra(PARAM_COURSE_ID)?.toIntOrNull() ?: -1
        // Checks out at the current amount with the installment field's value, which is null when
        // the field is empty or not a number.
        button(R.id.btn_buy).setOnClickListener { presenter.checkoutCourse(courseId, null, amount, null, 0, null, installmentId()) }
        button(R.id.btn_signed_payload).setOnClickListener {
            // Uses whatever order id the last created order left. It is null if no order exists
            // yet or the sheet was dismissed.
            presenter.getSignedPayload(courseId, null, amount, null, 0, orderId, null, null, null)
        }
        // Sends the opposite status: published true sends 0 and false sends 1. The label flips
        // only when onPublishStatusUpdated replies.
        button(R.id.btn_publish).setOnClickListener { presenter.updateCourseStatus(courseId, if (published) 0 else 1) }
        button(R.id.btn_feature).setOnClickListener { presenter.markCourseFeatured(courseId, 1) }
        button(R.id.btn_permissions).setOnClickListener {
            // Each permission is 1 when its box is checked and 0 otherwise. For example, resell
            // checked and share unchecked sends resell=1 and share=0.
            presenter.updateSharedPermissions(courseId, arrayListOf(permission("resell", R.id.cb_resell), permission("share", R.id.cb_share)))
        }
        // Nothing is sent when the installment field does not parse as an integer.
        button(R.id.btn_installment).setOnClickListener { installmentId()?.let { presenter.updateActiveInstallment(courseId, it) } }
        button(R.id.btn_delete).setOnClickListener { presenter.deleteCourse(courseId) }
        // Gateways, tabs and tab order load once on create. The tab order loads only when a batch
        // code extra is given.
        presenter.getPaymentGateways(courseId, null)
        presenter.getBatchTabs(courseId)
        intent.getStringExtra(PARAM_BATCH_CODE)?.let { presenter.fetchBatchTabsOrder(it) }
        // On recreation the fragment manager restores the overview itself, and adding it again
        // would put a second copy in the container. commitNow adds it synchronously.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_overview, OnlineOverviewFragment.newInstance(courseId)).commitNow()
        }
    }

    private fun button(id: Int) = findViewById<Button>(id)

    private fun text(id: Int) = findViewById<TextView>(id)

    /**
     * Reads the field afresh on each call and gives null for empty or non-integer text.
     */
    private fun installmentId() = findViewById<EditText>(R.id.et_installment).text.toString().toIntOrNull()

    private fun permission(key: String, id: Int) = ResellPermissionModel(key, if (findViewById<CheckBox>(id).isChecked) 1 else 0)

    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    override fun getViewContext(): Context = this

    /**
     * Keeps the amount and methods for later steps and shows the amount with the method names
     * joined by commas.
     */
    override fun onGatewaysReceived(payload: GatewaysPayloadResponse) {
        methods = payload.data
        amount = payload.amount
        text(R.id.tv_price).text = getString(R.string.pay_x_by_y, amount, methods.orEmpty().joinToString { it.name.orEmpty() })
    }

    /**
     * Starts a new order: it remembers the order id, clears the last message and asks for a
     * payment method. The methods are passed as they stand and may still be null.
     */
    override fun onOrderCreated(orderId: String?, gatewayOrderId: String?, gatewayTimeout: Int?) {
        this.orderId = orderId
        text(R.id.tv_message).text = ""
        text(R.id.tv_order).text = getString(R.string.order_status_x, orderId, getString(R.string.choose_payment_method))
        SelectPaymentMethodBottomSheet(this, methods).show(supportFragmentManager, "payment_method")
    }

    /**
     * Creates the cart order for the picked gateway code at the stored amount. The installment id
     * is read again, and a one-element plan list goes with it only when the id parses.
     */
    override fun onPaymentMethodSelected(gatewayMethodModel: GatewayMethodModel) {
        // By position: the coupon code goes in selectedState's place and the buyer's state in courseName's.
        presenter.createCartOrder(gatewayMethodModel.code, courseId, null, amount, null, 0, null,
            intent.getStringExtra(PARAM_STATE), installmentId(), installmentId()?.let { arrayListOf(1) })
    }

    /**
     * Forgets the order so a later purchase or signed payload does not reuse it.
     */
    override fun onPaymentMethodSheetDismissed() {
        orderId = null
        text(R.id.tv_message).setText(R.string.payment_cancelled)
    }

    /**
     * Shows both order ids, then opens the payment screen with the stored amount and this cart.
     */
    override fun onCheckoutDataReceived(cart: DataCart) {
        text(R.id.tv_order).text = getString(R.string.order_status_x, cart.orderId, cart.gatewayOrderId)
        startActivityForResult(PaymentIntentFactory.createPaymentIntent(this, amount, cart), REQUEST_PAYMENT)
    }

    /** The payment screen answers with the transaction id of the payment made. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val transactionId = data?.getStringExtra(PARAM_TRANSACTION_ID)
        // A confirmation needs this request code, RESULT_OK and a transaction id. A cancelled or
        // failed payment does nothing.
        if (requestCode == REQUEST_PAYMENT && resultCode == RESULT_OK && transactionId != null) {
            // The state name and key come from the launch intent, and the order id from the
            // created order.
            presenter.purchaseCourse(orderId.orEmpty(), transactionId, amount, true, intent.getStringExtra(PARAM_STATE).orEmpty(),
                intent.getStringExtra(PARAM_STATE_KEY), 0, null, null)
        }
    }

    override fun onPurchaseSuccess() = text(R.id.tv_message).setText(R.string.course_purchased)

    override fun onSignedPayloadReceived(signedPayloadData: SignedPayloadData) {
        text(R.id.tv_payload).text = getString(R.string.signed_payload_x, signedPayloadData.payload, signedPayloadData.signature)
    }

    override fun onPaymentError(message: String?) {
        text(R.id.tv_payload).text = message
    }

    override fun onPublishStatusUpdated(isOpenModal: Int?) {
        // Only 1 counts as published. Any other value, null included, brings back the publish
        // label.
        published = isOpenModal == 1
        button(R.id.btn_publish).setText(if (published) R.string.unpublish else R.string.publish)
    }

    override fun onCourseUpdated() = text(R.id.tv_message).setText(R.string.course_updated)

    /**
     * Once the course is deleted the screen closes.
     */
    override fun onCourseDeleted() = finish()

    override fun onInstallmentUpdated(enabled: Boolean) = text(R.id.tv_message).setText(R.string.installment_plan_updated)

    override fun onCourseFeatured(message: String?) {
        text(R.id.tv_message).text = message
    }

    override fun onBatchTabsFetched(tabsOrderSettings: BatchTabsOrderSettings?) {
        // A null settings object or null tab list shows empty text. Tabs are joined with " | ".
        text(R.id.tv_tabs).text = tabsOrderSettings?.tabs.orEmpty().joinToString(" | ")
    }

    override fun onBatchTabsOrderFetched(batchTabsOrderSettings: BatchTabsOrderSettings?) {
        // Fills a view separate from onBatchTabsFetched, from the batch code's tab order.
        text(R.id.tv_batch_tabs).text = batchTabsOrderSettings?.tabs.orEmpty().joinToString(" | ")
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        const val PARAM_COURSE_ID = "courseId"
        const val PARAM_BATCH_CODE = "batchCode"
        const val PARAM_STATE = "state"
        const val PARAM_STATE_KEY = "stateKey"
        /**
         * Request code for the payment screen, matched in onActivityResult.
         */
        const val REQUEST_PAYMENT = 1
    }
}
