/*
 * Binds one batch row: name, course and category text, a permission-gated options button, an
 * inactive label, and attendance shown as text plus a tinted progress bar. canManageBatch is
 * mutable and is read together with the batch's hasPermission to decide whether options are
 * offered. Clicks go to the optional BatchActionListener, so with a null listener they do nothing.
 */
package app.batch.ui

import android.annotation.SuppressLint
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ImageUtils
import co.lynde.xzgat.R

import compat.ContextColors

import java.util.Locale

class BatchProgressViewHolder(itemView: View, var canManageBatch: Boolean) :
    RecyclerView.ViewHolder(itemView) {

    var batchName: TextView = itemView.findViewById(R.id.tvBatchName)
    var courseName: TextView = itemView.findViewById(R.id.tvCourseName)
    var categoryName: TextView = itemView.findViewById(R.id.tvCategoryName)
    var inactiveLabel: TextView = itemView.findViewById(R.id.tv_inactive_label)
    var optionsButton: ImageView = itemView.findViewById(R.id.ivOptions)
    var attendancePercentage: TextView =
        itemView.findViewById(R.id.tvAttendancePercentage)
    var attendanceText: TextView = itemView.findViewById(R.id.tvAttendance)
    var progressBar: ProgressBar = itemView.findViewById(R.id.pb_view_progress)

    @SuppressLint("SetTextI18n")
    fun bind(batch: BatchProgressModel, listener: BatchProgressAdapter.BatchActionListener?) {
        // The listener learns whether hasPermission equals the YES value, which is separate from
        // canManageBatch.
        itemView.setOnClickListener {
            listener?.onBatchClick(
                batch.hasPermission == AppConstants.AttendanceStatus.YES.value,
                batch.batchCode
            )
        }

        batchName.text = batch.name
        courseName.text = batch.courseName
        categoryName.text = batch.categoryName

        if (canManageBatch || batch.hasPermission == AppConstants.AttendanceStatus.YES.value) {
            optionsButton.visibility = View.VISIBLE
            optionsButton.setOnClickListener {
                // Re-checked at click time, so a later change to canManageBatch shows the toast
                // instead of calling the listener.
                if (canManageBatch || batch.hasPermission == AppConstants.AttendanceStatus.YES.value) {
                    listener?.onOptionsClick(
                        batch.batchId,
                        batch.batchCode,
                        batch.isActive,
                        batch.createdDate
                    )
                } else {
                    Toast.makeText(
                        itemView.context,
                        ValmeraApplication.context.getString(R.string.you_dont_have_permission),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            // INVISIBLE keeps the button's layout space, so rows stay aligned whether or not
            // options are offered.
            optionsButton.visibility = View.INVISIBLE
        }

        // Any isActive value other than YES, including null, shows the inactive label.
        inactiveLabel.visibility =
            if (batch.isActive == AppConstants.AttendanceStatus.YES.value) View.INVISIBLE else View.VISIBLE

        val attendance = batch.attendance
        var percentage = 0f
        if (attendance == null) {
            attendanceText.text = "0/0"
        }

        if (attendance != null) {
            attendanceText.text = String.format(
                Locale.getDefault(),
                "%d/%d",
                attendance.classesAttended,
                attendance.totalClasses
            )
            // A batch without classes yet counts as 0%
            if (attendance.totalClasses != 0) {
                // For example, 3 of 4 classes gives 75f; a zero total skips the division and
                // leaves 0f.
                percentage =
                    (attendance.classesAttended.toFloat() / attendance.totalClasses.toFloat()) * 100
            }
        }

        // Zero covers missing attendance, no classes yet, and none attended.
        if (percentage == 0f)
            attendancePercentage.text = ValmeraApplication.context.getString(R.string.class_attended_zero)
        else
            attendancePercentage.text = "${String.format(
                Locale.getDefault(),
                ValmeraApplication.context.getString(R.string.classes_attended_per),
                percentage
            )}%)"

        // For example, 30.5 falls in the first band, 45 in the second and 75 in the third.
        val barColorRes = when {
            percentage < 31.0f -> R.color.progress_0_30
            percentage < 60.0f -> R.color.progress_31_60
            else -> R.color.progress_61_100
        }

        // The cast requires the bar's progress drawable to be a layer list; only the
        // android.R.id.progress layer is tinted.
        val progressDrawable = progressBar.progressDrawable as LayerDrawable
        val progressBarProgressDrawable = progressDrawable.findDrawableByLayerId(android.R.id.progress)
        ImageUtils.tint(progressBarProgressDrawable, ContextColors.getColor(itemView.context, barColorRes))
        // The value is truncated, so 2 of 3 (66.67) shows as 66.
        progressBar.progress = percentage.toInt()
    }
}
