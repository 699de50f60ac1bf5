package attendance

import co.valmera.app.data.model.attendance.StudentAttendance
import co.valmera.app.data.model.base.StudentBaseModel
import mvp.MvpPresenter
import java.util.Calendar

/**
 * What the attendance screens ask of their presenter: a month's attendance, paged, and a student's
 * feedback on a class.
 */
interface AttendancePresenterContract<V : AttendanceView> : MvpPresenter<V> {

    /**
     * The loading and more-pages flags guard paged attendance requests.
     */
    fun isLoading(): Boolean

    fun setLoading(loading: Boolean)

    fun hasMore(): Boolean

    /**
     * Resets the paging state before a list is loaded afresh.
     */
    fun resetPaging()

    fun setHasMore(hasMore: Boolean)

    fun convertDate(date: String): String

    fun setStudent(student: StudentBaseModel)

    fun setCalendar(calendar: Calendar)

    fun getCalendar(): Calendar?

    fun loadAttendance(batchId: Int, reset: Boolean)

    /**
     * studentAttendance may be null.
     */
    fun submitFeedback(batchId: Int, studentAttendance: StudentAttendance?)
}
