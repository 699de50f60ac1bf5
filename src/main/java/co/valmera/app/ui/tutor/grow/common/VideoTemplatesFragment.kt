/*
 * Shows video templates filtered by category tags, backed by an activity-scoped
 * VideoTemplatesViewModel. Once the view exists the filters are loaded, and their success result
 * fills the emblem header and the horizontal tag list. It also picks a starting tag from the
 * fragment arguments and asks for that tag's first page of templates. Template pages arrive
 * through templatesResult and go into one adapter; scrolling to the end asks for more pages, and a
 * swipe reloads the current tag. Both observers share one spinner and a no-data layout that swaps
 * places with the lists.
 */
package co.valmera.app.ui.tutor.grow.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import adapters.VideoTemplatesAdapter
import co.lynde.xzgat.R
import co.valmera.app.data.model.grow.common.MarketingFilterTag
import co.valmera.app.data.model.grow.videos.VideoCollateralFiltersResponse
import co.valmera.app.data.model.grow.videos.VideoTemplate
import co.valmera.app.data.model.videostore.course.Label
import co.valmera.app.ui.base.BaseFragment
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.tutor.grow.videos.GrowVideoPlayActivity
import co.valmera.app.ui.tutor.grow.videos.MyVideosActivity
import co.valmera.app.utils.ImageUtils
import app.binding.FragmentVideoTemplatesBinding
import filtertags.MarketingFilterTagAdapter
import app.logging.ExceptionLogger as Logger
import e9.ValidationUtils
import viewmodel.VideoTemplatesViewModel

class VideoTemplatesFragment : BaseFragment() {

    private var _binding: FragmentVideoTemplatesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: VideoTemplatesViewModel

    /**
     * Created once per fragment instance, so the adapter outlives any single view hierarchy and
     * keeps its loaded pages when the view is rebuilt.
     */
    private val templatesAdapter = VideoTemplatesAdapter()
    /**
     * One instance is shared by every filters list built in setupCategories.
     */
    private val touchListener = DisallowInterceptTouchListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentVideoTemplatesBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding and the list's hold on the fragment's adapter, so the destroyed view
        // hierarchy is not held by the fragment.
        binding.templatesRecycler.adapter = null
        // After this, any read of binding throws, so no listener or observer may touch the view
        // past this point.
        _binding = null
    }

    /**
     * Sets up the view model first because the recycler listeners and observers all read
     * viewModel.
     */
    override fun onViewCreated(view: View) {
        initViewModel()
        setupTemplatesRecycler()
        observeViewModel()
        setupSwipeRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is lateinit, so initViewModel must already have run by this point, or this
        // read throws.
        viewModel.loadFilters()
    }

    override fun canRefresh(): Boolean {
        // Refreshing is allowed only while the swipe spinner is not showing.
        return !binding.swipeRefresh.isRefreshing
    }

    override fun showLoading() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
    }

    private fun initViewModel() {
        activityComponent().inject(this)
        // Scoped to the activity, so every fragment of that activity that asks for this class gets
        // the same view model, with its selected tag and paging state.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[VideoTemplatesViewModel::class.java]
    }

    private fun setupSwipeRefresh() {
        binding.apply {
            swipeRefresh.setOnRefreshListener { onRefresh() }
        }
    }

    private fun setupTemplatesRecycler() {
        binding.templatesRecycler.apply {
            templatesAdapter.setOnTemplateClickListener(object : VideoTemplatesAdapter.OnTemplateClickListener {
                override fun onTemplateClick(videoTemplate: VideoTemplate) {
                    // Passes the selected tag's category, or null when no tag is selected.
                    viewModel.selectedTag?.category.let { category ->
                        startActivity(GrowVideoPlayActivity.createIntent(requireContext(), videoTemplate, "SOURCE_SCREEN_TEMPLATE", category))
                    }
                }
            })

            layoutManager = WrapContentLinearLayoutManager(requireContext())
            adapter = templatesAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.layoutManager == null) return

                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                    // Fires when the last item is on screen; for example, with 20 items, last
                    // visible position 19 gives 19 + 1 == 20. A missing adapter yields null, which
                    // never matches.
                    if (lastVisibleItem + 1 == recyclerView.adapter?.itemCount) {
                        // The loading check keeps repeated scroll callbacks from starting
                        // duplicate page requests.
                        if (!viewModel.isLoading() && viewModel.canLoadMore()) {
                            // fromRefresh = false asks for the next page of the same tag rather
                            // than restarting from the first.
                            viewModel.selectedTag?.let { viewModel.fetchTemplates(it.category, fromRefresh = false) }
                        }
                    }
                }
            })
        }
    }

    private fun setupCategories(categories: ArrayList<MarketingFilterTag>) {
        binding.filtersRecycler.apply {
            adapter = MarketingFilterTagAdapter(categories, resources.getColor(R.color.colorPrimary), object : MarketingFilterTagAdapter.OnTagClickListener {
                override fun onTagClick(tag: MarketingFilterTag, pos: Int) {
                    // A tap always restarts the tapped tag from its first page, then records the
                    // tag so later paging and refreshes use it.
                    viewModel.fetchTemplates(tag.category, fromRefresh = true)
                    viewModel.setSelectedTag(tag)

                    with(binding.filtersRecycler.layoutManager) {
                        (this as LinearLayoutManager).scrollToPositionWithOffset(pos, 20)
                    }
                }
            })
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            // The listener dims the tag just past the last fully visible one in this horizontal
            // list.
            addOnScrollListener(AlphaScrollListener(this))
            addOnItemTouchListener(touchListener)
        }

    }

    private fun setupEmblem(emblem: Label?, userVideoCount: Int?) {
        binding.emblem.apply {
            // The emblem shows or hides according to ValidationUtils.isNotEqual(userVideoCount,
            // 0), whether or not emblem data came back.
            root.visibility = ValidationUtils.toVisibility(ValidationUtils.isNotEqual(userVideoCount, 0))

            emblem?.let {
                header.text = it.header
                subHeader.text = it.subHeader

                // Any failure while styling or loading the icon is logged, and the remaining
                // styling steps are skipped; the texts above are already set.
                try {
                    ImageUtils.setTextColor(header, it.color, "white")
                    ImageUtils.setTextColor(subHeader, it.color, "white")

                    ImageUtils.setBackgroundColor(container, it.bgColor, "#7E57C2")

                    ImageUtils.loadImage(icon, it.iconUrl, R.drawable.ic_my_video_logo)
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }

            // The click opens the user's own videos even when emblem is null.
            root.setOnClickListener { onMyVideosClick() }
        }
    }

    private fun observeViewModel() {
        viewModel.filtersResult.observe(viewLifecycleOwner) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showLoading()
                }

                ResourceStatus.SUCCESS -> {
                    hideLoading()

                    setupEmblem(it.data?.videoFilters?.emblem, it.data?.videoFilters?.userVideoCount)

                    val tags = it.data?.videoFilters?.templateCategories

                    val initialTagAndIndex = findInitialTag(it.data)
                    // The tag is recorded before the fetch below, so paging and refresh see the
                    // same tag that the first page was requested for.
                    initialTagAndIndex.first?.let { tag -> viewModel.setSelectedTag(tag) }

                    initialTagAndIndex.first?.apply {
                        // Set on the same object that sits in tags, before setupCategories hands
                        // that list to the adapter.
                        selected = true
                        viewModel.fetchTemplates(category, fromRefresh = true)
                    }

                    tags?.let { setupCategories(it) }

                    with(binding.filtersRecycler.layoutManager) {
                        // The layout manager is null when no tags were returned, and then nothing
                        // scrolls.
                        this?.scrollToPosition(initialTagAndIndex.second)
                    }

                    // A successful filter load reveals both lists and hides the no-data layout.
                    setLoadingState(shouldShow = false, fromApi = "SOURCE_FILTER_API")
                }

                ResourceStatus.ERROR -> {
                    hideLoading()
                    onError(null)
                    setLoadingState(shouldShow = true, fromApi = "SOURCE_FILTER_API")
                }
            }
        }

        viewModel.templatesResult.observe(viewLifecycleOwner) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showLoading()
                }

                ResourceStatus.SUCCESS -> {
                    val listSize = it.data?.videoTemplates?.size ?: 0
                    val toClear = it.data?.toClear ?: false

                    // An empty first page shows the no-data layout and hides the list; an empty
                    // later page keeps the pages shown.
                    if (ValidationUtils.isNotEqual(listSize, 0)) {
                        setLoadingState(shouldShow = false, fromApi = "SOURCE_POSTERS_API")

                        // toClear is passed through, so the adapter decides whether this page
                        // replaces or extends the list.
                        templatesAdapter.updateTemplates(it.data?.videoTemplates as ArrayList<VideoTemplate>, toClear)
                    } else if (toClear) setLoadingState(shouldShow = true, fromApi = "SOURCE_POSTERS_API")

                    hideLoading()
                }

                ResourceStatus.ERROR -> {
                    // The no-data layout shows only when nothing is listed yet; a failed later
                    // page keeps the pages already shown.
                    if (!ValidationUtils.isNotEqual(templatesAdapter.itemCount, 0)) {
                        setLoadingState(shouldShow = true, fromApi = "SOURCE_POSTERS_API")
                    }

                    hideLoading()
                    onError(null)
                }
            }
        }
    }

    /**
     * shouldShow = true shows the no-data layout and hides the template list. Only filter results
     * also toggle the tag list, so a template failure leaves the tags usable.
     */
    private fun setLoadingState(shouldShow: Boolean, fromApi: String) {
        binding.apply {
            noDataLayout.root.visibility = ValidationUtils.toVisibility(shouldShow)
            templatesRecycler.visibility = ValidationUtils.toVisibility(!shouldShow)

            if (fromApi == "SOURCE_FILTER_API") {
                filtersRecycler.visibility = ValidationUtils.toVisibility(!shouldShow)
            }
        }
    }

    /**
     * Returns the tag and its index in the list. For example, with categories [A, B, C] and an
     * argument of B, the result is (B, 1). With no argument or no match, the result is the first
     * tag at 0, or (null, 0) when there are no tags.
     */
    private fun findInitialTag(data: VideoCollateralFiltersResponse?): Pair<MarketingFilterTag?, Int> {
        val tags = data?.videoFilters?.templateCategories
        val cat = arguments?.getString("PARAM_INITIAL_CATEGORY")

        if (cat == null) return Pair(tags?.firstOrNull(), 0)

        tags?.forEachIndexed { index, tag ->
            if (cat == tag.category) return Pair(tag, index)
        }

        return Pair(tags?.firstOrNull(), 0)
    }

    //Listeners
    private fun onRefresh() {
        // SwipeRefreshLayout turns its spinner on before calling this listener, so a user swipe
        // fails canRefresh(). The isInitialized check keeps a refresh from reading viewModel
        // before it is assigned.
        if (!canRefresh() && this::viewModel.isInitialized) {
            // Refreshes the current tag from its first page; with no tag selected the filters are
            // loaded again.
            viewModel.selectedTag?.category?.let {
                viewModel.fetchTemplates(it, fromRefresh = true)
            } ?: viewModel.loadFilters()
        }
    }

    private fun onMyVideosClick() {
        trackEvent("grow_video_your_videos_click")
        startActivity(Intent(requireContext(), MyVideosActivity::class.java))
    }

    /**
     * Every event carries the screen name, and the tutor id is added only when the view model has
     * a tutor.
     */
    private fun trackEvent(event: String) {
        val params = HashMap<String, Any>()
        params["screen_name"] = "screen_growth_templates_listing"

        if (viewModel.hasTutor()) params["tutor_id"] = viewModel.getTutor().id

        Analytics.logEvent(event, params, requireContext())
    }
    //Ends

    private class DisallowInterceptTouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            rv.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the touch to the list's own handling.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }

    // Keeps the last fully visible item opaque and dims the one after it.
    private class AlphaScrollListener(private val target: RecyclerView) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerView.layoutManager == null) return

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            // This is RecyclerView.NO_POSITION (-1) when no item is fully visible.
            val lastItemIndex = layoutManager.findLastCompletelyVisibleItemPosition()
            layoutManager.findViewByPosition(lastItemIndex)?.alpha = 1f

            // The bounds check keeps the dimmed item inside the adapter. For example, with 5 tags
            // and last fully visible index 3, the tag at 4 gets alpha 0.8. Tags that come back
            // into full view are reset to 1 by the line above.
            if (lastItemIndex + 1 < (target.adapter?.itemCount ?: 0)) {
                layoutManager.findViewByPosition(lastItemIndex + 1)?.alpha = 0.8f
            }
        }
    }

}
