package app.timetable.presenter

import co.valmera.app.data.model.base.TestBaseModel
import mvp.MvpPresenter

/**
 * What the timetable screen asks of its presenter: the events from a day, paged, deleting one, the
 * link of a test, and the date helpers its rows use.
 */
interface TimetableMvpPresenter<V : TimetableView> : MvpPresenter<V> {

    fun isSameDate(fullTimeStamp: String?, selectedDate: String?): Boolean

    fun isBeforeDate(fullTimeStamp: String?, selectedDate: String?): Boolean

    fun formatDayLabel(fullTimeStamp: String?): String

    /**
     * The batch ids may be null, and may hold null ids.
     */
    fun fetchTimetableEvents(startDate: String?, scheduleId: String?, batchIds: HashSet<Int?>?, initialBatchId: Int, reset: Boolean)

    fun deleteEvent(eventId: Int)

    fun fetchTestLink(test: TestBaseModel)

    /**
     * Together with hasMore, this lets the list decide whether to ask for another page.
     */
    fun isLoading(): Boolean

    fun hasMore(): Boolean

    /**
     * Takes every time as a string, along with the server's timestamp and a live flag.
     */
    fun isEventLive(date: String?, startTime: String?, endTime: String?, checkInTimeStamp: String?, checkOutTimeStamp: String?,
                    serverTimeStamp: String?, isLive: Boolean): Boolean
}
