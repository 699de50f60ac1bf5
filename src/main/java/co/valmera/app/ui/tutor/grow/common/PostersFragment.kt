/*
 * Shows a horizontal strip of filter tags above a two-column poster grid, both fed by a
 * PostersViewModel shared at activity scope. The base class calls onViewCreated(view), which
 * creates the view model, attaches observers and sets up the grid and swipe refresh;
 * onViewCreated(view, bundle) then requests the tags. A successful tag result picks the starting
 * tag, builds the strip and asks the view model for that tag's posters, and poster results are
 * then added to the adapter. The swipe-refresh spinner is the only loading indicator, and
 * showState switches between the content and the error layout.
 */
package co.valmera.app.ui.tutor.grow.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.lynde.xzgat.R
import co.valmera.app.data.model.grow.common.MarketingFilterTag
import co.valmera.app.data.model.grow.common.PosterFilterTagsResponseModel
import co.valmera.app.data.model.grow.posters.PostersModel
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.base.ResourceStatus
import e9.isEqual
import e9.toVisibility
import app.binding.FragmentPostersBinding
import filtertags.MarketingFilterTagAdapter
import pf.PostersViewModel
import qf.PostersAdapter
import v5.ApiError
import common.Resource

class PostersFragment : BaseFragment() {
    /**
     * Set only between onCreateView and onDestroyView; requireBinding throws outside that window.
     */
    private var binding: FragmentPostersBinding? = null
    private lateinit var viewModel: PostersViewModel

    /**
     * Created once per fragment, so it outlives each view and keeps its posters across view
     * rebuilds.
     */
    private val adapter: PostersAdapter = PostersAdapter()
    private val touchListener = TouchInterceptListener()

    private fun requireBinding(): FragmentPostersBinding {
        return binding!!
    }

    companion object {
        private const val PARAM_INITIAL_CATEGORY_ID = "PARAM_INITIAL_CATEGORY_ID"
        /**
         * Tags which request called showState, so that only tag results hide or show the tag
         * strip.
         */
        private const val SOURCE_FILTER_API = "SOURCE_FILTER_API"
        private const val SOURCE_POSTERS_API = "SOURCE_POSTERS_API"

        fun newInstance(initialCategoryId: Int): PostersFragment {
            return PostersFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_INITIAL_CATEGORY_ID, initialCategoryId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentPostersBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    /**
     * Drops the binding and the list's hold on the fragment's adapter, so the destroyed view tree
     * is not kept alive by the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireBinding().postersList.adapter = null
        binding = null
    }

    override fun canRefresh(): Boolean {
        // True whenever the spinner is not showing; showLoading and hideLoading set that state.
        return !requireBinding().swipeRefresh.isRefreshing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onViewCreated(view), which the base class calls, so the view model and
        // observers exist by now.
        viewModel.loadFilterTags()
    }

    private fun initViewModel() {
        activityComponent().inject(this)
        // Keyed to the activity, so the instance outlives this fragment's view and is shared with
        // other fragments of the activity that ask for PostersViewModel.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[PostersViewModel::class.java]
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.filterTagsResult()
            .observe(viewLifecycleOwner) { onFilterTagsResult(it) }
        viewModel.postersResult().observe(viewLifecycleOwner) { onPostersResult(it) }
    }

    /**
     * Returns the tag to start on and its index in the list. Example: tag ids [5, 8, 12] with
     * argument 8 give (tag 8, 1); argument 99 gives (tag 5, 0); a null list gives (null, 0).
     */
    private fun findInitialTag(result: PosterFilterTagsResponseModel?): Pair<MarketingFilterTag?, Int> {
        val filterTags = result?.marketingFilterTags ?: return Pair(
            result?.marketingFilterTags?.getOrNull(0), 0
        )
        // -1 stands for no preferred category.
        val initialCategoryId = arguments?.getInt(PARAM_INITIAL_CATEGORY_ID) ?: -1
        if (initialCategoryId == -1) {
            return Pair(filterTags.getOrNull(0), 0)
        }

        filterTags.forEachIndexed { index, category ->
            if (category.id == initialCategoryId) {
                return Pair(category, index)
            }
        }

        return Pair(
            result.marketingFilterTags?.getOrNull(0), 0
        )
    }

    private fun onFilterTagsResult(result: Resource<PosterFilterTagsResponseModel>) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                hideLoading()
                val initialCategoryResult = findInitialTag(result.data)
                // The tag is stored and flagged selected before setupTagsList builds the adapter,
                // so the strip draws it highlighted from the start.
                initialCategoryResult.first?.let {
                    viewModel.setSelectedTag(it)
                    it.selected = true
                    viewModel.selectTag(it.id, true)
                }
                result.data?.marketingFilterTags?.let {
                    setupTagsList(it)
                }
                // Runs after setupTagsList, so the strip has a layout manager and the index refers
                // to loaded items.
                val scrollManager = requireBinding().tagsList.layoutManager
                scrollManager?.scrollToPosition(initialCategoryResult.second)
                showState(false, SOURCE_FILTER_API)
            }

            ResourceStatus.ERROR -> {
                hideLoading()
                // Null for any error that is not an ApiError.
                val apiErrorMessage = (result.error as? ApiError)?.retrofitException?.errorMessage
                onError(apiErrorMessage)
                showState(true, SOURCE_FILTER_API)
            }

            ResourceStatus.LOADING -> {
                showLoading()
            }
        }
    }

    private fun onPostersResult(result: Resource<PostersModel>) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                showState(false, SOURCE_POSTERS_API)
                hideLoading()
                result.data?.let {
                    // toClear from the result decides whether the adapter replaces or appends its
                    // posters.
                    adapter.updateData(posters = it.data, clearData = it.toClear)
                }
            }

            ResourceStatus.ERROR -> {
                hideLoading()
                // Shows the error state only when no posters are listed; listed posters stay in
                // view.
                if (adapter.itemCount.isEqual(0)) {
                    // The tag strip stays as it is, because the source is the posters request.
                    showState(true, SOURCE_POSTERS_API)
                }
                val apiErrorMessage = (result.error as? ApiError)?.retrofitException?.errorMessage
                onError(apiErrorMessage)
            }

            ResourceStatus.LOADING -> {
                showLoading()
            }
        }
    }

    private fun setupTagsList(tags: ArrayList<MarketingFilterTag>) {
        requireBinding().tagsList.apply {
            // FadeScrollListener casts to LinearLayoutManager, so this manager type is required.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = MarketingFilterTagAdapter(
                tags,
                resources.getColor(R.color.colorPrimary),
                object : MarketingFilterTagAdapter.OnTagClickListener {
                    override fun onTagClick(tag: MarketingFilterTag, position: Int) {
                        // A click passes true, as the initial load does, and stores the tag so
                        // that paging and refresh reuse it.
                        viewModel.selectTag(tag.id, true)
                        viewModel.setSelectedTag(tag)
                        (requireBinding().tagsList.layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(position, 20)
                    }
                }
            )
            // Fades the strip's items and stops parent views from taking over its touches.
            addOnScrollListener(FadeScrollListener(this))
            addOnItemTouchListener(touchListener)
        }
    }

    private fun setupPostersGrid() {
        // spanCount is set to 2 straight away, so the grid shows two columns.
        val gridLayoutManager = GridLayoutManager(requireContext(), 1)
        gridLayoutManager.spanCount = 2
        requireBinding().postersList.apply {
            layoutManager = gridLayoutManager
            adapter = this@PostersFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.layoutManager != null) {
                        val visibleItemPosition =
                            (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()

                        // Load the next page once the last item becomes visible
                        if (recyclerView.adapter != null && visibleItemPosition + 1 == recyclerView.adapter!!.itemCount && !viewModel.isLoading() && viewModel.hasMore()) {
                            viewModel.selectedTag()?.let {
                                // Passes false for the same tag, where clicks, refresh and the
                                // first load pass true.
                                viewModel.selectTag(it.id, false)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * An error shows the state layout in place of the grid; only tag errors also hide the tag
     * strip.
     */
    private fun showState(isError: Boolean, source: String) {
        requireBinding().stateLayout.root.visibility = isError.toVisibility()
        requireBinding().postersList.visibility = (!isError).toVisibility()
        if (source == SOURCE_FILTER_API) {
            requireBinding().tagsList.visibility = (!isError).toVisibility()
        }
    }

    private fun setupRefreshListener() {
        requireBinding().swipeRefresh.setOnRefreshListener {
            reloadCurrentTag()
        }
    }

    private fun reloadCurrentTag() {
        if (canRefresh()) {
            return
        }
        // Guards against a refresh arriving before initViewModel has run.
        if (::viewModel.isInitialized) {
            viewModel.selectedTag()?.let {
                viewModel.selectTag(it.id, true)
            }
        }
    }

    /**
     * Order matters: the view model must exist before observers are attached, and the grid's
     * scroll listener reads it.
     */
    override fun onViewCreated(view: View) {
        initViewModel()
        observeViewModel()
        setupPostersGrid()
        setupRefreshListener()
    }

    override fun showLoading() {
        // Also makes canRefresh return false while a request runs.
        requireBinding().swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        requireBinding().swipeRefresh.isRefreshing = false
    }
}
