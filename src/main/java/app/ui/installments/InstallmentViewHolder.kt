/*
 * Fills one installment row from a FeeTransaction. The name and the formatted discounted amount
 * are always set. An inactive label and a pay-via panel are toggled by comparing flags with
 * AppConstants.AttendanceStatus.YES.value. The date label, status text, status tint and shown date
 * are picked by the viewType fixed at creation, and formatDate turns the UTC timestamps into local
 * time.
 */
package app.ui.installments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.payments.transactions.FeeTransaction
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.AmountFormatter
import co.valmera.app.utils.ImageUtils
import app.utils.DateUtils
import co.lynde.xzgat.R

class InstallmentViewHolder(
    itemView: View,
    private val viewType: Int,
    private val listener: InstallmentAdapter.OnInstallmentClickListener?
) : RecyclerView.ViewHolder(itemView) {

    @SuppressLint("SetTextI18n")
    fun bind(feeTransaction: FeeTransaction) {
        // Reset on every bind, so a recycled holder reports the transaction it now shows; with a
        // null listener a tap does nothing.
        itemView.setOnClickListener {
            listener?.onInstallmentClick(feeTransaction)
        }

        // Views are looked up again on each bind rather than kept in the holder.
        val tvInstallmentName: TextView = itemView.findViewById(R.id.tv_installment_name)
        val tvAmount: TextView = itemView.findViewById(R.id.tv_amount)
        val tvDateLabel: TextView = itemView.findViewById(R.id.tv_date_label)
        val tvAmountDate: TextView = itemView.findViewById(R.id.tv_amount_date)
        val tvStatus: TextView = itemView.findViewById(R.id.tv_instalment_status)
        val llPayViaEzCred: LinearLayout = itemView.findViewById(R.id.llPayViaEzCredAvailable)
        val tvInactiveLabel: TextView = itemView.findViewById(R.id.tv_inactive_label)

        tvInstallmentName.text = feeTransaction.transactionName
        tvAmount.text = AmountFormatter.getInstance().format(feeTransaction.discountedAmount)
        // The inactive label is hidden only when isActive equals the YES value; any other value
        // shows it.
        if (feeTransaction.isActive == AppConstants.AttendanceStatus.YES.value) {
            tvInactiveLabel.visibility = View.GONE
        } else tvInactiveLabel.visibility = View.VISIBLE
        if (feeTransaction.ezEMIActive == AppConstants.AttendanceStatus.YES.value) {
            llPayViaEzCred.visibility = View.VISIBLE
        } else llPayViaEzCred.visibility = View.GONE
        // 1 shows the due date as unpaid, 2 shows the due date as upcoming, and 3 shows the
        // receipt date as paid. Any other value sets none of these texts and tints nothing, so a
        // recycled row keeps what it showed before.
        when (viewType) {
            1 -> {
                tvDateLabel.text = ValmeraApplication.context.getString(R.string.due_date)
                tvStatus.text = ValmeraApplication.context.getString(R.string.unpaid)
                val drawable = tvStatus.background
                ImageUtils.tint(drawable, Color.parseColor("#FF4058"))
                tvAmountDate.text = formatDate(itemView.context, feeTransaction.dueDate)
            }

            2 -> {
                tvDateLabel.text = ValmeraApplication.context.getString(R.string.due_date)
                tvStatus.text = ValmeraApplication.context.getString(R.string.upcoming_caps)
                ImageUtils.tint(
                    tvStatus.background,
                    Color.parseColor("#F5A623")
                )
                tvAmountDate.text = formatDate(itemView.context, feeTransaction.dueDate)
            }

            3 -> {
                tvDateLabel.text = ValmeraApplication.context.getString(R.string.receipt_date)
                tvStatus.text = ValmeraApplication.context.getString(R.string.paid_caps)
                ImageUtils.tint(
                    tvStatus.background,
                    Color.parseColor("#34C176"),
                )
                tvAmountDate.text = formatDate(itemView.context, feeTransaction.receiptDate)
            }
        }
    }

    /**
     * Returns an empty string for a null date. Otherwise the text must match the ISO pattern with
     * milliseconds and a literal Z, and DateUtils.convertGmtToLocal rewrites it in
     * DateUtils.dateFormatPattern.
     */
    fun formatDate(context: Context, date: String?): String {
        return date?.let {
            DateUtils.convertGmtToLocal(
                it,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                DateUtils.dateFormatPattern
            )
        } ?: ""
    }
}
