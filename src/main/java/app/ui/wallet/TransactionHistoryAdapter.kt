/*
 * Shows wallet transactions in a RecyclerView, one ItemTransactionBinding row each, and reports
 * receipt taps to a listener supplied by the host. The rows come from a mutable ArrayList that
 * callers grow with addTransactions or empty with clearTransactions. Each of these also sends the
 * matching range notification, so only the affected rows are rebound rather than the whole list.
 */
package app.ui.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTransactionBinding
import co.valmera.app.data.model.wallet.TransactionHistory
import co.valmera.app.ui.tutor.wallet.TransactionsHistoryActivity
import co.valmera.app.utils.AmountFormatter
import co.valmera.app.utils.ImageUtils
import co.lynde.xzgat.R
import e9.ValidationUtils
import compat.ContextColors

class TransactionHistoryAdapter(var transactionList: ArrayList<TransactionHistory>, private val listener: TransactionsHistoryActivity.ReceiptClickListener) : RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder>() {

    override fun getItemCount(): Int {
        return transactionList.size
    }

    /**
     * Appends after the current last row, and the start index is read before addAll. Example: with
     * 5 rows and 3 new ones, it notifies an insertion at index 5 for 3 items.
     */
    fun addTransactions(transactions: ArrayList<TransactionHistory>) {
        val size = this.transactionList.size
        this.transactionList.addAll(transactions)
        notifyItemRangeInserted(size, transactions.size)
    }

    /**
     * The size is read before clear; read after it, the size would be 0 and the removal notice
     * would cover no rows.
     */
    fun clearTransactions() {
        val size = this.transactionList.size
        this.transactionList.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun isEmpty() : Boolean {
        return itemCount == 0
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        // Indexes by the holder's absolute adapter position rather than by the position parameter.
        val transaction = transactionList[holder.absoluteAdapterPosition]
        with(holder.binding){
            // A null or empty transactionId gives just the source value; otherwise the id is
            // appended in brackets, e.g. "Top up" with id "T1" becomes "Top up (T1)".
            val title = transaction.transactionId?.let {
                if(it.isEmpty())
                    transaction.sourceValue
                else
                    "${transaction.sourceValue} ($it)"
            } ?: run {
                transaction.sourceValue
            }
            tvTitle.text = title
            tvDescription.text = transaction.description
            // A null amount shows none, not a recycled row's amount.
            tvAmount.text = null
            transaction.amount?.let {
                tvAmount.text = AmountFormatter.getInstance().format(it.toDouble())
            }

            // Visibility is set in both branches because holders are recycled, so a row without a
            // receipt hides a view that an earlier row may have shown.
            if (transaction.receiptUrl != null) {
                ValidationUtils.show(tvReceipt)
                tvReceipt.setOnClickListener { onReceiptClick(transaction, it) }
            } else {
                ValidationUtils.hide(tvReceipt)
            }

            ImageUtils.loadImage(ivIcon, transaction.icon)
            // Only the exact string "credit" gets green; any other type, including null, gets red.
            // The colour is set on every bind so a recycled row never keeps an old colour.
            if (transaction.type == "credit") {
                tvAmount.setTextColor(ContextColors.getColor(holder.itemView.context, R.color.green))
            } else {
                tvAmount.setTextColor(ContextColors.getColor(holder.itemView.context, R.color.color_red))
            }

        }

    }

    private fun onReceiptClick(transaction: TransactionHistory, view: View) {
        listener.onReceiptClick(transaction.receiptUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val itemBinding = ItemTransactionBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return TransactionViewHolder(itemBinding)
    }

    /**
     * Keeps the inflated binding so that onBindViewHolder can reach the row's views directly.
     */
    inner class TransactionViewHolder internal constructor(val binding: ItemTransactionBinding) : RecyclerView.ViewHolder(binding.root)
}
