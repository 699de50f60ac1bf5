/*
 * Fetches the category choices for a deeplink and posts the user's choice back. Both calls run
 * through the DataManager on the io scheduler, and their results are handled on the ui scheduler.
 * Each call publishes loading first, then success or error, on its own LiveData. An error that is
 * not a RetrofitException reaches ApiError as null. Both subscriptions share one
 * CompositeDisposable, which is cleared with the ViewModel.
 */
package category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.dynamiccards.courseIn.CategoryItem
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.Gson
import com.google.gson.JsonObject
import common.Resource
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import v5.ApiError
import javax.inject.Inject

/**
 * The categories (or the subjects under one) that a deeplink offers the user, and the user's
 * choice of them.
 */
class CategoryViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val categoriesLiveData = MutableLiveData<Resource<ArrayList<CategoryItem>>>()
    private val submitLiveData = MutableLiveData<Resource<String>>()
    /**
     * Empty until a fetch succeeds, and then replaced (not merged) by each later successful fetch.
     */
    private var preselectedSubCategories = ArrayList<Int>()

    fun getCategoriesLiveData(): LiveData<Resource<ArrayList<CategoryItem>>> = categoriesLiveData

    fun getSubmitLiveData(): LiveData<Resource<String>> = submitLiveData

    fun getPreselectedSubCategories(): ArrayList<Int> = preselectedSubCategories

    fun fetchCategories(deeplinkModel: DeeplinkModel?) {
        categoriesLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getCategoryChoices(dataManager.getAccessToken(), deeplinkModel?.paramOne)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // Set before the categories are posted, so an observer that reacts to success
                    // already reads this fetch's preselected ids. A missing list becomes empty.
                    preselectedSubCategories = it.data?.selected ?: ArrayList()
                    categoriesLiveData.value = Resource.success(it.data?.categories)
                }, { categoriesLiveData.value = Resource.error(ApiError(it as? RetrofitException)) })
        )
    }

    fun submitCategories(deeplinkModel: DeeplinkModel?, categoryId: Int?, subCategories: ArrayList<Int>?) {
        submitLiveData.value = Resource.loading()
        val request = JsonObject().apply {
            addProperty("parentId", deeplinkModel?.paramOne)
            addProperty("categoryId", categoryId)
            // When subCategories is null the key is left out of the request entirely. A list such
            // as [3, 7] is sent as a JSON array.
            subCategories?.let { add("subCategories", Gson().toJsonTree(it)) }
        }
        compositeDisposable.add(
            dataManager.submitCategoryChoices(dataManager.getAccessToken(), request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ submitLiveData.value = Resource.success(it.message) },
                    { submitLiveData.value = Resource.error(ApiError(it as? RetrofitException)) })
        )
    }

    /**
     * Disposes every pending request, so no callback writes to the LiveData after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        compositeDisposable.clear()
    }
}
