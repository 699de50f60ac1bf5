/*
 * Contract for the batch timing screen's presenter. It builds the list of days around the chosen
 * day and loads class timings for a batch page by page. It also keeps the selected day, the marked
 * dates and the loaded timings for the view to read back.
 */
package batch

import co.valmera.app.data.model.calendarview.VerticalDayModelSelected
import co.valmera.app.data.model.batch.overview.Timing
import mvp.MvpPresenter
import java.util.Calendar
import java.util.Date

interface BatchTimingPresenter<V : BatchTimingView> : MvpPresenter<V> {
    fun getDaysForBatch(batch: Date): ArrayList<VerticalDayModelSelected>
    fun setBatchId(id: String)
    fun findSelectedDayIndex(dates: ArrayList<VerticalDayModelSelected>): Int
    fun parseDateToCalendar(selectedDate: String?, pattern: String): Calendar
    fun formatDayLabel(selectedDate: String): String
    fun fetchClassEvents(batchId: Int, resetDates: Boolean, isNewClick: Boolean, search: String?): Unit
    fun getSelectedDates(): ArrayList<String>
    fun setSelectedDay(verticalDaySelected: VerticalDayModelSelected)
    fun getSelectedDay(): VerticalDayModelSelected?
    fun getTimings(): ArrayList<Timing>
    /**
     * Paging flags: isHasMore tells whether another page may exist, and isLoading is true while a
     * request is in flight.
     */
    val isHasMore: Boolean
    var isLoading: Boolean
    fun isCurrentUser(id: Int): Boolean
}
