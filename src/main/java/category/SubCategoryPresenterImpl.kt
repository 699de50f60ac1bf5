/*
 * Handles creating a sub-category and loading categories. Each call shows loading, sends a request
 * through the data manager on the io scheduler and handles the result on the UI scheduler. Results
 * are ignored once the view is detached. A 406 error shows the server's message directly. Any
 * other error saves the call's arguments in a Bundle under a tag, so that onRetry can repeat the
 * same call.
 */
package category

import android.os.Bundle
import co.valmera.app.data.model.base.NameIdModel
import co.valmera.app.data.model.videostore.categories.GetCategoriesModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

class SubCategoryPresenterImpl<V : SubCategoryView> @Inject constructor(dataManager: DataManager,
                                                                        schedulerProvider: SchedulerProvider,
                                                                        compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), SubCategoryPresenter<V> {
    /**
     * The request body comes from buildCreateSubCategoryRequest, and the name is saved for a retry
     * if the request fails.
     */
    override fun createSubCategory(categoryId: Int, name: String) {
        mvpView.showLoading()
        compositeDisposable.add(dataManager.createSubCategory(dataManager.getAccessToken(), buildCreateSubCategoryRequest(categoryId, name)).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({ res -> onSubCategoryCreated(res!!) }) { throwable -> onSubCategoryCreateError((throwable as? RetrofitException), categoryId, name) })
    }

    override fun fetchCategories(categoryId: Int) {
        mvpView.showLoading()
        // The parent filter comes from buildParentIdLabel, so a categoryId of -1 sends an empty
        // filter.
        compositeDisposable.add(dataManager.getCategories(dataManager.getAccessToken(), 1, buildParentIdLabel(categoryId)).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({ res -> onCategoriesLoaded(res!!) }) { throwable -> onCategoriesLoadError(categoryId, throwable) })
    }

    /**
     * Wraps the id in brackets, so 12 becomes "[12]". The value -1 gives an empty string.
     */
    fun buildParentIdLabel(categoryId: Int): String? {
        return if (categoryId != -1) "[$categoryId]" else ""
    }

    private fun onSubCategoryCreated(res: NameIdModel) {
        if (isViewAttached) {
            mvpView.hideLoading()
            mvpView.showCreatedSubCategories(res.data.list)
        }
    }

    private fun onSubCategoryCreateError(e: RetrofitException?, categoryId: Int, name: String?) {
        if (!isViewAttached) return
        mvpView.hideLoading()
        // A 406 status shows the server's error message without offering a retry. Every other
        // failure goes to handleError with the saved arguments.
        if (e?.statusCode == 406) {
            mvpView.showError(e.errorMessage)
        } else {
            val bundle = Bundle()
            bundle.putInt(PARAM_CATEGORY_ID, categoryId)
            bundle.putString(PARAM_NAME, name)
            handleError(e, bundle, API_CREATE_SUB_CAT)
        }
    }

    private fun onCategoriesLoaded(res: GetCategoriesModel) {
        if (!isViewAttached) return
        mvpView.hideLoading()
        mvpView.showCategories(res.data?.categories)
    }

    private fun onCategoriesLoadError(categoryId: Int, throwable: Throwable?) {
        if (!isViewAttached) return
        mvpView.hideLoading()
        val e = throwable as? RetrofitException
        if (e?.statusCode == 406) {
            mvpView.showError(e.errorMessage)
        } else {
            val bundle = Bundle()
            bundle.putInt(PARAM_CATEGORY_ID, categoryId)
            handleError(e, bundle, API_GET_CAT)
        }
    }

    /**
     * A null bundle or an unknown tag does nothing. A missing name is replaced by an empty string.
     */
    override fun onRetry(bundle: Bundle?, tag: String?) {
        if (bundle != null) {
            if (tag == API_CREATE_SUB_CAT) {
                val categoryId = bundle.getInt(PARAM_CATEGORY_ID)
                val name = bundle.getString(PARAM_NAME, "")
                createSubCategory(categoryId, name)
            } else if (tag == API_GET_CAT) {
                fetchCategories(bundle.getInt(PARAM_CATEGORY_ID))
            }
        }
    }

    /**
     * For category 5 and the name "Math", the body is {"parentId":5,"subcategoryList":["Math"]}.
     * For -1, only parentId is set.
     */
    fun buildCreateSubCategoryRequest(categoryId: Int, name: String?): JsonObject? {
        val jsonBody = JsonObject()
        jsonBody.addProperty("parentId", categoryId)
        if (categoryId != -1) {
            val gson = Gson()
            val nameList = ArrayList<String?>()
            nameList.add(name)
            // The type token makes Gson serialise the list as a JSON array of strings.
            val jsonElement = gson.toJsonTree(nameList, SubCategoryListTypeToken().type).asJsonArray
            jsonBody.add("subcategoryList", jsonElement)
        }
        return jsonBody
    }

    companion object {
        private const val API_CREATE_SUB_CAT = "API_CREATE_SUB_CAT"
        private const val API_GET_CAT = "API_GET_CAT"
        private const val PARAM_CATEGORY_ID = "PARAM_CATEGORY_ID"
        private const val PARAM_NAME = "PARAM_NAME"
    }
}
