/*
 * Loads one student's attendance for a batch and month through the presenter and lists it as text
 * rows. The presenter pushes pages into updateAttendance, which appends to attendances and then
 * rebuilds rows from it. Because rows is rebuilt that way each time, the two lists match index for
 * index, and a tapped row maps straight back to its attendance. Feedback is written into that
 * attendance object and submitted; the presenter then calls dismissFeedbackDialog, which closes
 * the dialog and redraws the rows.
 */
package co.valmera.app.ui.student.attendance

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attendance.AttendancePresenter
import attendance.AttendanceView
import co.lynde.xzgat.R
import co.valmera.app.data.model.attendance.StudentAttendance
import co.valmera.app.data.model.attendance.StudentAttendanceModel
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.common.utils.TextRowAdapter
import co.valmera.app.ui.common.utils.onEndReached
import co.valmera.app.utils.AppConstants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * A student's attendance in a batch this month (or the month of its arguments), paged as the list
 * is scrolled; a tap on a class gives feedback on it with a rating. A parent sees the student named
 * in its arguments.
 */
class StudentAttendanceFragment : BaseFragment(), AttendanceView {

    @Inject
    lateinit var presenter: AttendancePresenter<AttendanceView>

    /**
     * The loaded records, in display order; a row's index is the index of its record here.
     */
    private val attendances = ArrayList<StudentAttendance>()
    /**
     * Changed only by showRows, which rebuilds it entirely from attendances.
     */
    private val rows = ArrayList<CharSequence>()
    /**
     * The click lambda looks up attendances by the index it receives, which relies on rows and
     * attendances staying aligned.
     */
    private val adapter = TextRowAdapter(rows, { giveFeedback(attendances[it]) })
    /**
     * -1 when the argument is missing or not a whole number. It is passed to every load and to
     * every feedback submission.
     */
    private var batchId = -1
    /**
     * The latest feedback dialog, kept so dismissFeedbackDialog can close it. Each tap replaces
     * it.
     */
    private var feedbackDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_student_attendance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injected and attached here, then detached in onDestroyView, so the presenter follows the
        // view's lifecycle and not the fragment's.
        activityComponent().inject(this)
        presenter.onAttach(this)
        batchId = arguments?.getString(ARG_BATCH_ID)?.toIntOrNull() ?: -1
        // setStudent is called only when studentId parses as a number; otherwise it is not called.
        arguments?.getString(ARG_STUDENT_ID)?.toIntOrNull()?.let { presenter.setStudent(StudentBaseModel(it)) }
        val calendar = Calendar.getInstance()
        // ARG_MONTH runs 1 to 12 while Calendar.MONTH counts from 0. So "3" sets 2, which is
        // March.
        arguments?.getString(ARG_MONTH)?.toIntOrNull()?.let { calendar.set(Calendar.MONTH, it - 1) }
        arguments?.getString(ARG_YEAR)?.toIntOrNull()?.let { calendar.set(Calendar.YEAR, it) }
        // The calendar is handed over before the first loadAttendance below.
        presenter.setCalendar(calendar)
        view.findViewById<TextView>(R.id.tv_month).text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calendar.time)
        val list = view.findViewById<RecyclerView>(R.id.rv_attendance)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Asks for the next page only when the presenter has more and no load is in flight. reset
        // is false, so the page is appended.
        list.onEndReached { if (presenter.hasMore() && !presenter.isLoading()) presenter.loadAttendance(batchId, false) }
        // The first page uses reset true, which clears earlier records.
        presenter.loadAttendance(batchId, true)
    }

    override fun updateAttendance(attendanceData: StudentAttendanceModel.AttendanceData?, reset: Boolean) {
        if (reset) attendances.clear()
        // Null data adds nothing, but the rows are still redrawn.
        attendanceData?.studentAttendances?.let { attendances.addAll(it) }
        showRows()
    }

    private fun showRows() {
        rows.clear()
        attendances.forEach {
            // Any status other than YES's value, null included, is shown as absent.
            val status = getString(if (it.status == AppConstants.AttendanceStatus.YES.value) R.string.present else R.string.absent)
            rows.add(getString(R.string.student_attendance_row, presenter.convertDate(it.date.orEmpty()), status,
                it.rating?.let { rating -> getString(R.string.feedback_row, rating, it.feedback.orEmpty()) }.orEmpty()))
        }
        adapter.notifyDataSetChanged()
    }

    private fun giveFeedback(attendance: StudentAttendance) {
        val form = layoutInflater.inflate(R.layout.dialog_feedback, null)
        // The positive button is built with a null listener and given its own click listener after
        // show(). That keeps the dialog open on Submit; only dismissFeedbackDialog closes it.
        feedbackDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.give_feedback)
            .setView(form)
            .setPositiveButton(R.string.submit, null)
            .show().apply {
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    // The feedback and rating are written into the shown attendance object itself,
                    // so the next showRows displays them.
                    attendance.feedback = form.findViewById<EditText>(R.id.et_feedback).text.toString()
                    // toInt drops any fraction, so a rating of 3.5 is sent as 3.
                    attendance.rating = form.findViewById<RatingBar>(R.id.rb_rating).rating.toInt()
                    presenter.submitFeedback(batchId, attendance)
                }
            }
    }

    override fun dismissFeedbackDialog() {
        feedbackDialog?.dismiss()
        // Redraws so the rating and feedback just set on the attendance show up in its row.
        showRows()
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroyView() {
        presenter.onDetach()
        // Detached before super, pairing with the attach in onViewCreated.
        super.onDestroyView()
    }

    companion object {
        /**
         * The batch id, as text.
         */
        const val ARG_BATCH_ID = "batchId"
        /** A parent's child. */
        const val ARG_STUDENT_ID = "studentId"
        /**
         * 1 to 12, as text; when absent, the current month is used.
         */
        const val ARG_MONTH = "month"
        /**
         * A four-digit year as text; when absent, the current year is used.
         */
        const val ARG_YEAR = "year"
    }
}
