/*
 * Binds a list of Timing entries to item_tutor_event rows and reports row taps on
 * attendance-capable classes to attendanceListener. Each row shows the subject, tutor, time range
 * and attendance state. onCreateViewHolder inflates a row, and onBindViewHolder looks up the
 * Timing by position and hands it to TimingViewHolder.bind, which sets every view and the click
 * handler. The list is held by reference, and updateTimings changes it in place before redrawing
 * everything. While timings is null the adapter reports zero items.
 */
package batch

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ImageUtils
import co.lynde.xzgat.R
import com.github.siyamed.shapeimageview.CircularImageView
import e9.isTrue
import e9.toVisibility
import java.util.Calendar
import java.util.Locale

class TimingAdapter(
    private val mContext: Context,
    private var timings: ArrayList<Timing>?,
    clear: Boolean
) : RecyclerView.Adapter<TimingAdapter.TimingViewHolder>() {

    /**
     * Receives onTimingClick with the row's adapter position and one-time flag; while it is null,
     * taps on rows that allow attendance do nothing.
     */
    var attendanceListener : BatchTimingView? = null

    /**
     * Views are looked up once per holder and typed nullable, so every later access goes through
     * ?. and a layout lacking one of these ids is simply skipped.
     */
    inner class TimingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvHeading: TextView? = itemView.findViewById(R.id.tvHeading)
        private val tvTimings: TextView? = itemView.findViewById(R.id.tv_timings)
        private val tvStatus: TextView? = itemView.findViewById(R.id.tv_status)
        private val tvPresent: TextView? = itemView.findViewById(R.id.tv_present)
        private val tvTutorName: TextView? = itemView.findViewById(R.id.tv_tutor_name)
        private val ivTutorIcon: CircularImageView? = itemView.findViewById(R.id.iv_tutor_icon)
        private val ivMore: ImageView? = itemView.findViewById(R.id.iv_more)
        private val tvOneTimeClass: TextView? = itemView.findViewById(R.id.tv_one_time_class)

        @SuppressLint("SetTextI18n")
        fun bind(option: Timing) {
            tvHeading?.text = option.subjectName
            tvTutorName?.text = option.facultyName
            // A range is shown only when both ends exist and classId is not -1; for example start
            // "10:00" with a null end falls back to the no_timings label.
            if (option.start != null && option.end != null && option.classId != -1) tvTimings?.text =
                String.format(
                    Locale.getDefault(), itemView.context.getString(R.string.label_xs_to_xs),
                    option.start, option.end
                )
            else tvTimings?.text = mContext.getString(R.string.no_timings)
            ImageUtils.loadImage(
                ivTutorIcon, option.facultyImageUrl, ImageUtils.getNameDrawable(
                    option.facultyName,
                    "#1e88f5"
                )
            )

            val currentTime = Calendar.getInstance().time

            // Holders are recycled, so the More icon and status colour are reset before the
            // branches below, and a row that showed attendance earlier does not keep stale
            // styling.
            ivMore?.visibility = View.GONE
            tvStatus?.setTextColor(mContext.resources.getColor(R.color.color_666666))
            // Three states: attendance not allowed hides status, count and More; allowed but
            // unmarked shows mark_attendance; allowed and marked shows a count such as "Present -
            // 18/20" plus update_attendance.
            if (option.canTakeAttendance == AppConstants.AttendanceStatus.YES.value) {
                tvStatus?.visibility = View.VISIBLE
                if (option.marked == AppConstants.AttendanceStatus.YES.value) {
                    tvPresent?.visibility = View.VISIBLE
                    tvPresent?.text =
                        mContext.getString(R.string.present) + " - " + option.presentStudents + "/" + option.totalStudents
                    tvStatus?.text = mContext.getString(R.string.update_attendance)
                    ivMore?.visibility = View.VISIBLE
                    tvStatus?.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
                } else {
                    tvStatus?.text = mContext.getString(R.string.mark_attendance)
                    ivMore?.visibility = View.VISIBLE
                    tvPresent?.text = ""
                    tvPresent?.visibility = View.GONE
                    tvStatus?.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
                }
            } else {
                tvPresent?.text = ""
                tvPresent?.visibility = View.GONE
                ivMore?.visibility = View.GONE
                tvStatus?.visibility = View.GONE
            }

            // The one-time badge is visible only when isTrue reports the flag as true.
            tvOneTimeClass?.visibility = isTrue(option.isOneTimeClass).toVisibility()

            // The listener is replaced on every bind so it captures this row's option; the status
            // text is checked first, then canTakeAttendance, and each refusal shows a short toast.
            itemView.setOnClickListener {
                if (tvStatus?.text?.equals(mContext.getString(R.string.upcoming))!! || tvStatus!!.text?.equals(mContext.getString(R.string.ongoing_small))!!) {
                    Toast.makeText(mContext, mContext.getString(R.string.class_not_over_yet), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else if (option.canTakeAttendance== AppConstants.AttendanceStatus.YES.value){
                    attendanceListener?.onTimingClick(adapterPosition, option.isOneTimeClass)
                }else{
                    Toast.makeText(mContext, mContext.getString(R.string.you_cant_take_attendance), Toast.LENGTH_SHORT).show()
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return timings?.size?:0
    }

    /**
     * A null entry at the position leaves the holder showing whatever it was last bound to.
     */
    override fun onBindViewHolder(holder: TimingViewHolder, position: Int) {
        timings?.get(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tutor_event, parent, false)
        return TimingViewHolder(view)
    }

    /**
     * With clear true, existing items are dropped before events are appended; with false, events
     * go on the end. If timings is null, neither step changes anything, yet the full redraw still
     * runs.
     */
    fun updateTimings(events: ArrayList<Timing>, clear: Boolean) {
        if (clear)
            this.timings?.clear()
        this.timings?.addAll(events)
        notifyDataSetChanged()
    }


}
