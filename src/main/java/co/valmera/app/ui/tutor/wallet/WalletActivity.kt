package co.valmera.app.ui.tutor.wallet

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ui.wallet.WalletViewModel
import app.utils.PaymentIntentFactory
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus

/**
 * The wallet: its balance, paying an amount from it, and adding money through the payment
 * gateway: the payment screen opens with the order, which is polled until it is paid (or the wait
 * runs out).
 */
class WalletActivity : BaseActivity() {

    private lateinit var viewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        viewModel = ViewModelProvider(this, viewModelFactory).get(WalletViewModel::class.java)
        val status = findViewById<TextView>(R.id.tv_order_status)
        viewModel.walletBalanceLiveData.observe(this) {
            if (it.status == ResourceStatus.SUCCESS) {
                findViewById<TextView>(R.id.tv_balance).text = getString(R.string.wallet_balance, it.data?.balance ?: 0.0)
            }
        }
        viewModel.addMoneyResultLiveData.observe(this) {
            if (it.status == ResourceStatus.LOADING) showLoading() else hideLoading()
            if (it.status == ResourceStatus.SUCCESS) viewModel.fetchWalletBalance()
            if (it.status == ResourceStatus.ERROR) status.setText(R.string.wallet_payment_failed)
            if (it.status == ResourceStatus.SUCCESS) status.text = it.data?.message
        }
        viewModel.cartLiveData.observe(this) {
            if (it.status == ResourceStatus.SUCCESS) it.data?.second?.orderId?.let { orderId ->
                status.text = getString(R.string.order_pending, orderId)
                startActivity(PaymentIntentFactory.createPaymentIntent(this, it.data!!.first, it.data!!.second))
                viewModel.pollOrderStatus(orderId)
            }
        }
        viewModel.progressLiveData.observe(this) { findViewById<ProgressBar>(R.id.pb_order).progress = it }
        viewModel.orderStatusLiveData.observe(this) {
            if (it.status == ResourceStatus.SUCCESS) {
                status.text = getString(R.string.order_status, it.data?.status)
                viewModel.fetchWalletBalance()
            }
            if (it.status == ResourceStatus.ERROR) status.setText(R.string.something_went_wrong)
        }
        val amount = findViewById<EditText>(R.id.et_amount)
        findViewById<Button>(R.id.btn_pay_from_wallet).setOnClickListener {
            val value = amount.text.toString().toLongOrNull() ?: 0
            viewModel.rechargeWithWallet(value, value, 1, 0, null)
        }
        findViewById<Button>(R.id.btn_add_money).setOnClickListener {
            val value = amount.text.toString().toDoubleOrNull() ?: 0.0
            viewModel.rechargeWithGateway(value, value)
        }
        viewModel.fetchWalletBalance()
    }
}
