/*
 * Loads a batch's notices, inserts a header row before each new local date, and publishes the
 * result through noticeHistories as loading, success or error. loadNoticeHistory remembers the
 * batch code, so answerNotice and onRetry can reload the same batch later. Each request's
 * subscription goes into the shared compositeDisposable, which onCleared clears. A failure is
 * passed to handleError, delegated to baseView, with a feature tag and, for answers, a Bundle of
 * the arguments; onRetry reads both back to repeat the same call.
 */
package app.notices.history

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.utils.DateUtils
import co.valmera.app.data.model.notices.history.NoticeHistoryItem
import co.valmera.app.data.model.splash.OrgSettings
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import common.ApiErrorHandler
import common.Resource
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * The notices of a batch, newest first, with a date section before each day's notices; the tutor's
 * answer to a notice that awaits one. Failed calls go to [baseView], and its Retry comes back here.
 */
class NoticeHistoryViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val schedulerProvider: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable,
    private val baseView: BaseView
) : ViewModel(), ApiErrorHandler by baseView {

    /**
     * Every request first sets loading here, then either the sectioned list or an error carrying
     * the throwable.
     */
    val noticeHistories = MutableLiveData<Resource<ArrayList<NoticeHistoryItem>>>()

    /**
     * Stays empty until loadNoticeHistory runs, so an answer sent before any load reloads with an
     * empty code.
     */
    private var batchCode = ""

    init {
        baseView.bindViewModel(this)
    }

    fun loadNoticeHistory(batchCode: String) {
        this.batchCode = batchCode
        noticeHistories.value = Resource.loading()
        compositeDisposable.add(dataManager.getNoticeHistory(dataManager.getAccessToken(), batchCode)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ noticeHistories.value = Resource.success(withSections(it.notices.orEmpty())) }) {
                // The error is published before handling; any throwable that is not a
                // RetrofitException reaches handleError as null.
                noticeHistories.value = Resource.error(it)
                handleError(it as? RetrofitException, null, API_NOTICE_HISTORY)
            })
    }

    /** Accepts ([status] YES) or rejects (NO) the notice, then loads the history again. */
    fun answerNotice(noticeId: Int, status: Int) {
        // Success publishes nothing itself: it calls loadNoticeHistory, which sets loading again
        // and then the refreshed list.
        noticeHistories.value = Resource.loading()
        compositeDisposable.add(dataManager.answerNotice(dataManager.getAccessToken(), noticeId, status)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ loadNoticeHistory(batchCode) }) {
                noticeHistories.value = Resource.error(it)
                // Holds the answer's arguments so onRetry can send the same answer again.
                val bundle = Bundle().apply {
                    putInt(PARAM_NOTICE_ID, noticeId)
                    putInt(PARAM_STATUS, status)
                }
                handleError(it as? RetrofitException, bundle, API_ANSWER_NOTICE)
            })
    }

    private fun withSections(notices: List<NoticeHistoryItem>): ArrayList<NoticeHistoryItem> {
        val items = ArrayList<NoticeHistoryItem>()
        // Only the previous item is compared, header or notice. For example, local dates D1, D1,
        // D2 give [header D1, n1, n2, header D2, n3]. A header copies its notice's time, so
        // comparing against it still works.
        notices.forEach { notice ->
            if (items.isEmpty() || formatTime(items.last().time) != formatTime(notice.time))
                items.add(NoticeHistoryItem(time = notice.time, isOnlyHeader = true))
            items.add(notice)
        }
        return items
    }

    /** The local date of a GMT time, in the app's date format. */
    fun formatTime(time: String?): String? = DateUtils.convertGmtToLocal(time, GMT_PATTERN, DateUtils.dateFormatPattern)

    /**
     * Null when no org settings are cached.
     */
    fun getOrganizationDetails(): OrgSettings? = dataManager.getCachedOrgSettings()?.data

    override fun onRetry(bundle: Bundle?, feature: String?) {
        when (feature) {
            API_NOTICE_HISTORY -> loadNoticeHistory(batchCode)
            // Reads back the notice id and status that answerNotice's error handler stored; other
            // tags do nothing.
            API_ANSWER_NOTICE -> answerNotice(bundle!!.getInt(PARAM_NOTICE_ID), bundle.getInt(PARAM_STATUS))
        }
    }

    /**
     * Disposes pending subscriptions so no callback updates noticeHistories after the ViewModel is
     * gone.
     */
    override fun onCleared() = compositeDisposable.clear()

    companion object {
        // Format of the server's GMT times, which formatTime parses.
        private const val GMT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        // These tags and keys must match between the error handlers and onRetry.
        private const val API_NOTICE_HISTORY = "API_NOTICE_HISTORY"
        private const val API_ANSWER_NOTICE = "API_ANSWER_NOTICE"
        private const val PARAM_NOTICE_ID = "PARAM_NOTICE_ID"
        private const val PARAM_STATUS = "PARAM_STATUS"
    }
}
