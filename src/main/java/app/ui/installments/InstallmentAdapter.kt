/*
 * Shows a list of FeeTransaction items in a RecyclerView: callers fill the public instalments
 * list, every row inflates the same installment layout, and an InstallmentViewHolder built with
 * the adapter's fixed viewType draws each item and forwards taps to the listener.
 */
package app.ui.installments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.payments.transactions.FeeTransaction
import co.lynde.xzgat.R

class InstallmentAdapter(
    private val viewType: Int
) : RecyclerView.Adapter<InstallmentViewHolder>() {

    /**
     * Nothing in the adapter notifies RecyclerView when this list changes; getItemCount and
     * onBindViewHolder read it as it stands.
     */
    val instalments: ArrayList<FeeTransaction> = ArrayList(0)
    private var clickListener: OnInstallmentClickListener? = null

    interface OnInstallmentClickListener {
        fun onInstallmentClick(paymentTransaction: FeeTransaction)
    }

    fun setOnInstallmentClickListener(
        clickListener: OnInstallmentClickListener
    ) {
        this@InstallmentAdapter.clickListener = clickListener
    }

    override fun getItemCount(): Int {
        return instalments.size
    }

    override fun onBindViewHolder(holder: InstallmentViewHolder, position: Int) {
        holder.bind(instalments[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_user_profile_installment_item, parent, false
        )
        // Uses the constructor's viewType, not the parameter that shadows it, and passes the
        // listener held at this moment, so a listener set after a holder exists never reaches that
        // holder.
        return InstallmentViewHolder(view, this@InstallmentAdapter.viewType, clickListener)
    }
}
