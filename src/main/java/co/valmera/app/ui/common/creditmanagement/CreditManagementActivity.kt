/*
 * Buys credits of one type through RechargeViewModel. onCreate sets the type from the extra, with
 * "sms" as the default, and observes the header, details and recharge results before loading the
 * wallet header and the type's details. Recharge copies the quantity, amount and coupon fields
 * into the view model and submits for the type. Each recharge result shows its message and loads
 * again, so the balance and credits refresh.
 */
package co.valmera.app.ui.common.creditmanagement

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import common.Resource
import credit.recharge.RechargeViewModel

/**
 * Buys SMS, live-stream or e-mail credits (extra "type": sms, live or email) with money from the
 * wallet: the wallet balance, the credits left, and the order (quantity, amount, coupon).
 */
class CreditManagementActivity : BaseActivity() {

    private lateinit var viewModel: RechargeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_management)
        // The view model is scoped to this activity, so it survives rotation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RechargeViewModel::class.java)
        // Any other string is kept as given, and recharge then sets no quantity for it.
        viewModel.setSelectedType(intent.getStringExtra(EXTRA_TYPE) ?: "sms")
        val credits = findViewById<TextView>(R.id.tv_credits)
        show(viewModel.getHeaderLiveData()) {
            findViewById<TextView>(R.id.tv_header).text = getString(R.string.wallet_balance, it?.walletBalance ?: 0.0)
        }
        // Three sources write the same credits text, and whichever succeeds last is shown. A null
        // value shows 0.
        show(viewModel.getSmsDetailsLiveData()) { credits.text = getString(R.string.credits_left, it?.availableCredits ?: 0L) }
        show(viewModel.getSmsPurchaseLiveData()) { credits.text = getString(R.string.credits_left, it?.availableCredits ?: 0L) }
        show(viewModel.getLiveStreamLiveData()) { credits.text = getString(R.string.credits_left, it?.availableCredits ?: 0L) }
        listOf(viewModel.getSmsRechargeLiveData(), viewModel.getLiveRechargeLiveData(), viewModel.getEmailRechargeLiveData()).forEach {
            show(it) { response ->
                findViewById<TextView>(R.id.tv_recharge_result).text = response?.message
                // Reloads the header and details after every recharge response.
                load()
            }
        }
        findViewById<Button>(R.id.btn_recharge).setOnClickListener { recharge() }
        load()
    }

    private fun load() {
        viewModel.fetchRechargeHeader()
        viewModel.fetchDetailsForType(viewModel.getSelectedType())
    }

    private fun recharge() {
        // Empty or non-numeric text gives a null quantity and an amount of 0; for example "12a"
        // gives null.
        val quantity = findViewById<EditText>(R.id.et_quantity).text.toString().toLongOrNull()
        when (viewModel.getSelectedType()) {
            "sms" -> viewModel.setSmsQuantity(quantity)
            "live" -> viewModel.setLiveQuantity(quantity)
            "email" -> viewModel.setEmailQuantity(quantity)
        }
        viewModel.setAmount(findViewById<EditText>(R.id.et_amount).text.toString().toLongOrNull() ?: 0)
        viewModel.setCouponCode(findViewById<EditText>(R.id.et_coupon).text.toString())
        viewModel.submitForType(viewModel.getSelectedType())
    }

    /** Shows progress while [data] loads, and its value once it has. */
    private fun <T> show(data: LiveData<Resource<T>>, onLoaded: (T?) -> Unit) = data.observe(this) {
        // Every status other than LOADING hides progress, so ERROR stops it too. Only SUCCESS
        // passes the data on.
        if (it.status == ResourceStatus.LOADING) showLoading() else hideLoading()
        if (it.status == ResourceStatus.SUCCESS) onLoaded(it.data)
    }

    companion object {
        const val EXTRA_TYPE = "type"
    }
}
