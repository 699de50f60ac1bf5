/*
 * Lists timetable events page by page through an injected TimetablePresenter. events holds the
 * loaded events and rows holds one formatted line for each. The adapter reports positions that
 * index both lists for taps and long presses. load asks the presenter for events from startDate
 * with an optional batch filter. showTimetableEvents replaces or appends events and then rebuilds
 * every row. Reaching the list's end loads the next page, and a delete reloads from the first
 * page.
 */
package co.valmera.app.ui.tutor.home.timetable.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.timetable.presenter.TimetablePresenter
import app.timetable.presenter.TimetableView
import co.lynde.xzgat.R
import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.student.TestLinkModel
import co.valmera.app.data.model.timetable.TimetableEvent
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.common.utils.TextRowAdapter
import co.valmera.app.ui.common.utils.onEndReached
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The timetable from a day on (the startDate argument, yyyy-MM-dd, else today), of one batch (the
 * batchId argument) or all, paged as the list is scrolled. A tap on a test opens it; a tutor's long
 * press deletes an event.
 */
class TimeTableFragment : BaseFragment(), TimetableView {

    /**
     * Injected in onViewCreated before attach and before any load.
     */
    @Inject
    lateinit var presenter: TimetablePresenter<TimetableView>

    /**
     * Kept in the same order as rows, so a row's position is also its event's index.
     */
    private val events = ArrayList<TimetableEvent>()
    /**
     * Rebuilt in full from events on each reply.
     */
    private val rows = ArrayList<CharSequence>()
    /**
     * Positions index events directly, which is valid only while rows mirrors events. The first
     * callback opens an event and the second deletes it.
     */
    private val adapter = TextRowAdapter(rows, { openEvent(events[it]) }, { deleteEvent(events[it]) })
    /**
     * Null until onViewCreated sets it, before the first load.
     */
    private var startDate: String? = null
    /**
     * 0 means no single batch is selected and events of all batches are shown.
     */
    private var batchId = 0

    /**
     * Only inflates the layout; all setup happens in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_time_table, container, false)

    /**
     * The start date and batch id must be set before load(true) uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityComponent().inject(this)
        presenter.onAttach(this)
        // A missing startDate argument falls back to today's date.
        val day = arguments?.getString(ARG_START_DATE) ?: today()
        // A day D in yyyy-MM-dd becomes "DT00:00:00.000Z", the start of that day written in UTC
        // form.
        startDate = day + "T00:00:00.000Z"
        // A missing, non-numeric or non-positive value leaves all batches shown.
        batchId = arguments?.getString(ARG_BATCH_ID)?.toIntOrNull() ?: 0
        // Only a positive batch id is stored as the selected batch on the presenter's data
        // manager.
        if (batchId > 0) presenter.dataManager.selectedBatchId = batchId
        val list = view.findViewById<RecyclerView>(R.id.rv_events)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // The guard stops a second page request while one is in flight or after the last page.
        list.onEndReached { if (presenter.hasMore() && !presenter.isLoading()) load(false) }
        // The first load resets the list.
        load(true)
    }

    /**
     * A positive batchId is sent as a one-element set, and 0 as an empty set. The end date is
     * always null.
     */
    private fun load(reset: Boolean) =
        presenter.fetchTimetableEvents(startDate, null, if (batchId > 0) hashSetOf<Int?>(batchId) else HashSet(), batchId, reset)

    /**
     * The reset flag is the one given to load, so a page reply appends and a reset reply replaces.
     */
    override fun showTimetableEvents(events: ArrayList<TimetableEvent>, currentDate: String?, reset: Boolean?) {
        // Only an explicit true clears; false or null appends.
        if (reset == true) this.events.clear()
        // Appends after the clear, so a reset reply leaves only the new page.
        this.events.addAll(events)
        // Every row is rebuilt from all events, which keeps indices aligned after each append.
        rows.clear()
        // Only an event of today can be live: [currentDate] is the list's first day, not today.
        val today = today()
        // Formats one row for each event, in the same order as events.
        this.events.forEach {
            // The last argument tells the presenter whether the event falls on today. The three
            // nulls are passed as is.
            val live = presenter.isEventLive(it.date, it.startTime, it.endTime, null, null, null, it.date == today)
            // Non-live events and events without a test get empty strings in the live and
            // take-test slots.
            rows.add(getString(R.string.timetable_row, presenter.formatDayLabel(it.date), it.startTime, it.endTime, it.title,
                if (live) getString(R.string.live) else "", if (it.test != null) getString(R.string.take_test) else ""))
        }
        // A full refresh is needed because the whole rows list was replaced.
        adapter.notifyDataSetChanged()
    }

    /** Today, in the events' date format. */
    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /**
     * A tap on an event without a test does nothing.
     */
    private fun openEvent(event: TimetableEvent) {
        // The link is fetched asynchronously, and the presenter then calls openTest with it.
        event.test?.let { presenter.fetchTestLink(it) }
    }

    /**
     * A long press from a non-tutor is ignored.
     */
    private fun deleteEvent(event: TimetableEvent) {
        // On success the presenter calls onEventDeleted.
        if (presenter.isTutor()) presenter.deleteEvent(event.id)
    }

    /**
     * Opens the link's url with ACTION_VIEW, so whatever app handles that url shows it.
     */
    override fun openTest(link: TestLinkModel.TestLink, test: TestBaseModel) =
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))

    /**
     * Reloads from the first page so that the deleted event's row goes away.
     */
    override fun onEventDeleted() = load(true)

    /**
     * A null message shows as an empty toast.
     */
    override fun showError(message: String?) = showToast(message.orEmpty())

    /**
     * Retries are delegated to the presenter.
     */
    override fun onRetry(bundle: Bundle?, feature: String?) = presenter.onRetry(bundle, feature)

    /**
     * Detaches with the view so that no callback touches a view that is gone.
     */
    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    companion object {
        /**
         * Both arguments are read as strings; the batch id is then parsed as an Int.
         */
        const val ARG_BATCH_ID = "batchId"
        const val ARG_START_DATE = "startDate"
    }
}
