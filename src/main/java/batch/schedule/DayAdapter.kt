/*
 * Shows one row per day, each with its own nested list of class timings, and keeps edits in the
 * DayV2 objects it holds. Each bind builds a fresh TimingAdapter over that day's timingList. That
 * adapter reports taps back here: time changes are written into the list and forwarded to
 * DayListener, and removals rebind every row. setDays swaps in a new day list, but first records
 * the old first day's timings as defaults for any day later bound with no timings.
 */
package batch.schedule

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.days.DayV2
import co.valmera.app.utils.incrementTime
import app.binding.DayItemBinding

class DayAdapter(
    var days: ArrayList<DayV2>,
    var listener: DayListener
) : RecyclerView.Adapter<DayAdapter.DayViewHolder>() {

    /**
     * Holds copies of the timings used to seed empty days; only setDays fills it.
     */
    private val defaultTimings = ArrayList<DayV2.Timing>()

    override fun getItemCount(): Int {
        return days.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): DayViewHolder {
        val binding = DayItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return DayViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(viewHolder: DayViewHolder, position: Int) {
        val day = days[position]
        viewHolder.dayLayout.visibility = View.VISIBLE
        viewHolder.dayNameView.text = day.dayText
        // An empty day is seeded at bind time, so it shows the previous first day's slots, or one
        // blank Timing when there were no days before.
        if (day.timingList.size <= 0) {
            day.timingList.addAll(defaultTimings)
        }
        val timingAdapter = TimingAdapter(day.timingList, object : TimingAdapter.TimingListener {
            override fun onTimeChanged(timing: DayV2.Timing, timingPosition: Int, isFrom: Boolean) {
                day.timingList[timingPosition] = timing
                listener.onTimingChanged(day, timingPosition, position, isFrom)
            }

            override fun onTimingRemoved(timingPosition: Int) {
                day.timingList.removeAt(timingPosition)
                // Rebinds the whole day list, which recreates every TimingAdapter so the positions
                // captured in click handlers match the shortened list.
                notifyDataSetChanged()
            }
        })
        viewHolder.timingRecycler.layoutManager = LinearLayoutManager(viewHolder.itemView.context, RecyclerView.VERTICAL, false)
        viewHolder.timingRecycler.adapter = timingAdapter
        viewHolder.addNewView.setOnClickListener {
            // An empty day gets a default Timing. Otherwise the new slot starts at the last slot's
            // end and ends at that end passed through incrementTime(1).
            if (day.timingList.size <= 0) {
                day.timingList.add(DayV2.Timing())
            }
            else {
                val previousTiming = day.timingList.last()
                day.timingList.add(DayV2.Timing(previousTiming.dayEndTime, previousTiming.dayEndTime.incrementTime(1), false))
            }
            timingAdapter.notifyDataSetChanged()
        }

        viewHolder.removeDayView.setOnClickListener {
            // Removing the day is left to the listener; this adapter doesn't change days here.
            listener.onRemoveDay(day.dayNumber, day.dayText)
        }
    }

    fun setDays(listDay: Collection<DayV2>) {
        // the first current day's timings become the defaults for days that have none
        if (days.size > 0) {
            // The defaults are read before days is cleared, so they come from the outgoing list,
            // not from listDay.
            defaultTimings.clear()
            for (timing in days[0].timingList) {
                defaultTimings.add(DayV2.Timing(timing.dayStartTime, timing.dayEndTime, false))
            }
        } else {
            defaultTimings.clear()
            defaultTimings.add(DayV2.Timing())
        }
        days.clear()
        days.addAll(listDay)
        notifyDataSetChanged()
    }

    fun updateDay(day: DayV2, position: Int) {
        // position must be within days; the object at that index is replaced.
        days[position] = day
        notifyDataSetChanged()
    }

    inner class DayViewHolder(itemView: DayItemBinding) : RecyclerView.ViewHolder(itemView.root) {

        val binding: DayItemBinding
        val dayNameView: TextView
        val timingRecycler: RecyclerView
        val addNewView: TextView
        val dayLayout: RelativeLayout
        val removeDayView: TextView

        init {
            dayNameView = itemView.tvDayName
            timingRecycler = itemView.rvTiming
            addNewView = itemView.tvAddNew
            dayLayout = itemView.llDay
            removeDayView = itemView.tvRemoveDay
            binding = itemView
        }
    }

    interface DayListener {
        fun onTimingChanged(day: DayV2, timingPosition: Int, dayPosition: Int, isFrom: Boolean)

        fun onRemoveDay(dayValue: Int, dayName: String)
    }
}
