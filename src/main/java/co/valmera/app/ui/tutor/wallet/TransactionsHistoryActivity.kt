package co.valmera.app.ui.tutor.wallet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.wallet.TransactionHistoryAdapter
import app.ui.wallet.WalletTransactionsViewModel
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.utils.onEndReached
import co.valmera.app.utils.AppConstants.DateRange

/**
 * The wallet's transactions over a chosen time (today, yesterday, the last month), newest first,
 * a page at a time as the list is scrolled; a receipt opens in the browser.
 */
class TransactionsHistoryActivity : BaseActivity() {

    /** Opens a transaction's receipt. */
    interface ReceiptClickListener {
        fun onReceiptClick(receiptUrl: String?)
    }

    private lateinit var viewModel: WalletTransactionsViewModel
    private val adapter = TransactionHistoryAdapter(ArrayList(), object : ReceiptClickListener {
        override fun onReceiptClick(receiptUrl: String?) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(receiptUrl)))
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transactions_history)
        viewModel = ViewModelProvider(this, viewModelFactory).get(WalletTransactionsViewModel::class.java)
        val list = findViewById<RecyclerView>(R.id.rv_transactions)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.onEndReached { if (viewModel.getHasMore() && !viewModel.isLoading()) viewModel.fetchTransactions(false) }
        viewModel.getTransactionsLiveData().observe(this) {
            if (it.status == ResourceStatus.LOADING) showLoading() else hideLoading()
            if (it.status == ResourceStatus.SUCCESS) adapter.addTransactions(it.data ?: ArrayList())
        }
        mapOf(R.id.btn_today to DateRange.TODAY, R.id.btn_yesterday to DateRange.YESTERDAY, R.id.btn_month to DateRange.MONTH)
            .forEach { (button, range) -> findViewById<Button>(button).setOnClickListener { show(range) } }
        show(DateRange.MONTH)
    }

    private fun show(range: DateRange) {
        adapter.clearTransactions()
        viewModel.setDateRange(range)
        viewModel.fetchTransactions(true)
    }
}
