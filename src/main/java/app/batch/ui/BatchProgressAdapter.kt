/*
 * Adapter that inflates layout_user_profile_batch_item for each row and binds each
 * BatchProgressModel, with the current listener, through BatchProgressViewHolder. Rows come from
 * an internal list that setItems replaces as a whole. Listener adds student-level actions and
 * selection changes to the row callbacks.
 */
package app.batch.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.lynde.xzgat.R

/**
 * Shows a student's batch progress rows. canManageBatch is handed to every view holder it creates.
 */
class BatchProgressAdapter(private val showDivider: Boolean, private val canManageBatch: Boolean) :
    RecyclerView.Adapter<BatchProgressViewHolder>() {

    private lateinit var items: ArrayList<BatchProgressModel>
    /**
     * Stays null until setListener is called, so holders bound before then receive null.
     */
    private var listener: Listener? = null

    init {
        // Starts empty, so getItemCount is 0 before setItems and the lateinit list is always
        // initialized.
        items = ArrayList(0)
    }

    interface Listener : BatchActionListener {

        fun onStudentBatchAction(studentId: Int, batchCode: String?, actionType: Int, earlierStatus: String?)

        fun onSelectionChanged(isNotEmpty: Boolean,type:String?)
    }

    /**
     * What a row's click and its options (manage) button report.
     */
    interface BatchActionListener {

        fun onBatchClick(hasPermission: Boolean, batchCode: String?)

        fun onOptionsClick(batchId: Int, batchCode: String?, isActive: Int?, createdDate: String?)
    }

    fun setListener(callback: Listener) {
        this.listener = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchProgressViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.layout_user_profile_batch_item,
                    parent,
                    false
                )
        return BatchProgressViewHolder(view, canManageBatch)
    }

    override fun onBindViewHolder(holder: BatchProgressViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The contents are copied into the adapter's own list, so later changes to the caller's list
     * show only after another setItems call. Each call redraws every row.
     */
    fun setItems(items: ArrayList<BatchProgressModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
