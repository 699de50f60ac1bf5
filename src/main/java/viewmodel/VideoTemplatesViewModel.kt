/*
 * Holds the video-templates screen's network state. loadFilters and fetchTemplates each post
 * loading, then success or error, to their own LiveData, running the DataManager call on the io
 * scheduler and delivering on the ui one. The paging fields are shared across fetchTemplates
 * calls: a refresh restarts at page 1, and later calls continue from the last successful page.
 * Both subscriptions go into the injected CompositeDisposable, which onCleared clears.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.grow.common.MarketingFilterTag
import co.valmera.app.data.model.grow.videos.VideoCollateralFiltersResponse
import co.valmera.app.data.model.grow.videos.VideoTemplatesModel
import co.valmera.app.data.model.login_signup_otp.User
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.utils.AppConstants
import common.Resource
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import v5.ApiError
import javax.inject.Inject

/**
 * Loads the video templates' categories (with the user's "My videos" emblem) and the selected
 * category's templates, page by page.
 */
class VideoTemplatesViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val schedulerProvider: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    private val filters = MutableLiveData<Resource<VideoCollateralFiltersResponse>>()
    private val templates = MutableLiveData<Resource<VideoTemplatesModel>>()
    /**
     * Only stored and read back through selectedTag; fetchTemplates takes its category as an
     * argument instead.
     */
    private var tag: MarketingFilterTag? = null
    /**
     * Next page to request; it starts at 1 and advances only when a load succeeds.
     */
    private var page = 1
    private var loading = false
    /**
     * False until the first page arrives, so canLoadMore reports nothing more before any load.
     */
    private var hasMore = false

    val filtersResult: LiveData<Resource<VideoCollateralFiltersResponse>> get() = filters

    val templatesResult: LiveData<Resource<VideoTemplatesModel>> get() = templates

    val selectedTag: MarketingFilterTag? get() = tag

    fun setSelectedTag(tag: MarketingFilterTag) {
        this.tag = tag
    }

    fun isLoading(): Boolean = loading

    fun canLoadMore(): Boolean = hasMore

    fun hasTutor(): Boolean = dataManager.getUserType() == AppConstants.UserType.TUTOR.value

    fun getTutor(): User = User().apply { id = dataManager.getUserId() }

    fun loadFilters() {
        filters.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getVideoFilters()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ filters.value = Resource.success(it) },
                    { filters.value = Resource.error(ApiError(it as? RetrofitException)) })
        )
    }

    /** Loads the category's templates: from page 1 when [fromRefresh], else its next page. */
    fun fetchTemplates(category: String?, fromRefresh: Boolean) {
        if (fromRefresh) page = 1
        loading = true
        templates.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getVideoTemplates(category, page, PAGE_SIZE)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    loading = false
                    // A full page suggests more pages: 10 templates gives true, while 7 templates
                    // or a null list (null == 10 is false) marks the end.
                    hasMore = it.videoTemplates?.size == PAGE_SIZE
                    // Page still holds the number just loaded, for example 1 after a refresh, so
                    // the observer knows to replace the list rather than append; the page is
                    // advanced only after this check.
                    it.toClear = page == 1
                    page++
                    templates.value = Resource.success(it)
                }, {
                    // Clearing the flag on failure lets a later call try again, and because page
                    // is not advanced, the same page is requested again.
                    loading = false
                    templates.value = Resource.error(ApiError(it as? RetrofitException))
                })
        )
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
