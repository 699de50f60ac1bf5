/*
 * Pages a batch's homework into a list. onViewCreated gives the view model the batch id and
 * co-owner settings from the arguments and fetches the first page. It fetches another page when
 * the list's end is reached, as long as the view model reports more pages and no load in progress.
 * Each successful page goes through addPage, which inserts a header item wherever an item's month
 * differs from the one before it. addPage continues from the adapter's last item, so consecutive
 * pages join without a repeated header. A tap stores the homework id in the data manager and opens
 * the detail screen.
 */
package co.valmera.app.ui.tutor.batchdetails.homework

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.utils.DateUtils
import co.lynde.xzgat.R
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.homework.HomeworkDateItem
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.utils.onEndReached
import co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity
import co.valmera.app.utils.AppConstants
import homework.HomeworkAdapter
import homework.HomeworkViewModel

/**
 * A batch's homework, newest first, in sections by month, paged as the list is scrolled; a tap
 * opens the homework.
 */
class HomeworkFragment : BaseFragment(), HomeworkAdapter.HomeworkClickListener {

    private lateinit var viewModel: HomeworkViewModel
    /**
     * Created with the fragment, it accumulates every page shown so far, and addPage reads its
     * last item to continue the month sections.
     */
    private val adapter = HomeworkAdapter(this, true, ArrayList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_homework, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityComponent().inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(HomeworkViewModel::class.java)
        // The batch id arrives as text, and a missing or non-numeric value becomes -1.
        viewModel.setBatchId(arguments?.getString(ARG_BATCH_ID)?.toIntOrNull() ?: -1)
        // as? gives null for a missing or differently typed argument instead of throwing.
        viewModel.setCoownerSettings(arguments?.getSerializable(ARG_COOWNER_SETTINGS) as? BatchCoownerSettings)
        // Sorting by the created-at key matches the createdAt field that monthOf groups on.
        adapter.setSortKey(AppConstants.SortType.CREATED_AT.value)
        val list = view.findViewById<RecyclerView>(R.id.rv_homework)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // The guard stops a second request while one is loading, and stops all requests once the
        // view model reports no more pages.
        list.onEndReached { if (viewModel.hasMore() && !viewModel.isLoading()) viewModel.fetchHomeworks() }
        viewModel.getHomeworkLiveData().observe(viewLifecycleOwner) {
            when (it.status) {
                // LOADING shows progress, while any other non-success status only hides it and
                // keeps the pages already shown.
                ResourceStatus.LOADING -> showLoading()
                ResourceStatus.SUCCESS -> {
                    hideLoading()
                    // Null data or a null homework list adds nothing, because orEmpty gives an
                    // empty page.
                    addPage(it.data?.homework.orEmpty())
                }
                else -> hideLoading()
            }
        }
        // This is the first page; later pages come only from the end-of-list callback.
        viewModel.fetchHomeworks()
    }

    /** Adds a page of homework, with a header before each month that the list does not have yet. */
    private fun addPage(page: List<HomeworkDateItem>) {
        // Starting from the last shown item's month means a page that continues that month adds no
        // header. With an empty adapter, null makes the first item always get one. For example, if
        // the last item is in March and the page holds March, March and April items, the result is
        // March, March, an April header, April.
        var month = if (adapter.itemCount > 0) monthOf(adapter.getLastItem()) else null
        val items = ArrayList<HomeworkDateItem>()
        page.forEach {
            // The header is an extra item with isOnlyHeader set, and it copies createdAt and
            // category from the item it precedes.
            if (monthOf(it) != month) items.add(HomeworkDateItem().apply {
                isOnlyHeader = true
                createdAt = it.createdAt
                category = it.category
            })
            // The month is updated after every item, so each comparison is with the immediately
            // preceding item.
            month = monthOf(it)
            items.add(it)
        }
        adapter.addHomeworkItems(items)
    }

    /**
     * Reformats createdAt from the server pattern to the month-year pattern, and items with equal
     * results share one section.
     */
    private fun monthOf(item: HomeworkDateItem) =
        DateUtils.convertDateFormat(item.createdAt, HomeworkAdapter.SERVER_DATE_TIME_PATTERN, HomeworkAdapter.MONTH_YEAR_FORMATTER)

    override fun onHomeworkClicked(item: HomeworkDateItem?) {
        // ?: return leaves before storing or navigating when the item or its id is null. The id is
        // handed over through the data manager, not the intent.
        viewModel.getDataManager().selectedHomeworkId = item?.id ?: return
        startActivity(Intent(requireContext(), StudentHomeworkDetailActivity::class.java))
    }

    companion object {
        const val ARG_BATCH_ID = "batchId"
        const val ARG_COOWNER_SETTINGS = "coownerSettings"
    }
}
