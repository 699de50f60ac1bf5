/*
 * Binds StudentBatchTest entries to item_batch_test rows in a RecyclerView. The adapter keeps the
 * caller's list itself, and replaceTests clears and refills that same list before asking for a
 * full redraw. Each bind fills the name, tutor, marks and a time line whose wording depends on the
 * test type, formatting times through the presenter's formatDateTime. The view holder looks its
 * views up once and fixes the visibility and icons that never vary by row.
 */
package app.rennolix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.student.dashboard.StudentBatchTest
import co.valmera.app.utils.AppConstants
import co.lynde.xzgat.R
import java.util.Locale

class BatchTestAdapter constructor(
    testsList: ArrayList<StudentBatchTest?>,
    context: Context?,
    presenter: RennoLixPresenter<DashboardView>
) : RecyclerView.Adapter<BatchTestAdapter.BatchTestViewHolder>() {
    private val inflater: LayoutInflater
    /**
     * Holds the same list object passed as testsList, not a copy, so replaceTests also clears and
     * refills the caller's list.
     */
    private val tests: ArrayList<StudentBatchTest?>
    private val presenter: RennoLixPresenter<DashboardView>
    /**
     * Each entry must be non-null, since test!! throws on a null item, and every field is
     * rewritten on each bind because holders are reused for other rows.
     */
    override fun onBindViewHolder(holder: BatchTestViewHolder, position: Int) {
        val test = tests[position]
        holder.testName.text = test!!.getTestName()
        holder.assigneeName.text =
            holder.itemView.context.getString(R.string.by_person, test.tutorName)
        // A null score shows the absent text and blanks the total, so a reused holder drops an old
        // total. A score of 18 with maxMarks 25 shows 18 and /25.
        if (test.scoredMarks == null) {
            holder.marksObtained.setText(R.string.absent)
            holder.totalMarks.text = ""
        } else {
            holder.marksObtained.text = test.scoredMarks.toString()
            holder.totalMarks.text = String.format("/%s", test.maxMarks.toString())
        }
        // The date is never shown on its own line, because formatDateTime already puts both date
        // and time into testTime.
        holder.testDate.visibility = View.GONE
        // Only the online type takes this branch. Any other testType value, null included, is
        // treated as offline and shows a start time.
        if (test.testType == AppConstants.TestType.Online.value) {
            // CMS tests show start and end, other online tests only the end
            if (test.onlineTestType == AppConstants.OnlineTestType.CLP_CMS.value ||
                test.onlineTestType == AppConstants.OnlineTestType.TB_CMS.value
            ) holder.testTime.text = String.format(
                Locale.getDefault(),
                "%s - %s",
                presenter.formatDateTime(test.startTime),
                presenter.formatDateTime(test.endTime)
            ) else holder.testTime.text = holder.itemView.context.getString(
                R.string.label_ends_at_xs,
                presenter.formatDateTime(test.endTime)
            )
            // Both label layouts are set on every bind because a recycled holder keeps the
            // visibility left by its previous row.
            holder.onlineLabelLayout.visibility = View.VISIBLE
            holder.offlineLabelLayout.visibility = View.GONE
        } else {
            holder.testTime.text = holder.itemView.context.getString(
                R.string.label_starts_at_xs,
                presenter.formatDateTime(test.startTime)
            )
            holder.offlineLabelLayout.visibility = View.VISIBLE
            holder.onlineLabelLayout.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return tests.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BatchTestViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, and parent is used only
        // for layout params.
        val view = inflater.inflate(R.layout.item_batch_test, parent, false)
        return BatchTestViewHolder(view)
    }

    /**
     * A null argument leaves the list empty, and notifyDataSetChanged then redraws every visible
     * row.
     */
    fun replaceTests(tests: ArrayList<StudentBatchTest?>?) {
        this.tests.clear()
        if (tests != null) this.tests.addAll(tests)
        notifyDataSetChanged()
    }

    /**
     * Finds its views once. The visibility and icon settings in init hold for every row, because
     * onBindViewHolder never changes them.
     */
    inner class BatchTestViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val testName: TextView
        val assigneeName: TextView
        val testTime: TextView
        val testDate: TextView
        val marksObtained: TextView
        val totalMarks: TextView
        private val marksLayout: LinearLayout
        val onlineLabelLayout: LinearLayout
        val offlineLabelLayout: LinearLayout
        private val footerView: View

        init {
            testName = itemView.findViewById(R.id.tv_test_name)
            assigneeName = itemView.findViewById(R.id.tv_assignee_name)
            testTime = itemView.findViewById(R.id.tv_test_time)
            testDate = itemView.findViewById(R.id.tv_test_date)
            marksObtained = itemView.findViewById(R.id.tv_marks_obtained)
            totalMarks = itemView.findViewById(R.id.tv_total_marks)
            marksLayout = itemView.findViewById(R.id.ll_marks)
            onlineLabelLayout = itemView.findViewById(R.id.ll_online_label)
            offlineLabelLayout = itemView.findViewById(R.id.ll_offline_label)
            footerView = itemView.findViewById(R.id.common_layout_footer)
            marksLayout.visibility = View.VISIBLE
            footerView.visibility = View.GONE
            // Puts the clock icon on the left; the zeros leave top, right and bottom without a
            // drawable.
            testTime.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_clock_time_colorsecondarytext,
                0,
                0,
                0
            )
            testDate.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_date_range_colorsecondarytext,
                0,
                0,
                0
            )
        }
    }

    init {
        tests = testsList
        this.presenter = presenter
        inflater = LayoutInflater.from(context)
    }
}
