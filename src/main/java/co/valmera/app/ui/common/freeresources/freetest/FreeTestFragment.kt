/*
 * Shows a paged list of free tests and folders inside a folder, adapting actions and empty states
 * to whether the signed-in user is a tutor, a student or a parent. onCreateView injects and
 * obtains FreeTestViewModel and subscribes to its LiveData streams, and onViewCreated then stores
 * the folder id, configures the header and wires the click, scroll, search and sort handlers.
 * Fetches go through loadTests, and their Resource results arrive in the observers, which append
 * pages to FreeTestAdapter through updateFolderList or refresh the whole list after an action.
 * Edits, imports, folder changes and CMS pages open activities through result launchers, and an OK
 * result clears the adapter, resets paging and fetches the first page again.
 */
package co.valmera.app.ui.common.freeresources.freetest

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.lynde.xzgat.R
import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.freeresources.ResponseData
import co.valmera.app.data.model.freeresources.TestFolderListItem
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.freeresources.freetest.addtests.ImportFreeTestActivity
import co.valmera.app.ui.common.freeresources.freetest.addtests.ImportTestTimelineActivity
import co.valmera.app.ui.common.freeresources.freetest.bottomsheets.LockContentBottomSheet
import co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.utils.AppConstants
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.DialogShareTestBinding
import app.binding.FragmentFreeTestBinding
import app.ui.dialogs.ConfirmDialog
import e9.ValidationUtils
import app.utils.DateUtils
import app.utils.DeeplinkHelper
import app.utils.DurationUtils
import common.Resource
import testlist.FreeTestAdapter
import freetest.FreeTestViewModel

/**
 * Also acts as the adapter's item listener, so row taps, edits, deletes, shares and stats requests
 * from the list all come back to the overrides below.
 */
class FreeTestFragment : BaseFragment(), FreeTestAdapter.FreeTestItemListener {

    /**
     * Set in setupViewModel during onCreateView, so methods that may run earlier must check
     * isInitialized first, as loadTests does.
     */
    private lateinit var viewModel: FreeTestViewModel
    /**
     * Stays null unless the hosting context implements TestsChangedListener, in which case
     * onViewCreated notifies it.
     */
    private var listener: TestsChangedListener? = null
    private lateinit var binding: FragmentFreeTestBinding
    /**
     * Read from the arguments in onViewCreated and passed on to the folder editor and to nested
     * folder screens, so they keep the same filter setting.
     */
    private var isFilterVisible: Boolean = true
    /**
     * Created on first use with an empty list and this fragment as its listener, and kept for the
     * fragment's lifetime, so refreshTests must clear it before reloading.
     */
    private val adapter: FreeTestAdapter by lazy { FreeTestAdapter(ArrayList(), this) }
    /**
     * Built in setupSortMenu, and onSortButtonClick checks whether it is initialized before
     * showing it.
     */
    private lateinit var sortMenu: PopupMenu
    /** Added to the scroll view's tree observer with each view, and removed with it. */
    private val onScrollChanged = ViewTreeObserver.OnScrollChangedListener(::onScrollToBottom)

    /**
     * Registered as a field because result launchers must be registered before the fragment is
     * created; the same holds for the three below, and only RESULT_OK triggers a reload, so
     * cancelling leaves the list as it is.
     */
    private val cmsWebviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshTests()
            }
        }

    private val importFreeTestLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshTests()
            }
        }

    private val newFolderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshTests()
            }
        }

    private val timelineLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshTests()
            }
        }


    companion object {
        private const val PARAM_ID = "PARAM_ID"
        private const val PARAM_IS_FILTER_VISIBLE = "PARAM_IS_FILTER_VISIBLE"
        /**
         * Stores a possibly null folder id, which onViewCreated turns into an empty string, and
         * the filter flag, which defaults to true when missing.
         */
        fun newInstance(id: String?, isFilterVisible: Boolean): FreeTestFragment {
            val fragment = FreeTestFragment()
            val bundle = Bundle()
            bundle.putString(PARAM_ID, id)
            bundle.putBoolean(PARAM_IS_FILTER_VISIBLE, isFilterVisible)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * When the search box loses focus with no query typed, it folds back to its icon and the
     * search label is shown again; a non-empty query keeps it open.
     */
    private val onSearchFocusChangedListener =
        View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && binding.llCommonSearchView.searchView.query.toString().isEmpty()) {
                binding.llCommonSearchView.searchView.onActionViewCollapsed()
                ValidationUtils.showView(binding.llCommonSearchView.tvSearch)
            }
        }

    /**
     * Implemented by a host activity that wants a signal each time this fragment sets up its view.
     */
    interface TestsChangedListener {
        fun onTestsChanged()
    }

    /**
     * Injection and observation happen here, before onViewCreated reads the view model, so the
     * view model is ready by the time the folder id is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFreeTestBinding.inflate(inflater, container, false)

        setupViewModel()
        observeViewModel()

        return binding.root
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(fragmentContext())
        binding.recyclerView.adapter = adapter
    }

    private fun setupViewModel() {
        activityComponent().inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[FreeTestViewModel::class.java]
    }

    /**
     * Tutors open the preview deeplink; students see a lock sheet for upcoming tests and otherwise
     * open the stats deeplink; other users get no action, and a missing deeplink is ignored.
     */
    override fun onTestPreviewClick(item: TestFolderListItem) {
        if (viewModel.isTutor()) {
            item.testPreview?.deeplink?.let {
                DeeplinkHelper.openDeeplink(requireContext(), it, null)
            }
        } else if (viewModel.isStudent()) {
            // Compares the category with the enum name while ignoring case, so "upcoming" and
            // "UPCOMING" both count as upcoming.
            if (item.testCategory.equals(TestBaseModel.TestDateType.UpComing.name, true)) {
                val lockBottomSheet = LockContentBottomSheet(item.epochStartTime, item.epochEndTime)
                lockBottomSheet.show(
                    childFragmentManager,
                    LockContentBottomSheet::class.simpleName
                )
            } else {
                item.testStats?.deeplink?.let {
                    DeeplinkHelper.openDeeplink(requireContext(), it, null)
                }
            }
        }
    }


    /**
     * The scroll listener is attached to the scroll view's observer, because the list sits inside
     * that scroll view and paging depends on its position.
     */
    private fun setupClickListeners() {
        binding.layoutHeader.btnAdd.setOnClickListener(::onImportButtonClick)
        binding.swipeRefreshLayout.setOnRefreshListener(::onSwipeRefresh)
        binding.llCommonSearchView.llSearch.setOnClickListener(::onSearchIconClick)
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChanged)
        binding.layoutSection.llSort.setOnClickListener(::onSortButtonClick)
    }

    private fun onImportButtonClick(v: View) {
        val intent = Intent(activity, ImportFreeTestActivity::class.java)
        importFreeTestLauncher.launch(intent)
    }

    private fun onSwipeRefresh() {
        // The swipe spinner is stopped at once, and progress is shown through showLoading when the
        // fetch reports LOADING.
        binding.swipeRefreshLayout.isRefreshing = false
        refreshTests()
    }

    /**
     * Opens the collapsed search box and hides the label; if the box is already expanded the tap
     * does nothing.
     */
    private fun onSearchIconClick(v: View) = run {
        if (binding.llCommonSearchView.searchView.isIconified) {
            ValidationUtils.hideView(binding.llCommonSearchView.tvSearch)
            binding.llCommonSearchView.searchView.isIconified = false
        }
    }

    // Loads the next page once the list has been scrolled to its end
    private fun onScrollToBottom() {
        // Distance from the visible bottom edge to the list's bottom, e.g. a list bottom of 2400
        // with a height of 800 and scrollY of 1600 gives 0, while scrollY 1500 gives 100.
        val diff: Int =
            binding.recyclerView.bottom - (binding.scrollView.height + binding.scrollView.scrollY)

        // Loads only at an exact match of the edges, and only when no fetch is running and the
        // view model reports more pages, so repeated scroll events at the end do not start
        // duplicate requests.
        if (diff == 0 && !viewModel.isFetching() && viewModel.hasMoreItems()) loadTests()
    }

    private fun setupSearchView() {
        binding.llCommonSearchView.searchView.findViewById<View>(R.id.search_plate)
            .setBackgroundColor(resources.getColor(R.color.white))
        binding.llCommonSearchView.searchView.setOnCloseListener(::onSearchClosed)
        binding.llCommonSearchView.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit handling to SearchView's own behavior, since every
                // keystroke is already sent to the view model.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Each text change, including clearing the box, goes into the view model's search
                // subject, which decides when a search runs.
                viewModel.searchSubject().onNext(newText)
                return true
            }
        })
        binding.llCommonSearchView.searchView.setOnSearchClickListener(::onSearchOpened)
        binding.llCommonSearchView.searchView.setOnQueryTextFocusChangeListener(onSearchFocusChangedListener)
    }

    /**
     * Returning false lets SearchView carry out its default close behavior after the label is
     * shown again.
     */
    private fun onSearchClosed(): Boolean {
        ValidationUtils.showView(binding.llCommonSearchView.tvSearch)
        return false
    }

    private fun onSearchOpened(v: View) {
        ValidationUtils.hideView(binding.llCommonSearchView.tvSearch)
    }


    /**
     * The listener is taken only from a context that implements the interface, so another host
     * leaves it null and the callback is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TestsChangedListener) {
            listener = context
        }
    }

    /**
     * Observing with viewLifecycleOwner ties each subscription to the current view, so updates
     * stop when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.testFoldersLiveData().observe(viewLifecycleOwner) { onTestFoldersStatus(it) }
        viewModel.folderListLiveData().observe(viewLifecycleOwner) { onFolderListStatus(it) }
        viewModel.actionLiveData().observe(viewLifecycleOwner) { onActionStatus(it) }
        viewModel.refreshLiveData().observe(viewLifecycleOwner) { onRefreshRequested(it) }
        viewModel.updateLiveData().observe(viewLifecycleOwner) { onLoadingStatus(it) }
        viewModel.cmsUrlLiveData().observe(viewLifecycleOwner) { onCmsUrlStatus(it) }
    }

    /**
     * Appends one page and updates the chrome; the adapter count used for the empty state includes
     * earlier pages, while the total label shows the server's total.
     */
    private fun updateFolderList(listData: ResponseData) {
        listData.testFolderList?.let {
            // Pages are appended, not replaced, which is why a reload must clear the adapter
            // first.
            if (it.isNotEmpty()) adapter.addItems(it)
        }

        ValidationUtils.showView(binding.layoutSection.banner)
        // The sort control is shown only when this page has items, and a null list gives the same
        // result as an empty one.
        binding.layoutSection.llSort.visibility =
            ValidationUtils.visibleOrGone(listData.testFolderList?.isNotEmpty())

        binding.layoutHeader.llItemAnnouncementsHeader.visibility =
            ValidationUtils.visibleOrGone(viewModel.isTutor())

        //set empty view
        if (adapter.itemCount < 1) {
            binding.ivNoResources.setImageDrawable(
                DurationUtils.getDrawable(R.drawable.ic_empty_free_test, requireActivity())
            )

            // Students get a subtitle about tests that have not started yet, while others keep the
            // layout's subtitle.
            if (viewModel.isStudent())
                binding.tvNoResourcesSubtitle.text =
                    getText(R.string.free_tests_which_have_not_started_yet_will_appear_here)

            // With a query typed, the search box stays visible so it can be changed and the title
            // reads no results; with no query the search box is hidden.
            if (ValidationUtils.hasText(viewModel.currentQuery())) {
                ValidationUtils.showView(binding.llCommonSearchView.layoutSearchContainer)
                binding.tvNoResourcesTitle.setText(R.string.no_results_found)
            } else {
                ValidationUtils.hideView(binding.llCommonSearchView.layoutSearchContainer)
                binding.tvNoResourcesTitle.setText(R.string.no_tests_found)
            }

            ValidationUtils.hideView(binding.layoutSection.banner)
            ValidationUtils.showView(binding.llNoResources)
        } else {
            ValidationUtils.hideView(binding.llNoResources)
            // The total comes from the response, e.g. 42 tests on the server show 42 even when
            // only the first 20 are loaded.
            binding.layoutSection.tvTotal.text = getString(R.string.total_x, listData.total)
        }
    }

    /**
     * Folder results and folder-list results are handled the same way: LOADING shows progress,
     * SUCCESS appends the page and ERROR only hides progress.
     */
    private fun onTestFoldersStatus(result: Resource<out Any>) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                hideLoading()
                (result.data as ResponseData?)?.let(::updateFolderList)
            }

            ResourceStatus.LOADING -> showLoading()
            ResourceStatus.ERROR -> hideLoading()
            else -> {}
        }
    }

    private fun onFolderListStatus(result: Resource<out Any>) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                hideLoading()
                (result.data as ResponseData?)?.let(::updateFolderList)
            }

            ResourceStatus.LOADING -> showLoading()
            ResourceStatus.ERROR -> hideLoading()
            else -> {}
        }
    }

    /**
     * A successful action reloads the list from the first page, so changed items appear in their
     * current state.
     */
    private fun onActionStatus(result: Resource<out Any>) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                hideLoading()
                refreshTests()
            }

            ResourceStatus.LOADING -> showLoading()
            ResourceStatus.ERROR -> hideLoading()
            else -> {}
        }
    }

    /**
     * Reloads on every emission, whatever the Boolean value.
     */
    private fun onRefreshRequested(result: Boolean?) {
        refreshTests()
    }

    /**
     * Handles updates the same way as actions: on success the list is reloaded from the first
     * page.
     */
    private fun onLoadingStatus(result: Resource<out Any>) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                hideLoading()
                refreshTests()
            }

            ResourceStatus.LOADING -> showLoading()
            ResourceStatus.ERROR -> hideLoading()
            else -> {}
        }
    }

    /**
     * On success the data is used as a URL and opened in the CMS web view, whose OK result reloads
     * the list.
     */
    private fun onCmsUrlStatus(result: Resource<out Any>) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                hideLoading()
                openCmsUrl(result.data as String?)
            }

            ResourceStatus.LOADING -> showLoading()
            ResourceStatus.ERROR -> hideLoading()
            else -> {}
        }
    }

    private fun openCmsUrl(url: String?) {
        val cmsWebviewIntent = Intent(activity, CMSWebviewActivity::class.java).putExtra(
            CMSWebviewActivity.PARAM_CMS_URL, url
        )
        cmsWebviewLauncher.launch(cmsWebviewIntent)
    }

    /**
     * The menu is anchored to the sort label, and its options lead to onSortOptionSelected.
     */
    private fun setupSortMenu() {
        sortMenu = PopupMenu(
            context,
            binding.layoutSection.tvSort
        ).also {
            it.inflate(R.menu.menu_sort)
            it.setOnMenuItemClickListener(::onSortOptionSelected)
        }
    }

    /**
     * Sets the sort key in the view model and reloads from the first page so the order stays
     * consistent across pages; items not in the menu return false.
     */
    private fun onSortOptionSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.sort_option_recently_added -> {
                viewModel.setSortBy(AppConstants.SortType.CREATED_AT.value)
                refreshTests()
                return true
            }

            item.itemId == R.id.sort_option_name -> {
                viewModel.setSortBy(AppConstants.SortType.NAME.value)
                refreshTests()
                return true
            }
        }
        return false
    }

    private fun onSortButtonClick(v: View) {
        // Does nothing if the view was not set up, since the menu is only created in
        // onViewCreated.
        if (::sortMenu.isInitialized) {
            sortMenu.show()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showShareSheet(item: TestFolderListItem) {
        // Builds a fresh bottom sheet each time, with a share binding bound to this item.
        val bottomSheet = BottomSheetDialog(requireContext())
        val bindingShare = DialogShareTestBinding.inflate(layoutInflater)

        fun onWhatsappShareClick(view: View) {
            item.whatsappShare?.deeplink?.let {
                DeeplinkHelper.openDeeplink(
                    requireContext(),
                    it,
                    viewModel.currentUser().type
                )
            }
        }

        fun onCopyLinkClick(view: View) {
            DurationUtils.copyToClipboard(requireContext(), item.testURL)
            showToast(getString(R.string.copied_to_clipboard))
        }

        with(bindingShare) {
            txtShareWhatsapp.setOnClickListener(::onWhatsappShareClick)
            txtCancel.setOnClickListener { bottomSheet.dismiss() }
            txtCopyLink.text = item.testURL
            txtLinkCopy.setOnClickListener(::onCopyLinkClick)
            txtTitle.text = item.name
            // Shows the attempt count unless it is unset or -1, which both show as unlimited, e.g.
            // 3 shows "3".
            if (!ValidationUtils.isUnsetCount(item.noOfAttempts) && item.noOfAttempts != -1)
                txtAttemptVal.text = item.noOfAttempts.toString()
            else txtAttemptVal.text = getString(R.string.unlimited)

            // Picks the schedule text: both times unset show anytime; start and end show a range;
            // start without end shows anytime; end without start shows anytime up to the end time.
            if (ValidationUtils.isUnsetTime(item.epochStartTime) && ValidationUtils.isUnsetTime(item.epochEndTime)) {
                txtScheduleVal.text = getString(R.string.anytime)
            } else {
                val startTime = item.epochStartTime
                if (startTime != null) {
                    item.epochEndTime?.let { endTime ->
                        val start = DateUtils.formatMillisDateTime(startTime)
                        val end = DateUtils.formatMillisDateTime(endTime)

                        txtScheduleVal.text = "$start - $end"
                    } ?: run {
                        txtScheduleVal.text = getString(R.string.anytime)
                    }
                } else {
                    item.epochEndTime?.let { endTime ->
                        val anytime = getString(R.string.anytime)
                        val end = DateUtils.formatMillisDateTime(endTime)

                        txtScheduleVal.text = "$anytime - $end"
                    }
                }
            }

            // Items whose type is "folder" in any letter case get the folder icon, and all others
            // get the test icon.
            imgTest.setImageResource(
                if (ValidationUtils.isTrue(item.type?.equals("folder", true)))
                    R.drawable.ic_folder_new
                else R.drawable.ic_test_new
            )
        }

        bottomSheet.setContentView(bindingShare.root)
        bottomSheet.show()

    }

    /**
     * The order matters: clearing and resetting paging before loading makes the first page start
     * an empty list rather than being appended to old rows.
     */
    fun refreshTests() {
        adapter.clear()
        viewModel.resetPaging()
        loadTests()
    }

    override fun isEmpty(): Boolean {
        return viewModel.isStudent()
    }

    /**
     * The banner is allowed when the view model reports full access, or when both the primary and
     * secondary flags from the data manager are set.
     */
    override fun shouldShowBanner(): Boolean {
        return viewModel.hasFullAccess() ||
            (ValidationUtils.isFlagSet(viewModel.dataManager().primaryFlag()) &&
                ValidationUtils.isFlagSet(viewModel.dataManager().secondaryFlag()))
    }

    override fun isLoading(): Boolean {
        return viewModel.isTutor()
    }

    /**
     * The fetch depends on the role: tutors and students use different requests, and no fetch is
     * made for other roles, though the data is still marked as loaded.
     */
    override fun loadTests() {
        if (::viewModel.isInitialized) {
            if (viewModel.isTutor())
                viewModel.fetchTutorTestFolders()
            else if (viewModel.isStudent())
                viewModel.fetchStudentTestFolders()
            setDataLoaded(true)
        }
    }

    override fun onViewCreated(view: View) {

        setupRecyclerView()
        // A missing folder id becomes an empty string before it reaches the view model.
        viewModel.setFolderId(arguments?.getString(PARAM_ID).orEmpty())
        isFilterVisible = arguments?.getBoolean(PARAM_IS_FILTER_VISIBLE, true) ?: true
        binding.layoutHeader.layoutIcon.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_document_type_color
            )
        binding.layoutHeader.ivHeaderIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_test_new
            )
        )
        binding.layoutHeader.tvHeaderDescription.text = getString(R.string.test_header_description)
        // Filter and sort start hidden; sort is shown again when a page with items arrives.
        binding.layoutSection.llFilter.visibility = View.GONE
        binding.layoutSection.llSort.visibility = View.GONE
        // Parents see a fixed message instead of the list, and the banner and search box are
        // hidden.
        if (viewModel.isParentLogin()) {
            ValidationUtils.showView(binding.llNoResources)
            ValidationUtils.hideView(binding.layoutSection.banner)
            ValidationUtils.hideView(binding.llCommonSearchView.layoutSearchContainer)
            binding.tvNoResourcesTitle.setText(R.string.this_will_only_accessible_by_your_childs_account)
        }
        if (viewModel.canAddTests()) {
            ValidationUtils.showView(binding.layoutHeader.llItemAnnouncementsHeader)
        } else ValidationUtils.hideView(binding.layoutHeader.llItemAnnouncementsHeader)

        // The host is told each time the view is set up, before the handlers are wired.
        listener?.onTestsChanged()
        setupClickListeners()
        setupSearchView()
        setupSortMenu()
    }

    override fun onDestroyView() {
        // The view has left the window by now, so the listener is removed from the window's observer.
        requireActivity().window.decorView.viewTreeObserver.removeOnScrollChangedListener(onScrollChanged)
        super.onDestroyView()
    }

    override fun onDeleteTest(item: TestFolderListItem) {
        showDeleteTestDialog(item)
    }

    /**
     * Confirming sends the test id to the view model for deletion, and cancelling does nothing.
     */
    private fun showDeleteTestDialog(item: TestFolderListItem) {
        ConfirmDialog(requireContext(),
            4,
            R.drawable.ic_delete_dialog,
            getString(R.string.sure_you_want_to_delete_test),
            "",
            getString(R.string.yes_comma_remove),
            object : ConfirmDialog.ConfirmListener {
                override fun onConfirmDelete(id: Int) {
                    viewModel.deleteTest(item.id)
                }

                override fun onCancelDelete(id: Int) {

                }
            }, true,
            getString(R.string.cancel_caps),
            true, false, getString(R.string.test_removed_async_info)
        )
            .show()
    }

    override fun getSearchQuery(): String {
        return viewModel.currentQuery()
    }

    /**
     * Opens the timeline editor with the item and the edit flag; an OK result reloads the list.
     */
    override fun onEditTest(item: TestFolderListItem) {
        val intent = Intent(requireContext(), ImportTestTimelineActivity::class.java)
        intent.putExtra("param_test_folder_list_item", item)
        intent.putExtra("param_test_edit_type", true)
        timelineLauncher.launch(intent)
    }

    /**
     * Passes the folder's id, name, the filter flag and the view model's parent folder id to the
     * folder editor; an OK result reloads the list.
     */
    override fun onEditFolder(item: TestFolderListItem) {
        val intent =
            Intent(requireContext(), NewFolderActivity::class.java)
                .putExtra(
                    "PARAM_TYPE",
                    8
                )
                .putExtra(
                    "PARAM_TEST_FOLDER_ID", item.id
                )
                .putExtra("PARAM_NAME", item.name)
                .putExtra("PARAM_FILTER_VISIBLE", isFilterVisible)
                .putExtra(
                    "PARAM_TEST_PARENT_FOLDER_ID", viewModel.parentFolderId
                )

        newFolderLauncher.launch(intent)
    }

    override fun onSharedTestSelected(item: TestFolderListItem) {
        // Only items with a shared test id are opened; others are ignored.
        item.sharedTestid?.let { viewModel.openSharedTest(it) }
    }

    override fun onDeleteFolder(item: TestFolderListItem) {
        showDeleteFolderDialog(item)
    }

    private fun showDeleteFolderDialog(item: TestFolderListItem) {
        ConfirmDialog(
            requireContext(),
            4, R.drawable.ic_delete_dialog,
            getString(R.string.delete_folder),
            getString(R.string.sure_to_delete_folder),
            getString(R.string.yes_delete), DeleteFolderListener(item, this),
            true, getString(R.string.cancel_caps), true
        ).show()
    }

    /**
     * A nested class can reach the fragment's private view model, so it calls deleteFolder on it
     * directly.
     */
    class DeleteFolderListener(
        private val item: TestFolderListItem,
        private val fragment: FreeTestFragment
    ) : ConfirmDialog.ConfirmListener {
        override fun onConfirmDelete(id: Int) {
            // Only items with an id are deleted; a null id skips the call.
            item.id?.let { fragment.viewModel.deleteFolder(it) }
        }

        override fun onCancelDelete(id: Int) {
        }
    }

    override fun onOpenFolder(item: TestFolderListItem) {
        MultilevelFolderDetailsActivity.start(
            requireActivity(),
            item.name, item.id, FreeTestFragment::class.simpleName, null, isFilterVisible
        )
        // Called straight after starting the activity so the slide-in animation applies to that
        // transition.
        requireActivity().overridePendingTransition(
            R.anim.anim_enter_from_right,
            R.anim.anim_exit_to_left
        )
    }

    /**
     * Opens the stats deeplink with the current user's type, and shows a toast when the item has
     * no stats or no deeplink.
     */
    override fun onStatsClick(item: TestFolderListItem) {
        item.testStats?.deeplink?.let {
            DeeplinkHelper.openDeeplink(
                requireContext(),
                it,
                viewModel.currentUser().type
            )
        } ?: showToast(getString(R.string.stats_not_available))
    }
}
