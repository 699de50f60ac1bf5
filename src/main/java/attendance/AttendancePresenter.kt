/*
 * Loads one student's monthly attendance a page at a time and submits feedback for a single
 * attendance record, reporting results to an AttendanceView. loadAttendance picks the staff or the
 * non-staff endpoint from isTutor(). It sends the month and year of the stored calendar and the
 * current page offset. Success callbacks run on the UI scheduler, update loading, hasMore and
 * pageOffset, and then pass the data to the view. Failures put the batch id, and for feedback the
 * record, into a Bundle and pass it to handleError under a tag, which onRetry later reads to
 * repeat the call.
 */
package attendance

import android.os.Bundle
import co.valmera.app.data.model.attendance.StudentAttendance
import co.valmera.app.data.model.attendance.StudentAttendanceModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import app.utils.DateUtils
import data.DataManager
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import java.util.Calendar
import javax.inject.Inject

class AttendancePresenter <V : AttendanceView> @Inject constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), AttendancePresenterContract<V> {

    /**
     * Month and year are read from this on every load; while it is null, both are sent as null.
     */
    private var calendar: Calendar? = null
    private var student: StudentBaseModel? = null
    /**
     * Offset of the next page to request; it moves forward by PAGE_SIZE only when a full page
     * comes back, and resetPaging sets it back to 0.
     */
    private var pageOffset: Int = 0
    /**
     * Set true when a load starts; only the load callbacks that find the view attached set it back
     * to false.
     */
    private var loading = false
    /**
     * Becomes false as soon as a page with fewer than PAGE_SIZE items arrives.
     */
    private var hasMore = true

    override fun isLoading(): Boolean {
        return loading
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun hasMore(): Boolean  {
        return hasMore
    }

    /**
     * Goes back to the first page and allows paging again; it leaves the loading flag alone.
     */
    override fun resetPaging() {
        pageOffset = 0
        setHasMore(true)
    }

    override fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * Parses a server timestamp in SERVER_DATE_TIME_PATTERN and formats it with the app's date
     * pattern; when DateUtils returns null the result is an empty string.
     */
    override fun convertDate(date: String): String {
        return DateUtils.convertGmtToLocal(date, SERVER_DATE_TIME_PATTERN, DateUtils.dateFormatPattern) ?: ""
    }

    override fun setStudent(student: StudentBaseModel) {
        this.student = student
    }

    override fun setCalendar(calendar: Calendar) {
        this.calendar = calendar
    }

    override fun getCalendar(): Calendar? {
        return calendar
    }

    /**
     * Both branches do the same steps and differ only in the endpoint and callbacks; for example,
     * a calendar set to March gives MONTH 2, so month 3 is sent.
     */
    override fun loadAttendance(batchId: Int, reset: Boolean) {
        val isStaff = isTutor()
        // Calendar months are zero-based
        val month: Int? = calendar?.get(Calendar.MONTH)?.plus(1)
        val year: Int? = calendar?.get(Calendar.YEAR)
        if (isStaff) {
            mvpView.showLoading()
            setLoading(true)
            // The reset must happen before pageOffset is read into the request arguments, so that
            // a reset load asks for offset 0.
            if (reset) {
                resetPaging()
            }
            // The subscription is added to compositeDisposable, so it is disposed together with
            // the presenter's other requests.
            compositeDisposable.add(dataManager
                    .getStudentAttendanceForMonth(dataManager.getAccessToken(), batchId, resolveStudentId(), month, year,
                            PAGE_SIZE, pageOffset)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                            { studentAttendanceModel -> onBatchAttendanceLoaded(reset, studentAttendanceModel) },
                            { throwable -> onBatchAttendanceError(batchId, throwable) }
                    ))
        } else {
            mvpView.showLoading()
            setLoading(true)
            if (reset) {
                resetPaging()
            }
            compositeDisposable.add(dataManager
                    .getAttendanceForMonth(dataManager.getAccessToken(), batchId, resolveStudentId(), month, year,
                            PAGE_SIZE, pageOffset)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                            { studentAttendanceModel -> onAttendanceMonthLoaded(reset, studentAttendanceModel) },
                            { throwable -> onAttendanceMonthError(batchId, throwable) }
                    ))
        }

    }

    /**
     * Builds the request body; with a null record, feedback, rating and attendanceId are added as
     * JSON null by Gson, while batchId is always present.
     */
    fun buildFeedbackParams(batchId: Int, studentAttendance: StudentAttendance?): JsonObject {
        val params = JsonObject()
        params.addProperty("feedback", studentAttendance?.feedback)
        params.addProperty("rating", studentAttendance?.rating)
        params.addProperty("attendanceId", studentAttendance?.attendanceId)
        params.addProperty("batchId", batchId)
        return params
    }

    /**
     * This call does not touch the loading or paging state; on success the view only hides loading
     * and closes the feedback dialog.
     */
    override fun submitFeedback(batchId:Int, studentAttendance: StudentAttendance?) {
        mvpView.showLoading()
        compositeDisposable.add(dataManager
                .submitStudentFeedback(dataManager.getAccessToken(), buildFeedbackParams(batchId, studentAttendance))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { baseResponseModel -> onFeedbackSubmitted(baseResponseModel) },
                        { throwable -> onFeedbackError(batchId, studentAttendance, throwable) }
                ))
    }

    /**
     * Paging step example: 30 items sets hasMore true and moves the offset from 0 to 30, while 12
     * items sets hasMore false and leaves the offset unchanged. When attendanceData or its list is
     * null, paging is left as it was, but the view is still called.
     */
    private fun onAttendanceMonthLoaded(reset: Boolean, studentAttendanceModel: StudentAttendanceModel) {
        // A response that arrives after the view is detached is dropped.
        if(isViewAttached) {
            mvpView.hideLoading()
            setLoading(false)
            if (studentAttendanceModel?.attendanceData != null) {
                if (studentAttendanceModel.attendanceData?.studentAttendances != null) {
                    val itemCount = studentAttendanceModel.attendanceData?.studentAttendances?.size ?: 0
                    if (itemCount < PAGE_SIZE) {
                        setHasMore(false)
                    }
                    else {
                        setHasMore(true)
                        pageOffset += PAGE_SIZE
                    }
                }
            }
            // reset tells the view whether these rows start a new list or follow the rows it
            // already has.
            mvpView.updateAttendance(studentAttendanceModel?.attendanceData, reset)
        }
    }

    /**
     * Errors that are not a RetrofitException only hide loading; the bundle carries the batch id
     * that onRetry needs to reload.
     */
    private fun onAttendanceMonthError(batchId: Int, throwable: Throwable) {
        if(isViewAttached) {
            mvpView.hideLoading()
            setLoading(false)
            val data = Bundle()
            data.putInt(PARAM_BATCH_ID, batchId)
            if(throwable is RetrofitException) {
                handleError(throwable, data, API_ATTENDANCE_FOR_MONTH)
            }
        }
    }

    /**
     * Handles the staff endpoint with the same paging rules as onAttendanceMonthLoaded.
     */
    private fun onBatchAttendanceLoaded(reset: Boolean, studentAttendanceModel: StudentAttendanceModel) {
        if(isViewAttached) {
            mvpView.hideLoading()
            setLoading(false)
            if (studentAttendanceModel?.attendanceData != null) {
                if (studentAttendanceModel.attendanceData?.studentAttendances != null) {
                    val itemCount = studentAttendanceModel.attendanceData?.studentAttendances?.size ?: 0
                    if (itemCount < PAGE_SIZE) {
                        setHasMore(false)
                    }
                    else {
                        setHasMore(true)
                        pageOffset += PAGE_SIZE
                    }
                }
            }
            mvpView.updateAttendance(studentAttendanceModel?.attendanceData, reset)
        }
    }

    /**
     * Uses the same retry tag as the non-staff path, so a retry goes through loadAttendance, which
     * chooses the endpoint again from isTutor().
     */
    private fun onBatchAttendanceError(batchId: Int, throwable: Throwable) {
        if(isViewAttached) {
            mvpView.hideLoading()
            setLoading(false)
            val data = Bundle()
            data.putInt(PARAM_BATCH_ID, batchId)
            if(throwable is RetrofitException) {
                handleError(throwable, data, API_ATTENDANCE_FOR_MONTH)
            }
        }
    }

    /**
     * The response body is not read; reaching this callback counts as success.
     */
    private fun onFeedbackSubmitted(baseResponseModel: BaseResponseModel?) {
        if(isViewAttached) {
            mvpView.hideLoading()
            mvpView.dismissFeedbackDialog()
        }
    }

    /**
     * The dialog is closed even on failure, so the bundle keeps the batch id and the record, which
     * lets a retry send the feedback again without the dialog.
     */
    private fun onFeedbackError(batchId: Int, studentAttendance: StudentAttendance?, throwable: Throwable) {
        if (!isViewAttached) return
        mvpView.hideLoading()
        mvpView.dismissFeedbackDialog()
        val bundle = Bundle()
        bundle.putInt(PARAM_BATCH_ID, batchId)
        bundle.putParcelable(PARAM_STUDENT_ATTENDANCE, studentAttendance)
        if (throwable is RetrofitException)
            handleError(throwable, bundle, API_STUDENT_FEEDBACK)
    }

    // The selected student's id for non-staff users, otherwise the logged-in user's id
    fun resolveStudentId(): Int {
        // A non-staff user with no student set, or whose student has a null id, falls back to the
        // logged-in user's id.
        return if (!isTutor()) student?.studentId ?: dataManager.getUserId() else dataManager.getUserId()
    }

    /**
     * An attendance retry always reloads from the first page; a feedback retry with no bundle
     * sends batch id -1 and a null record.
     */
    override fun onRetry(bundle: Bundle?, tag: String?) {
        if (tag == API_ATTENDANCE_FOR_MONTH) {
            if (bundle != null) {
                loadAttendance(bundle.getInt(PARAM_BATCH_ID), true)
            }
        } else if (tag == API_STUDENT_FEEDBACK) {
            submitFeedback(bundle?.getInt(PARAM_BATCH_ID) ?: -1, bundle?.getParcelable(PARAM_STUDENT_ATTENDANCE))
        }
    }

    companion object {
        /**
         * A page with this many items counts as full, which means more pages may follow.
         */
        const val PAGE_SIZE = 30
        const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
        const val PARAM_STUDENT_ATTENDANCE = "PARAM_STUDENT_ATTENDANCE"
        const val API_ATTENDANCE_FOR_MONTH = "API_ATTENDANCE_FOR_MONTH"
        const val API_STUDENT_FEEDBACK = "API_STUDENT_FEEDBACK"
        /**
         * An ISO-8601 UTC timestamp with milliseconds and a literal Z.
         */
        const val SERVER_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}
