/*
 * Drives the batch timing screen. fetchClassEvents asks the data manager for one page of class
 * events for the selected day. The result comes back on the UI scheduler, where it updates the
 * marked dates, the current page of timings, the paging state and the view. The selected day, the
 * batch id string and the page offset are shared state that every request reads. So setSelectedDay
 * and setBatchId should be called before fetching. A failed request stores its arguments in a
 * Bundle so that onRetry can repeat it.
 */
package batch

import android.os.Bundle
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.batch.batchtiming.BatchTimingModel
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.calendarview.VerticalDayModelSelected
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.lynde.xzgat.R
import app.utils.DateUtils
import app.utils.DurationUtils
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class BatchTimingPresenterImpl<V : BatchTimingView> @Inject constructor(dataManager: DataManager,
                                                                        schedulerProvider: SchedulerProvider,
                                                                        compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchTimingPresenter<V> {

    /**
     * The day the user picked. Its date string, in yyyy-MM-dd form, is sent with each request and
     * anchors the day list.
     */
    private var selectedDay: VerticalDayModelSelected? = null
    /**
     * Dates reported by the server. They are replaced or merged on each successful load, depending
     * on resetDates.
     */
    private var selectedDates: ArrayList<String> = ArrayList()
    /**
     * Holds only the most recently loaded page. Each load replaces it rather than appending to it.
     */
    private var timings: ArrayList<Timing> = ArrayList()
    private var batchId: String = "0"
    override fun getDaysForBatch(
            batchStartDate: Date): java.util.ArrayList<co.valmera.app.data.model.calendarview.VerticalDayModelSelected> {
        // If the selected day is missing or its date cannot be parsed, parseDateToCalendar falls
        // back to the current moment as the anchor.
        return DurationUtils.getAttendanceDaysList(parseDateToCalendar(selectedDay?.date, "yyyy-MM-dd"),
                7, getSelectedDates(), batchStartDate)
    }

    override fun setBatchId(id: String) {
        batchId = id
    }

    override var isHasMore: Boolean = true
    override var isLoading: Boolean = false
    val pageSize = 50
    /**
     * Offset of the next page. It moves forward by pageSize only when a full page arrives.
     */
    private var pageOffset = 0

    override fun isCurrentUser(id: Int): Boolean {
        return id == dataManager.getUserId()
    }

    /**
     * Returns the index of the last entry whose date equals the selected day's date, or 0 when
     * nothing matches.
     */
    override fun findSelectedDayIndex(datesList: java.util.ArrayList<co.valmera.app.data.model.calendarview.VerticalDayModelSelected>): Int {
        var index = 0
        datesList.forEachIndexed { i, verticalDayModelSelected ->
            if (verticalDayModelSelected.date == selectedDay?.date)
                index = i
        }
        return index
    }

    /**
     * Any parse exception is printed and swallowed, so the returned calendar keeps the time it was
     * created with.
     */
    override fun parseDateToCalendar(selectedDate: String?, pattern: String): Calendar {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        try {
            calendar.time = sdf.parse(selectedDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return calendar
    }

    /**
     * The output pattern is built by putting "EEEE" (full weekday name) and
     * DateUtils.dateFormatPattern into a string resource. A null conversion result becomes an
     * empty string.
     */
    override fun formatDayLabel(selectedDate: String): String {
        return DateUtils.convertDateFormat(selectedDate, "yyyy-MM-dd",
                String.format(Locale.getDefault(),
                        ValmeraApplication.context.getString(R.string.comma_separated_full_day_full_date),
                        "EEEE", DateUtils.dateFormatPattern)).orEmpty()
    }

    override fun fetchClassEvents(batchId: Int, resetDates: Boolean, isNewClick: Boolean, search: String?) {
        mvpView.showLoading()
        isLoading = true
        // A new click starts again from offset 0 before the request reads pageOffset.
        if (isNewClick) resetPagination()

        // Both the batchId argument and the stored batchId string are sent, together with the
        // current offset and page size.
        val service = dataManager.getClassEvents(dataManager.getAccessToken(), batchId, selectedDay?.date, this.batchId, pageSize, pageOffset, search)
        compositeDisposable.add(service.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onClassEventsLoaded(resetDates, isNewClick, it) }) { error ->
                    onClassEventsLoadError(batchId, resetDates, search, error)
                })
    }

    fun resetPagination() {
        pageOffset = 0
        isHasMore = true
    }

    private fun onClassEventsLoaded(resetDates: Boolean?, isNewClick: Boolean, res: BatchTimingModel) {
        if (!isViewAttached)
            return
        mvpView.hideLoading()
        isLoading = false
        // When resetDates is true, the server's dates replace the stored ones. Otherwise they are
        // merged without duplicates: [a, b] plus [b, c] gives [a, b, c].
        if (resetDates != null) {
            if (resetDates)
                selectedDates = res.data?.selectedDates ?: ArrayList()
            else {
                selectedDates.addAll(res.data?.selectedDates ?: ArrayList())
                selectedDates = ArrayList(selectedDates.distinct())
            }
        }

        // A response without data or timings leaves the timings and paging state unchanged and
        // only updates the counts. A missing count is sent as -1.
        if (res.data != null && res.data!!.timings != null) {
            timings = res.data?.timings ?: ArrayList()
            // With pageSize 50, a page of 12 timings ends paging. A page of 50 keeps isHasMore
            // true and moves the offset from 0 to 50.
            if (timings.size < pageSize) isHasMore = false
            else {
                isHasMore = true
                pageOffset += pageSize
            }
            mvpView.updateTimingList(isNewClick, res.data?.totalStudentCount
                    ?: -1, res.data?.totalStudentInBatch ?: -1)
        } else mvpView.updateStudentCounts(res.data?.totalStudentCount
                ?: -1, res.data?.totalStudentInBatch ?: -1, false)
    }

    /**
     * Shows counts of -1 with the error flag set. It also saves the request arguments under the
     * tag FETCH_CLASS_EVENTS so that onRetry can replay them.
     */
    private fun onClassEventsLoadError(batchId: Int, resetDates: Boolean, search: String?, e: Throwable?) {
        if (!isViewAttached) return
        isLoading = false
        mvpView.updateStudentCounts(-1, -1, true)
        val bundle = Bundle()
        bundle.putInt(PARAM_BATCH_ID, batchId)
        bundle.putBoolean(PARAM_RESET_DATES, resetDates)
        bundle.putString(PARAM_SEARCH, search)
        // A throwable that is not a RetrofitException is passed on as null.
        handleError(e as? RetrofitException, bundle, FETCH_CLASS_EVENTS)
        mvpView.hideLoading()
    }

    override fun getSelectedDates(): java.util.ArrayList<String> {
        return selectedDates
    }

    override fun setSelectedDay(verticalDaySelected: VerticalDayModelSelected) {
        selectedDay = verticalDaySelected
    }

    override fun onRetry(bundle: Bundle?, tag: String?) {
        if (FETCH_CLASS_EVENTS == tag) {
            // Retry always restarts paging; absent bundle values fall back to -1, resetting dates,
            // and no search.
            fetchClassEvents(bundle?.getInt(PARAM_BATCH_ID) ?: -1,
                    bundle?.getBoolean(PARAM_RESET_DATES) ?: true, true,
                    bundle?.getString(PARAM_SEARCH))
        }
    }

    override fun getSelectedDay(): VerticalDayModelSelected? {
        return selectedDay
    }

    override fun getTimings(): java.util.ArrayList<co.valmera.app.data.model.batch.overview.Timing> {
        return timings
    }

    companion object {
        private const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
        private const val PARAM_RESET_DATES = "PARAM_RESET_DATES"
        private const val PARAM_SEARCH = "PARAM_SEARCH"
        private const val FETCH_CLASS_EVENTS = "FETCH_CLASS_EVENTS"
    }

}
