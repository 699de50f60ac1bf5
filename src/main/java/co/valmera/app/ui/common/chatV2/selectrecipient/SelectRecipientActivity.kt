/*
 * Lets the user pick chat users and passes them on. Two presenter instances are attached:
 * presenter pages the users, and filtersPresenter fetches the filter options that fill a
 * multiple-choice list. Apply copies the checked options into four id sets, and every user fetch
 * sends copies of those sets. Done either asks the presenter to add the selected users to the
 * conversation in the extras, or, for a broadcast, opens CreateBroadcastActivity with the included
 * and excluded users, the deselect-mode flag and the filter ids. Retry is routed by feature name,
 * so each call repeats with its own arguments.
 */
package co.valmera.app.ui.common.chatV2.selectrecipient

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.recipients.RecipientAdapter
import chat.recipients.RecipientsPresenter
import chat.recipients.RecipientsView
import co.lynde.xzgat.R
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.filters.FiltersData
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity
import javax.inject.Inject

/**
 * Picks chat users, searched and filtered by batches, courses, user types and app downloads: for a
 * new group, for the group named by [EXTRA_CONVERSATION_ID], or (type "broadcast") for a broadcast.
 */
class SelectRecipientActivity : BaseActivity(), RecipientsView, RecipientAdapter.SelectionListener {

    @Inject
    lateinit var presenter: RecipientsPresenter<RecipientsView>

    /** Loads the filter options apart, so that their paging leaves the users' pages alone. */
    @Inject
    lateinit var filtersPresenter: RecipientsPresenter<RecipientsView>

    private lateinit var adapter: RecipientAdapter
    /**
     * Options in list order. Index i here matches row i of lv_filters, and applyFilters depends on
     * that.
     */
    private val filterOptions = ArrayList<FilterOption>()
    /**
     * The chosen ids, one set per filter kind, indexed by BATCH, COURSE, APP_DOWNLOAD and
     * USER_TYPE.
     */
    private val filters = Array(4) { HashSet<Int>() }
    /**
     * The reset flag of the last user fetch, so a retry of API_GET_USERS repeats the same kind of
     * request.
     */
    private var lastReset = true
    /**
     * True only when the type extra equals "broadcast"; a missing extra counts as not broadcast.
     */
    private val isBroadcast get() = intent.getStringExtra(EXTRA_TYPE) == TYPE_BROADCAST

    /** One filter option: [kind] says which filter it sets, [id] the value. */
    private class FilterOption(val kind: Int, val id: Int, val label: String) {
        /**
         * ArrayAdapter shows each option through toString, so rows show the label.
         */
        override fun toString() = label
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_recipient)
        activityComponent().inject(this)
        presenter.onAttach(this)
        filtersPresenter.onAttach(this)
        adapter = RecipientAdapter(this, true, intent.getStringExtra(EXTRA_TYPE).orEmpty()).also { it.setListener(this) }
        findViewById<RecyclerView>(R.id.rv_recipients).apply {
            layoutManager = LinearLayoutManager(this@SelectRecipientActivity)
            adapter = this@SelectRecipientActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A next page is fetched only at the bottom of the list, while more pages
                    // exist and no request is running.
                    if (!recyclerView.canScrollVertically(1) && presenter.hasMore() && !presenter.isLoading()) fetchUsers(false)
                }
            })
        }
        findViewById<Button>(R.id.btn_search).setOnClickListener { fetchUsers(true) }
        // Asks filtersPresenter, not presenter, for the first page of options, with null for the
        // other two arguments.
        findViewById<Button>(R.id.btn_filters).setOnClickListener { filtersPresenter.searchUsers(true, null, null) }
        findViewById<Button>(R.id.btn_apply_filters).setOnClickListener { applyFilters() }
        val selectAll = findViewById<CheckBox>(R.id.cb_select_all)
        // Uses the box's state after the click to select or clear every user.
        selectAll.setOnClickListener { adapter.selectAllUsers(selectAll.isChecked) }
        val done = findViewById<Button>(R.id.btn_done)
        // Only a broadcast shows Select all and relabels Done as Next.
        if (isBroadcast) {
            selectAll.visibility = View.VISIBLE
            done.setText(R.string.next)
        }
        done.setOnClickListener { done() }
        fetchUsers(true)
    }

    private fun fetchUsers(reset: Boolean) {
        lastReset = reset
        // Empty search text is sent as null.
        val search = findViewById<EditText>(R.id.et_search).text.toString().ifEmpty { null }
        // The sets are copied, so a later applyFilters that clears them cannot change a request
        // already made. The last argument is true when any filter holds an id.
        presenter.fetchUsers(search, reset, null, HashSet(filters[BATCH]), HashSet(filters[COURSE]), HashSet(filters[APP_DOWNLOAD]),
            HashSet(filters[USER_TYPE]), filters.any { it.isNotEmpty() })
    }

    private fun applyFilters() {
        // Positions that were never checked read as false from the returned SparseBooleanArray.
        val checked = findViewById<ListView>(R.id.lv_filters).checkedItemPositions
        filters.forEach { it.clear() }
        // Example after a reset: with row 0 (USER_TYPE 1) and row 3 (APP_DOWNLOAD 1) checked,
        // filters[USER_TYPE] becomes {1} and filters[APP_DOWNLOAD] becomes {1}, and the other two
        // sets stay empty.
        filterOptions.forEachIndexed { i, option -> if (checked[i]) filters[option.kind].add(option.id) }
        findViewById<ListView>(R.id.lv_filters).visibility = View.GONE
        findViewById<Button>(R.id.btn_apply_filters).visibility = View.GONE
        // The filters changed, so users load again from the first page.
        fetchUsers(true)
    }

    private fun done() {
        // In the group path the selected users go with ACTION_ADD to the conversation in the
        // extras, whose id may be null.
        if (!isBroadcast) return presenter.createGroup(intent.getStringExtra(EXTRA_CONVERSATION_ID), adapter.selectedUsers, ACTION_ADD)
        // For a broadcast the adapter's included and excluded users are sent separately, and
        // deselectMode goes as the all-selected flag.
        startActivity(Intent(this, CreateBroadcastActivity::class.java)
            .putParcelableArrayListExtra(CreateBroadcastActivity.EXTRA_SELECTED, ArrayList(adapter.includedUsers.values))
            .putParcelableArrayListExtra(CreateBroadcastActivity.EXTRA_UNSELECTED, ArrayList(adapter.excludedUsers.values))
            .putExtra(CreateBroadcastActivity.EXTRA_ALL_SELECTED, adapter.deselectMode)
            .putIntegerArrayListExtra(CreateBroadcastActivity.EXTRA_BATCH_IDS, ArrayList(filters[BATCH]))
            .putIntegerArrayListExtra(CreateBroadcastActivity.EXTRA_COURSE_IDS, ArrayList(filters[COURSE]))
            .putIntegerArrayListExtra(CreateBroadcastActivity.EXTRA_APP_DOWNLOADS, ArrayList(filters[APP_DOWNLOAD]))
            .putIntegerArrayListExtra(CreateBroadcastActivity.EXTRA_USER_TYPES, ArrayList(filters[USER_TYPE])))
    }

    override fun showUsers(currentlyAvailable: Boolean, users: ArrayList<ChatUser>, totalCount: Int, recipientAllowed: Int, isFiltered: Boolean) {
        adapter.addUsers(currentlyAvailable, users)
        // The filtered wording is used when the presenter marks the result as filtered. Both
        // wordings get the total and the allowed number of recipients.
        findViewById<TextView>(R.id.tv_users_count).text =
            getString(if (isFiltered) R.string.filtered_users_count else R.string.users_count, totalCount, recipientAllowed)
    }

    override fun showFilteredUsers(reset: Boolean, filtersData: FiltersData) {
        // A reset rebuilds the list, starting with the five fixed options. Otherwise this page's
        // batches and courses are appended after the earlier rows.
        if (reset) {
            filterOptions.clear()
            FIXED_OPTIONS.forEach { (kind, id, label) -> filterOptions += FilterOption(kind, id, getString(label)) }
        }
        // A batch or course with a null name shows as an empty row.
        filtersData.data.batchData.batchesList.forEach { filterOptions += FilterOption(BATCH, it.id, it.name.orEmpty()) }
        filtersData.data.courseData.coursesList.forEach { filterOptions += FilterOption(COURSE, it.id, it.name.orEmpty()) }
        findViewById<ListView>(R.id.lv_filters).apply {
            adapter = ArrayAdapter(this@SelectRecipientActivity, android.R.layout.simple_list_item_multiple_choice, filterOptions)
            visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.btn_apply_filters).visibility = View.VISIBLE
    }

    override fun onGroupCreated() {
        // Reports RESULT_OK to the caller and closes.
        setResult(RESULT_OK)
        finish()
    }

    override fun onSelectedCountChanged(selectedCount: Int) {
        findViewById<TextView>(R.id.tv_selected_count).text = getString(R.string.selected_count, selectedCount)
    }

    override fun onRowClicked(rowData: ChatUser) {}

    /**
     * Keeps the checkbox in step when the adapter changes select-all itself.
     */
    override fun onSelectAllChanged(selectAllChecked: Boolean) {
        findViewById<CheckBox>(R.id.cb_select_all).isChecked = selectAllChecked
    }

    /**
     * Matches the feature name sent with the failed call, and any other name does nothing. Group
     * creation is retried through done(), so it uses the current selection.
     */
    override fun onRetry(bundle: Bundle?, feature: String?) {
        when (feature) {
            API_GET_USERS -> fetchUsers(lastReset)
            API_GET_FILTERS -> filtersPresenter.searchUsers(true, null, null)
            API_CREATE_GROUP -> done()
        }
    }

    override fun onDestroy() {
        presenter.onDetach()
        filtersPresenter.onDetach()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_CONVERSATION_ID = "conversationId"
        const val TYPE_BROADCAST = "broadcast"

        /** The action that adds the picked users to a group. */
        private const val ACTION_ADD = 1
        /**
         * Indexes into filters, and the kind stored in each FilterOption.
         */
        private const val BATCH = 0
        private const val COURSE = 1
        private const val APP_DOWNLOAD = 2
        private const val USER_TYPE = 3
        /**
         * Rows shown before any batch or course: user types 1, 2 and 3, then app download 1 and 0.
         * Each label is a string resource, read when the list is rebuilt.
         */
        private val FIXED_OPTIONS = listOf(
            Triple(USER_TYPE, 1, R.string.students), Triple(USER_TYPE, 2, R.string.parents), Triple(USER_TYPE, 3, R.string.faculty),
            Triple(APP_DOWNLOAD, 1, R.string.app_downloaded), Triple(APP_DOWNLOAD, 0, R.string.app_not_downloaded))

        /**
         * Feature names matched in onRetry; a failure that reports any other name is not retried
         * here.
         */
        private const val API_GET_USERS = "API_GET_USERS"
        private const val API_GET_FILTERS = "API_GET_FILTERS"
        private const val API_CREATE_GROUP = "API_CREATE_GROUP"
    }
}
