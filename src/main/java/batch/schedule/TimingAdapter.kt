/*
 * Lists one day's start/end slots and turns taps into listener calls without changing the list
 * itself. Each tap passes the Timing and the position from the last bind, with isFrom telling
 * start from end. The owner, DayAdapter here, edits the list and refreshes.
 */
package batch.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.days.DayV2
import co.valmera.app.utils.formatTime
import co.lynde.xzgat.R
import app.binding.TimingItemBinding

class TimingAdapter(private var timings: ArrayList<DayV2.Timing>, private var listener: TimingListener) : RecyclerView.Adapter<TimingAdapter.TimingViewHolder>() {

    override fun getItemCount(): Int {
        return timings.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): TimingViewHolder {
        val binding = TimingItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return TimingViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: TimingViewHolder, position: Int) {
        val timing = timings[position]
        // Hiding the cancel icon on a lone row means a day can't lose its last slot through this
        // list.
        viewHolder.cancelView.visibility = if (timings.size == 1) View.GONE else View.VISIBLE

        viewHolder.fromTimeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_black, 0)
        viewHolder.toTimeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_black, 0)

        // The times are stored raw and shown only through formatTime.
        viewHolder.fromTimeView.text = timing.dayStartTime.formatTime()
        viewHolder.toTimeView.text = timing.dayEndTime.formatTime()

        viewHolder.fromLayout.setOnClickListener {
            // The reported position is the one from this bind, so the list must be rebound after
            // it changes for taps to report current indexes.
            listener.onTimeChanged(timing, position, true)
        }

        viewHolder.toLayout.setOnClickListener {
            listener.onTimeChanged(timing, position, false)
        }

        viewHolder.cancelView.setOnClickListener {
            // Only reports the index; removing the slot and refreshing are up to the listener.
            listener.onTimingRemoved(position)
        }
    }

    inner class TimingViewHolder(itemView: TimingItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        var binding: TimingItemBinding
        var fromTimeView: TextView
        var toTimeView: TextView
        var fromLayout: RelativeLayout
        var toLayout: RelativeLayout
        var cancelView: ImageView

        init {
            fromTimeView = itemView.tvDayFromTime
            fromLayout = itemView.rlDayFrom
            toTimeView = itemView.tvDayToTime
            toLayout = itemView.rlDayTo
            cancelView = itemView.ivCancelClass
            binding = itemView
        }
    }

    interface TimingListener {
        fun onTimeChanged(timing: DayV2.Timing, timingPosition: Int, isFrom: Boolean)

        fun onTimingRemoved(timingPosition: Int)
    }
}
