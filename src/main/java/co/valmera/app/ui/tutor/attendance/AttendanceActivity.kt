/*
 * Lists a batch's attendance for the month held in calendar, one text row per record, including
 * the student's name. showMonth moves that single Calendar, hands it to the presenter and formats
 * it for the heading. Each move reloads from the first page, and scrolling to the end asks for the
 * next page. The rows are plain text with no click handling, and no record objects are kept.
 */
package co.valmera.app.ui.tutor.attendance

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attendance.AttendancePresenter
import attendance.AttendanceView
import co.lynde.xzgat.R
import co.valmera.app.data.model.attendance.StudentAttendanceModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.utils.TextRowAdapter
import co.valmera.app.ui.common.utils.onEndReached
import co.valmera.app.utils.AppConstants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * A batch's attendance in a month, each student's each class, paged as the list is scrolled; the
 * buttons go to the month before or after.
 */
class AttendanceActivity : BaseActivity(), AttendanceView {

    @Inject
    lateinit var presenter: AttendancePresenter<AttendanceView>

    /**
     * Each page's records are appended as formatted text; a reset clears them.
     */
    private val rows = ArrayList<CharSequence>()
    /**
     * Built with no click handler, unlike the student screen's adapter.
     */
    private val adapter = TextRowAdapter(rows)
    private var batchId = -1
    /**
     * The one Calendar this screen uses. It is changed in place by showMonth and handed to the
     * presenter each time.
     */
    private val calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance)
        activityComponent().inject(this)
        presenter.onAttach(this)
        batchId = intent.getStringExtra(EXTRA_BATCH_ID)?.toIntOrNull() ?: -1
        // The month extra runs 1 to 12 while Calendar.MONTH counts from 0, so "1" sets 0, which is
        // January.
        intent.getStringExtra(EXTRA_MONTH)?.toIntOrNull()?.let { calendar.set(Calendar.MONTH, it - 1) }
        intent.getStringExtra(EXTRA_YEAR)?.toIntOrNull()?.let { calendar.set(Calendar.YEAR, it) }
        val list = findViewById<RecyclerView>(R.id.rv_attendance)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Fetches the next page only when more exist and no load is running. reset is false, so
        // the rows are appended.
        list.onEndReached { if (presenter.hasMore() && !presenter.isLoading()) presenter.loadAttendance(batchId, false) }
        findViewById<Button>(R.id.b_previous_month).setOnClickListener { showMonth(-1) }
        findViewById<Button>(R.id.b_next_month).setOnClickListener { showMonth(1) }
        // A move of 0 keeps the starting month but still sets the heading and loads the first
        // page.
        showMonth(0)
    }

    private fun showMonth(move: Int) {
        // Calendar.add rolls over into the year, so moving back one month from January gives
        // December of the year before.
        calendar.add(Calendar.MONTH, move)
        presenter.setCalendar(calendar)
        findViewById<TextView>(R.id.tv_month).text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calendar.time)
        // reset is true, so this month's first page replaces all the rows.
        presenter.loadAttendance(batchId, true)
    }

    override fun updateAttendance(attendanceData: StudentAttendanceModel.AttendanceData?, reset: Boolean) {
        if (reset) rows.clear()
        // Null data or a null list adds nothing, but the list is still refreshed.
        attendanceData?.studentAttendances?.forEach {
            // Any status other than YES's value is shown as absent.
            val status = getString(if (it.status == AppConstants.AttendanceStatus.YES.value) R.string.present else R.string.absent)
            rows.add(getString(R.string.attendance_row, it.studentName, presenter.convertDate(it.date.orEmpty()), status))
        }
        adapter.notifyDataSetChanged()
    }

    /** This screen gives no feedback. */
    override fun dismissFeedbackDialog() {}

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        /**
         * The batch id, as text; -1 is used when it is missing or not a number.
         */
        const val EXTRA_BATCH_ID = "batchId"
        /** 1 to 12; the month shown first, else this month. */
        const val EXTRA_MONTH = "month"
        /**
         * A year as text; when absent, the current year is used.
         */
        const val EXTRA_YEAR = "year"
    }
}
