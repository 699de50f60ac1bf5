/*
 * Loads timetable events page by page, deletes events and fetches test links. Each request goes
 * through the data manager on the io scheduler, and its result comes back on the ui scheduler to
 * the attached view. Every request first shows the view's loading state. Every callback checks
 * that the view is still attached, hides loading, then passes on the data or error. The offset,
 * loading and hasMore fields are shared between fetchTimetableEvents and its response handler, and
 * callers read isLoading and hasMore to decide when to ask for the next page. Failed deletes and
 * test-link requests give a bundle and tag to handleError so that onRetry can replay them.
 */
package app.timetable.presenter

import android.os.Bundle
import co.valmera.app.ValmeraApplication
import data.DataManager
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.student.TestLinkModel
import co.valmera.app.data.model.timetable.TimetableEventModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.CommonUtils
import schedulers.SchedulerProvider
import co.lynde.xzgat.R
import app.utils.DateUtils
import app.utils.DurationUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TimetablePresenter<V: TimetableView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), TimetableMvpPresenter<V> {

    /**
     * Start position sent with the next events request; it grows by LIMIT_VALUE after each full
     * page.
     */
    private var offset: Int = 0
    /**
     * Set when a fetch starts and cleared when its response or error is handled.
     */
    private var loading: Boolean = false
    /**
     * Cleared once a page comes back with fewer than LIMIT_VALUE events.
     */
    private var hasMore: Boolean = true
    /**
     * Normalises selectedDate with DurationUtils.toDateFormat and compares the resulting string
     * with fullTimeStamp, so both must be in the same text format to match.
     */
    override fun isSameDate(fullTimeStamp: String?, selectedDate: String?): Boolean = DurationUtils.toDateFormat(selectedDate) == fullTimeStamp

    /**
     * Both values are parsed with selectedDate as the second argument to CommonUtils.parseDate;
     * the result is true only when the event time is strictly earlier than the selected date.
     */
    override fun isBeforeDate(fullTimeStamp: String?, selectedDate: String?): Boolean {
        val d = CommonUtils.parseDate(DurationUtils.toDateFormat(selectedDate), selectedDate)
        val evt =  CommonUtils.parseDate(fullTimeStamp, selectedDate)
        return evt.before(d)
    }

    /**
     * Turns a yyyy-MM-dd date into a label whose pattern comes from a localised format string
     * filled with "EEEE" (full weekday name) and the app's date pattern; a null conversion becomes
     * an empty string.
     */
    override fun formatDayLabel(fullTimeStamp: String?): String = DateUtils.convertDateFormat(fullTimeStamp, "yyyy-MM-dd", String.format(
        Locale.getDefault(), ValmeraApplication.context.getString(R.string.comma_separated_full_day_full_date), "EEEE", DateUtils.dateFormatPattern)
    ).orEmpty()

    override fun fetchTimetableEvents(startDate: String?, scheduleId: String?, batchIds: HashSet<Int?>?, initialBatchId: Int, reset: Boolean) {
        mvpView.showLoading()

        // A reset clears offset and hasMore before the request is built, so the request starts
        // from the first page.
        if(reset) resetPaging()
        loading = true

        var organizationId: Int? = null
        // The organisation id is sent only for non-student users with a batch selected; otherwise
        // it stays null.
        if (!isStudent() && hasBatchSelected()) organizationId = dataManager.getOrgId()

        // An empty batch set is sent as null, and a non-empty one as its toString text, such as
        // "[3, 7]".
        compositeDisposable.add(dataManager.getTimetableEvents(dataManager.getAccessToken(), startDate, organizationId, LIMIT_VALUE, offset, scheduleId, if (batchIds?.isEmpty() == true) null else batchIds.toString(), initialBatchId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({model -> onTimetableEventsResponse(startDate, reset, model) }, { error -> onTimetableEventsError(error) }))
    }

    /**
     * Returns paging to the first page; the loading flag is left as it is.
     */
    fun resetPaging() {
        offset = 0
        hasMore = true
    }

    override fun deleteEvent(eventId: Int) {
        mvpView.showLoading()
        compositeDisposable.add(dataManager.deleteTimetableEvent(dataManager.getAccessToken(), eventId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({response -> onDeleteEventResponse(response)}, {error -> onDeleteEventError(eventId, error)})
        )
    }

    override fun fetchTestLink(test: TestBaseModel) {
        mvpView.showLoading()
        compositeDisposable.add(dataManager.getTestLink(dataManager.getAccessToken(), test.batchTestId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response ->  onTestLinkResponse(test, response)}, {error -> onTestLinkError(test, error)})
        )
    }

    override fun isLoading(): Boolean = loading

    override fun hasMore(): Boolean = hasMore

    private fun onTimetableEventsResponse(startDate: String?, reset: Boolean, response: TimetableEventModel?) {
        if (!isViewAttached) return

        mvpView.hideLoading()
        loading = false

        if (response?.events != null && response.events?.timetableEvents != null) {
            // A page of 12 events (fewer than 30) sets hasMore false and leaves offset alone; a
            // full page of 30 moves offset from 0 to 30. A response with no events list changes no
            // paging state and shows nothing.
            if (response.events?.timetableEvents?.size?.compareTo(LIMIT_VALUE)!! < 0) {
                hasMore = false
            } else {
                offset += LIMIT_VALUE
                hasMore = true
            }
            response.events?.timetableEvents?.let { mvpView.showTimetableEvents(it, startDate, reset) }
        }
    }

    private fun onTimetableEventsError(error: Throwable) {
        if (!isViewAttached) return

        mvpView.hideLoading()
        loading = false
        mvpView.showError(error.message)
    }

    private fun onDeleteEventResponse(response: BaseResponseModel) {
        if (!isViewAttached) return

        mvpView.hideLoading()
        mvpView.onEventDeleted()
    }

    private fun onDeleteEventError(eventId: Int, error: Throwable) {
        if (!isViewAttached) return

        mvpView.hideLoading()
        val bundle = Bundle().apply {
            putInt("PARAM_EVENT_ID", eventId)
        }
        // Only RetrofitException errors go to handleError, with the event id in the bundle and the
        // DELETE_EVENT_API tag so that onRetry can repeat the delete; other errors only hide the
        // loading state.
        if (error is RetrofitException) handleError(error, bundle, DELETE_EVENT_API)
    }

    private fun onTestLinkResponse(test: TestBaseModel, response: TestLinkModel) {
        if (!isViewAttached) return

        mvpView.hideLoading()
        mvpView.openTest(response.testLink, test)
    }

    private fun onTestLinkError(test: TestBaseModel, error: Throwable) {
        if (!isViewAttached) return

        mvpView.hideLoading()
        val bundle = Bundle().apply {
            putParcelable(BUNDLE_PARAM_BATCH_TEST, test)
        }
        // The test model is stored in the bundle so that a retry can fetch the same link again;
        // non-Retrofit errors are not reported.
        if (error is RetrofitException) handleError(error, bundle, TEST_LINK_API)
    }

    /**
     * Replays a failed request from the tag and bundle given to handleError; unknown tags do
     * nothing.
     */
    override fun onRetry(bundle: Bundle?, tag: String?) {
        when (tag) {
            TEST_LINK_API -> bundle?.getParcelable<TestBaseModel>(BUNDLE_PARAM_BATCH_TEST)?.let { fetchTestLink(it) }
            DELETE_EVENT_API -> bundle?.getInt("PARAM_EVENT_ID")?.let { deleteEvent(it) }
        }
    }

    /**
     * In live mode, the current local HH:mm is compared with startTime and endTime as numbers. At
     * 10:15, a start of 10:00 and an end of 11:00 give 1000 <= 1015 < 1100, so the result is true,
     * while an end equal to the current minute is not live. In the other mode, the date must fall
     * strictly between the check-in and check-out timestamps and then pass the same clock check.
     * Parse failures are printed and give false.
     */
    override fun isEventLive(date: String?, startTime: String?, endTime: String?, checkInTimeStamp: String?, checkOutTimeStamp: String?, serverTimeStamp: String?, isLive: Boolean): Boolean {
        try {
            if (isLive) {
                if (startTime != null && endTime != null) {
                    val currentTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                    val currentTimeInt = currentTime.replace(":", "").toLong()
                    val startTimeInt = startTime.replace(":", "").toLong()
                    val endTimeInt = endTime.replace(":", "").toLong()
                    if (startTimeInt <= currentTimeInt && currentTimeInt < endTimeInt) return true
                }
            } else {

                val currentTimeStamp = CommonUtils.parseDate(date, serverTimeStamp)
                val checkInTime = CommonUtils.parseDate(checkInTimeStamp, serverTimeStamp)
                val checkOutTime = CommonUtils.parseDate(checkOutTimeStamp, serverTimeStamp)

                if (checkInTime.before(currentTimeStamp) && currentTimeStamp.before(checkOutTime)) {
                    if (isEventLive(date, startTime, endTime, checkInTimeStamp, checkOutTimeStamp, serverTimeStamp, true)) return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    companion object {
        // Page size of the timetable events request
        private const val LIMIT_VALUE = 30
        /**
         * Tags naming the failed request, passed to handleError and matched in onRetry.
         */
        private const val TEST_LINK_API = "TEST_LINK_API"
        private const val DELETE_EVENT_API = "DELETE_EVENT_API"
        private const val BUNDLE_PARAM_BATCH_TEST = "param_batch_test"
    }
}
