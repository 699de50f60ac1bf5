/*
 * Exposes two LiveData streams, one for filter tags and one for posters. Each is set to loading
 * before its request and to success or error on the UI scheduler. selectTag keeps a page counter
 * that advances only after a successful page. isLoading and hasMore expose that paging state to
 * callers.
 */
package pf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.grow.common.MarketingFilterTag
import co.valmera.app.data.model.grow.common.PosterFilterTagsResponseModel
import co.valmera.app.data.model.grow.posters.PostersModel
import co.valmera.app.data.network.retrofit.RetrofitException
import common.Resource
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import v5.ApiError
import javax.inject.Inject

/**
 * Loads the posters' filter tags and the selected tag's posters, page by page.
 */
class PostersViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val schedulerProvider: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    private val filterTags = MutableLiveData<Resource<PosterFilterTagsResponseModel>>()
    private val posters = MutableLiveData<Resource<PostersModel>>()
    /**
     * Held only so callers can read it back; selectTag takes the tag id as a separate argument and
     * does not read this field.
     */
    private var selectedTag: MarketingFilterTag? = null
    private var page = 1
    private var loading = false
    private var hasMore = false

    fun filterTagsResult(): LiveData<Resource<PosterFilterTagsResponseModel>> = filterTags

    fun postersResult(): LiveData<Resource<PostersModel>> = posters

    fun setSelectedTag(tag: MarketingFilterTag) {
        selectedTag = tag
    }

    fun selectedTag(): MarketingFilterTag? = selectedTag

    fun isLoading(): Boolean = loading

    fun hasMore(): Boolean = hasMore

    fun loadFilterTags() {
        filterTags.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getPosterFilterTags()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ filterTags.value = Resource.success(it) },
                    { filterTags.value = Resource.error(ApiError(it as? RetrofitException)) })
        )
    }

    /** Loads the tag's posters: from page 1 when [fresh], else its next page. */
    fun selectTag(id: Int, fresh: Boolean) {
        // Without fresh, the counter stays where the last success left it, e.g. 3 after pages 1
        // and 2 loaded. A failure leaves it unchanged, so calling again repeats the same page.
        if (fresh) page = 1
        loading = true
        posters.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getPosters(id, page, PAGE_SIZE)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    loading = false
                    // A full page of 10 means more may follow; a page of 7, or a null list, sets
                    // hasMore false. A last page of exactly 10 keeps hasMore true, so one more
                    // request is needed to reach the end.
                    hasMore = it.data?.size == PAGE_SIZE
                    // Reads page before the increment below; swapping these two lines would mark
                    // page 2 as the replacing one instead of page 1.
                    it.toClear = page == 1
                    page++
                    posters.value = Resource.success(it)
                }, {
                    loading = false
                    posters.value = Resource.error(ApiError(it as? RetrofitException))
                })
        )
    }

    override fun onCleared() {
        // Disposing pending requests stops their callbacks from writing to the LiveData after the
        // view model is gone.
        compositeDisposable.clear()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
