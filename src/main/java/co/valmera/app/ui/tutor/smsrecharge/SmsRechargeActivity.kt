/*
 * Shows and buys SMS and live-stream credits through an injected RechargeMvpPresenter. onCreate
 * fetches both balances. Each buy button reads the quantity and amount into fields and opens the
 * payment screen with a request code naming the credit type. onActivityResult then takes the
 * returned transaction id and, on RESULT_OK, calls the matching recharge with the stored amount
 * and quantity. Each success callback shows a message and refetches that balance.
 */
package co.valmera.app.ui.tutor.smsrecharge

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.utils.PaymentIntentFactory
import app.utils.PaymentIntentFactory.PARAM_TRANSACTION_ID
import co.lynde.xzgat.R
import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel
import co.valmera.app.data.model.sms.SmsDetailsModel
import co.valmera.app.ui.base.BaseActivity
import recharge.RechargeMvpPresenter
import recharge.RechargeView
import javax.inject.Inject

/**
 * The organisation's SMS and live-stream credits. Buying a quantity of them opens the payment
 * screen for the amount; a recharge is recorded here once the payment gateway has taken its
 * payment (the payment screen answers with its payment id, handed to [presenter]).
 */
class SmsRechargeActivity : BaseActivity(), RechargeView {

    /**
     * Injected before onAttach and before the first fetch.
     */
    @Inject
    lateinit var presenter: RechargeMvpPresenter<RechargeView>

    /**
     * Set by buy and read in onActivityResult, so it must keep its value until the payment screen
     * returns.
     */
    private var quantity = 0L
    /**
     * Set with quantity at buy time. It is both the amount charged and the amount passed to the
     * recharge.
     */
    private var amount = 0L

    /**
     * Both balance fetches start at once, and each one answers on its own callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_recharge)
        activityComponent().inject(this)
        presenter.onAttach(this)
        // The reply comes back through showSmsDetails.
        presenter.fetchSmsData()
        presenter.fetchLiveData()
        // The request code alone records which credit type is being bought.
        findViewById<Button>(R.id.btn_buy_sms).setOnClickListener { buy(REQUEST_SMS) }
        findViewById<Button>(R.id.btn_buy_live).setOnClickListener { buy(REQUEST_LIVE) }
    }

    /**
     * Both fields share one quantity box and one amount box, whichever button was pressed.
     */
    private fun buy(requestCode: Int) {
        // An empty or non-numeric entry such as "abc" gives 0; "250" gives 250.
        quantity = findViewById<EditText>(R.id.et_quantity).text.toString().toLongOrNull() ?: 0
        // Parsed the same way, so a blank amount opens the payment screen with 0.
        amount = findViewById<EditText>(R.id.et_amount).text.toString().toLongOrNull() ?: 0
        // The request code comes back in onActivityResult and picks the recharge call.
        startActivityForResult(PaymentIntentFactory.createPaymentIntent(this, amount, null), requestCode)
    }

    /** The payment screen answers with the transaction id of the payment made. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first for every result, even ones this screen ignores.
        super.onActivityResult(requestCode, resultCode, data)
        // Null when the payment screen returned no data or no id.
        val paymentId = data?.getStringExtra(PARAM_TRANSACTION_ID)
        // A cancelled payment, or one without an id, records nothing.
        if (resultCode != RESULT_OK || paymentId == null) return
        // Request code 1 records an SMS recharge.
        if (requestCode == REQUEST_SMS) presenter.rechargeSms(paymentId, amount, quantity)
        // Request code 2 records a live recharge. Any other code records nothing.
        if (requestCode == REQUEST_LIVE) presenter.rechargeLive(paymentId, amount, quantity)
    }

    /**
     * A null details object shows 0 credits.
     */
    override fun showSmsDetails(smsDetailsData: SmsDetailsModel.SmsDetailsData?) {
        // A null credit count shows as 0.
        findViewById<TextView>(R.id.tv_sms_credits).text = getString(R.string.sms_credits, smsDetailsData?.availableCredits ?: 0L)
    }

    /**
     * A null data object or null credit count shows 0.
     */
    override fun showLiveStream(liveStreamResponse: LiveStreamResponseModel) {
        findViewById<TextView>(R.id.tv_live_credits).text =
            getString(R.string.live_credits, liveStreamResponse.data?.availableCredits ?: 0L)
    }

    /**
     * Refetches after showing the message so that the new balance appears.
     */
    override fun showSmsRechargeSuccess() {
        findViewById<TextView>(R.id.tv_recharge_result).setText(R.string.sms_recharged)
        // The reply comes back through showSmsDetails.
        presenter.fetchSmsData()
    }

    /**
     * The same pattern as the SMS success, for live-stream credits.
     */
    override fun showLiveRechargeSuccess() {
        findViewById<TextView>(R.id.tv_recharge_result).setText(R.string.live_recharged)
        // The reply comes back through showLiveStream.
        presenter.fetchLiveData()
    }

    /**
     * Retries are delegated to the presenter.
     */
    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    /**
     * Detaches before super so the presenter stops calling this view.
     */
    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    /**
     * The request codes must differ, because onActivityResult uses them to tell the two purchases
     * apart.
     */
    companion object {
        const val REQUEST_SMS = 1
        const val REQUEST_LIVE = 2
    }
}
