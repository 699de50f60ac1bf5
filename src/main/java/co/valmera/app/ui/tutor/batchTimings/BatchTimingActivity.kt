/*
 * Drives a presenter that owns the selected day, the paging and the timing list for one batch.
 * Every reload goes through fetchClassEvents with the current search text. The presenter answers
 * with updateTimingList, which hands getTimings() to the adapter and rebuilds the day strip when
 * resetDates is true. Class rows and the add button both open CreateClassActivity for a result,
 * and only an OK result reloads the list.
 */
package co.valmera.app.ui.tutor.batchTimings

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import batch.BatchTimingPresenterImpl
import batch.BatchTimingView
import batch.TimingAdapter
import co.lynde.xzgat.R
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.calendarview.VerticalDayModelSelected
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.createclass.CreateClassActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The class timings of a batch: a strip of days around the chosen one, and that day's classes,
 * searched and paged. A class row opens it for updating; the button schedules a new class.
 */
class BatchTimingActivity : BaseActivity(), BatchTimingView {

    /**
     * The concrete presenter type, injected in onCreate before onAttach.
     */
    @Inject
    lateinit var presenter: BatchTimingPresenterImpl<BatchTimingView>

    /**
     * Created in onCreate over rows, with this activity as its attendanceListener.
     */
    private lateinit var adapter: TimingAdapter
    /** The rows the adapter shows: every page loaded since the last new selection. */
    private val rows = ArrayList<Timing>()
    /**
     * -1 when the extra is missing or not a whole number. It is sent back as text to
     * CreateClassActivity.
     */
    private var batchId = -1
    /**
     * Stays at Date(0), the epoch, when no start date extra is given; that value is what
     * getDaysForBatch then receives.
     */
    private var batchStartDate = Date(0)
    /**
     * null means no filter. The value is kept across paging, day taps and reloads after a result.
     */
    private var search: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_timing)
        activityComponent().inject(this)
        presenter.onAttach(this)
        batchId = intent.getStringExtra(EXTRA_BATCH_ID)?.toIntOrNull() ?: -1
        // The batch code goes to the presenter, with "0" when the extra is missing.
        presenter.setBatchId(intent.getStringExtra(EXTRA_BATCH_CODE) ?: "0")
        intent.getStringExtra(EXTRA_BATCH_START_DATE)?.let {
            // Parsed with the same DATE_PATTERN that formats today's date below.
            batchStartDate = presenter.parseDateToCalendar(it, DATE_PATTERN).time
        }
        // Today's date in yyyy-MM-dd, in the default locale, is the day selected first.
        presenter.setSelectedDay(VerticalDayModelSelected(SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(Date())))

        // The activity is the listener, so row taps reach onTimingClick.
        adapter = TimingAdapter(this, rows, true).also { it.attendanceListener = this }
        val timings = findViewById<RecyclerView>(R.id.rv_timings)
        timings.layoutManager = LinearLayoutManager(this)
        timings.adapter = adapter
        timings.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list is at its bottom. The isHasMore
                // and !isLoading checks stop repeated scroll events from asking again while a page
                // is loading.
                if (!recyclerView.canScrollVertically(1) && presenter.isHasMore && !presenter.isLoading)
                    presenter.fetchClassEvents(batchId, false, false, search)
            }
        })
        findViewById<Button>(R.id.b_search).setOnClickListener {
            // Blank text becomes null, which clears the filter.
            search = findViewById<EditText>(R.id.et_search).text.toString().ifEmpty { null }
            presenter.fetchClassEvents(batchId, false, true, search)
        }
        findViewById<Button>(R.id.b_add_class).setOnClickListener {
            // A new class gets only the batch id, while onTimingClick also passes the tapped
            // timing.
            startActivityForResult(Intent(this, CreateClassActivity::class.java)
                .putExtra(CreateClassActivity.EXTRA_BATCH_ID, batchId.toString()), REQUEST_CLASS)
        }
        // The only call made with both flags true from onCreate; the reload after an OK result
        // uses the same flags.
        presenter.fetchClassEvents(batchId, true, true, search)
    }

    private fun showDays() {
        // The label comes from the selected day's date, or from "" when no day is selected.
        findViewById<TextView>(R.id.tv_day_label).text = presenter.formatDayLabel(presenter.getSelectedDay()?.date.orEmpty())
        val strip = findViewById<LinearLayout>(R.id.ll_days)
        // The strip is rebuilt from scratch on every call, so old day views never pile up.
        strip.removeAllViews()
        val days = presenter.getDaysForBatch(batchStartDate)
        // The presenter works out which of the returned days is the selected one.
        val selected = presenter.findSelectedDayIndex(days)
        days.forEachIndexed { index, day ->
            strip.addView(TextView(this).apply {
                // The last two characters of a yyyy-MM-dd date are the day of the month.
                text = day.date?.takeLast(2)
                setPadding(12, 12, 12, 12)
                // Marked days use colorPrimary and the rest use color_666666.
                setTextColor(resources.getColor(if (day.isMarked) R.color.colorPrimary else R.color.color_666666))
                isSelected = index == selected
                // Only the selected day gets a background.
                if (isSelected) setBackgroundColor(0xFFE3F0FE.toInt())
                // A tap selects that day and reloads its classes with the current search.
                setOnClickListener {
                    presenter.setSelectedDay(day)
                    presenter.fetchClassEvents(batchId, false, true, search)
                }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    override fun showPageCounts(totalPages: Int, currentPage: Int) {
        // totalPages is passed to the string before currentPage.
        findViewById<TextView>(R.id.tv_page_counts).text = getString(R.string.page_counts, totalPages, currentPage)
    }

    override fun updateTimingList(resetDates: Boolean, studentCount: Int?, studentInBatch: Int?) {
        adapter.updateTimings(presenter.getTimings(), resetDates)
        updateStudentCounts(studentCount, studentInBatch, false)
        // The strip is redrawn only when resetDates is true; other updates leave it as it is.
        if (resetDates) showDays()
    }

    override fun updateStudentCounts(studentCount: Int?, studentInBatch: Int?, error: Boolean?) {
        findViewById<TextView>(R.id.tv_student_counts).text =
            if (error == true) "" else getString(R.string.student_counts, studentCount ?: -1, studentInBatch ?: -1)
    }

    override fun onTimingClick(position: Int, isOneTimeClass: Boolean?) {
        startActivityForResult(Intent(this, CreateClassActivity::class.java)
            .putExtra(CreateClassActivity.EXTRA_BATCH_ID, batchId.toString())
            .putExtra(CreateClassActivity.EXTRA_TIMING, rows[position]), REQUEST_CLASS)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from REQUEST_CLASS reloads, keeping the current search. A cancel
        // leaves the list as it is.
        if (requestCode == REQUEST_CLASS && resultCode == RESULT_OK) presenter.fetchClassEvents(batchId, true, true, search)
    }

    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        /** The batch's id, as text. */
        const val EXTRA_BATCH_ID = "batchId"
        /**
         * A code passed to presenter.setBatchId; "0" when missing.
         */
        const val EXTRA_BATCH_CODE = "batchCode"
        /** yyyy-MM-dd; the date strip starts no earlier. */
        const val EXTRA_BATCH_START_DATE = "batchStartDate"
        /**
         * Used both to parse the start date extra and to format today's date for the first
         * selection.
         */
        private const val DATE_PATTERN = "yyyy-MM-dd"
        /**
         * Shared by the add button and row taps, so either way back from CreateClassActivity
         * triggers the same reload.
         */
        private const val REQUEST_CLASS = 1
    }
}
