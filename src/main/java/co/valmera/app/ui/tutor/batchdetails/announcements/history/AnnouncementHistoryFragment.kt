/*
 * Lists a batch's notice history. onViewCreated injects, builds the view model and adapter, and
 * observes the view model's notice histories. It then asks for the history of the batch code in
 * the arguments. The fragment serves as the adapter's item-click, create-notice and accept/reject
 * listener. Creating a notice opens CreateNotificationsActivity. An accept/reject answer goes to
 * the view model for the notice at that position in the last loaded data.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notices.history.NoticeHistoryAdapter
import app.notices.history.NoticeHistoryViewModel
import co.lynde.xzgat.R
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity
import listeners.ListItemClickListener

/**
 * A batch's notice history (its code in the arguments, PARAM_BATCH_CODE): the "create notice"
 * header, the notices by date, and accept or reject for a notice that awaits the tutor's answer.
 */
class AnnouncementHistoryFragment : BaseFragment(), ListItemClickListener,
    NoticeHistoryAdapter.CreateNoticeListener, NoticeHistoryAdapter.AcceptRejectListener {

    private lateinit var viewModel: NoticeHistoryViewModel
    private lateinit var adapter: NoticeHistoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_announcement_history, container, false)

    override fun onViewCreated(view: View) {
        activityComponent().inject(this)
        // Uses the factory from BaseFragment and scopes the view model to this fragment, so it
        // survives view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NoticeHistoryViewModel::class.java)
        // The adapter starts with an empty list that is filled on each successful load; this
        // fragment is passed as all three of its listeners.
        adapter = NoticeHistoryAdapter(requireContext(), viewModel, ArrayList(), true, this, this, this)
        view.findViewById<RecyclerView>(R.id.rvNoticeHistory).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        viewModel.noticeHistories.observe(viewLifecycleOwner) {
            // Only SUCCESS replaces the list, and loading or failure leave the rows as they were.
            // The data!! requires a successful result to carry data.
            if (it.status == ResourceStatus.SUCCESS) adapter.updateNoticeHistories(it.data!!)
        }
        // orEmpty turns a missing batch code into an empty one rather than failing, and that value
        // is passed on unchanged.
        viewModel.loadNoticeHistory(requireArguments().getString(PARAM_BATCH_CODE).orEmpty())
    }

    /**
     * Tapping a notice row does nothing here.
     */
    override fun onItemClick(position: Int) {}

    override fun onCreateNoticeClicked() = startActivity(Intent(requireContext(), CreateNotificationsActivity::class.java))

    /**
     * position indexes the view model's last data, so the adapter's rows must be in that same
     * order. The !! throws if nothing has loaded yet, and type is passed through as the answer.
     */
    override fun onAcceptRejectResult(type: Int, position: Int) =
        viewModel.answerNotice(viewModel.noticeHistories.value!!.data!![position].id, type)

    companion object {
        const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
    }
}
