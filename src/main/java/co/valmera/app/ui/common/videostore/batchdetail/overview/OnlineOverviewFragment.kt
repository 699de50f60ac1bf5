/*
 * Shows a course's overview inside the batch detail screen and runs its own purchase path through
 * the injected overview presenter. Overview, coupons and gateways load when the view is created;
 * they fill in the price, the state, the first gateway's code and the amount. Buy now submits a
 * gateway checkout. The cart that comes back triggers the signed payload, the payload opens the
 * payment screen, and the returned transaction id subscribes the user to the course. Adding to the
 * cart ends with the placed-order message.
 */
package co.valmera.app.ui.common.videostore.batchdetail.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.checkout.OnlineOverviewPresenter
import app.checkout.OnlineOverviewView
import app.utils.PaymentIntentFactory
import app.utils.PaymentIntentFactory.PARAM_TRANSACTION_ID
import co.lynde.xzgat.R
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadData
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.ui.base.BaseFragment
import javax.inject.Inject

/**
 * A course's overview in the batch detail screen: price with the buyer's state, coupons and payment
 * methods; adds the course to the cart, or buys it through a cart order, its signed payload and the
 * payment screen, then confirms the paid order.
 */
class OnlineOverviewFragment : BaseFragment(), OnlineOverviewView {

    @Inject
    lateinit var presenter: OnlineOverviewPresenter<OnlineOverviewView>

    /**
     * Read from the arguments in onViewCreated. getInt gives 0 when the key is absent.
     */
    private var courseId = -1
    /**
     * The overview's price, sent with checkout and with the signed payload. It is 0 until
     * showOverview.
     */
    private var price: Long = 0
    /** What the payment screen asks: the gateways' amount, the price less a claimed coupon as the order holds it. */
    private var amount: Long = 0
    /**
     * The buyer's state from the overview. Its name goes to checkout, and its name and key go to
     * the subscription.
     */
    private var state: GetOverviewModel.States? = null
    /**
     * The first gateway's code. It is null when there is no gateway or the gateways have not
     * loaded.
     */
    private var gatewayCode: String? = null
    /**
     * The cart from the gateway checkout. Its order id is used when the payment returns.
     */
    private var cart: DataCart? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_online_overview, container, false)

    override fun onViewCreated(view: View) {
        activityComponent().inject(this)
        presenter.onAttach(this)
        courseId = requireArguments().getInt(PARAM_COURSE_ID)
        view.findViewById<View>(R.id.btn_add_to_cart).setOnClickListener {
            presenter.submitCartCheckout(courseId, null, price, null, 0, null, null)
        }
        view.findViewById<View>(R.id.btn_buy_now).setOnClickListener {
            // Sends the first gateway's code and the state name. Before the loads finish, these
            // are null and the price is 0.
            presenter.submitGatewayCheckout(gatewayCode, courseId, null, price, null, 0, null, state?.name, null, null)
        }
        presenter.getOverview(courseId, false)
        presenter.getCourseCoupons(courseId)
        presenter.getPaymentGateways(courseId, null)
    }

    private fun text(id: Int) = requireView().findViewById<TextView>(id)

    override fun showOverview(data: GetOverviewModel.OverViewModel, states: GetOverviewModel.States) {
        price = data.price
        state = states
        text(R.id.tv_overview).text = getString(R.string.overview_x, data.name, data.price, states.name)
    }

    override fun onCouponsLoaded(coupons: CourseCouponsModel?) {
        text(R.id.tv_coupons).text = coupons?.data?.couponsList.orEmpty().joinToString { it.code.orEmpty() }
    }

    override fun showGateways(gatewaysPayloadResponse: GatewaysPayloadResponse) {
        // Always picks the first gateway. An empty or null list leaves the code null.
        gatewayCode = gatewaysPayloadResponse.data?.firstOrNull()?.code
        amount = gatewaysPayloadResponse.amount
        text(R.id.tv_gateways).text = gatewaysPayloadResponse.data.orEmpty().joinToString { it.name.orEmpty() }
    }

    override fun onOrderPlaced(orderId: String?, gatewayOrderId: String?, gatewayTimeout: Int?) {
        text(R.id.tv_overview_message).text = getString(R.string.added_to_cart_x, orderId)
    }

    override fun showCart(data: DataCart) {
        cart = data
        text(R.id.tv_overview_message).text = getString(R.string.order_status_x, data.orderId, data.gatewayOrderId)
        // Requests the signed payload for this cart's order as soon as the cart arrives.
        presenter.getSignedPayload(courseId, null, price, null, 0, data.orderId, null, null, null)
    }

    override fun showSignedPayload(payload: SignedPayloadData) {
        text(R.id.tv_overview_message).text = getString(R.string.signed_payload_x, payload.payload, payload.signature)
        // The payment screen gets the gateways' amount rather than the price, together with the
        // stored cart.
        startActivityForResult(PaymentIntentFactory.createPaymentIntent(requireActivity(), amount, cart), REQUEST_PAYMENT)
    }

    /** The payment screen answers with the transaction id of the payment made. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val transactionId = data?.getStringExtra(PARAM_TRANSACTION_ID)
        // The subscription needs this fragment's request code, RESULT_OK and a transaction id.
        if (requestCode == REQUEST_PAYMENT && resultCode == Activity.RESULT_OK && transactionId != null) {
            // A missing order id or state name is sent as empty text. The state key may be null.
            presenter.subscribeToCourse(cart?.orderId.orEmpty(), transactionId, amount, true, state?.name.orEmpty(), state?.key,
                0, null, null, null, null)
        }
    }

    override fun onSubscribeComplete() = text(R.id.tv_overview_message).setText(R.string.course_purchased)

    override fun showError(message: String?) {
        text(R.id.tv_overview_message).text = message
    }

    override fun showMessage(message: String) {
        text(R.id.tv_overview_message).text = message
    }

    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    companion object {
        const val PARAM_COURSE_ID = "courseId"
        /**
         * Differs from the host activity's payment request code.
         */
        const val REQUEST_PAYMENT = 2

        /**
         * Puts the course id in the arguments that onViewCreated reads.
         */
        fun newInstance(courseId: Int) = OnlineOverviewFragment().apply {
            arguments = Bundle().apply { putInt(PARAM_COURSE_ID, courseId) }
        }
    }
}
