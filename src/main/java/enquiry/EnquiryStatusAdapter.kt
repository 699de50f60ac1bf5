/*
 * Shows enquiry statuses as rows, each with a name and a circle tinted in that status's colour,
 * and reports the tapped status to one optional listener. The adapter keeps a reference to the
 * list it was given rather than a copy, so later changes to that list appear only after the usual
 * RecyclerView notify calls.
 */
package enquiry

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import co.valmera.app.data.model.enquiry.EnquiryStatus
import co.lynde.xzgat.R
import com.github.siyamed.shapeimageview.CircularImageView
import helpers.getDrawable

class EnquiryStatusAdapter(
    private val context: Context,
    private val enquiryStatuses: ArrayList<EnquiryStatus>,
) : RecyclerView.Adapter<EnquiryStatusAdapter.EnquiryStatusViewHolder>() {

    private var listener: OnStatusClickListener? = null

    override fun getItemCount(): Int {
        return enquiryStatuses.size
    }

    override fun onBindViewHolder(holder: EnquiryStatusViewHolder, position: Int) {
        val status = enquiryStatuses[position]
        holder.optionText.text = status.name
        holder.optionIcon.setImageDrawable(getDrawable(R.drawable.shape_circle_color_primary, context))
        // colorCode must be a string that Color.parseColor accepts, such as "#RRGGBB". The filter
        // tints the shared circle drawable to each status's colour.
        holder.optionIcon.setColorFilter(Color.parseColor(status.colorCode))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnquiryStatusViewHolder {
        return EnquiryStatusViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_enquiry_options, parent, false))
    }

    inner class EnquiryStatusViewHolder(context: Context?, itemView: View) : BaseViewHolder(context, itemView) {
        val optionText: TextView = itemView.findViewById(R.id.tv_option)
        val optionIcon: CircularImageView = itemView.findViewById(R.id.iv_option)
        private val optionLayout: LinearLayout = itemView.findViewById(R.id.ll_option)

        init {
            optionLayout.setOnClickListener {
                notifyItemSelected()
            }
        }

        /**
         * Looks up the position at click time, so a row that moved since binding still reports the
         * right status. A row with no position, or no listener set, makes the click do nothing.
         * The local copy of listener lets the null check smart-cast.
         */
        fun notifyItemSelected() {
            val position = adapterPosition
            val listener = listener
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onStatusSelected(enquiryStatuses[position])
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops click reporting.
     */
    fun setListener(listener: OnStatusClickListener?) {
        this.listener = listener
    }

    interface OnStatusClickListener {
        fun onStatusSelected(status: EnquiryStatus)
    }
}
