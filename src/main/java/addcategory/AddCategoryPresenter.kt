/*
 * Sends a new category name to the data layer as a tag for the current user, running the request
 * on the io scheduler and delivering the created tag's NameId to the view on the ui scheduler.
 * Errors that are RetrofitException go to handleError with a bundle holding the name and a feature
 * key. onRetry matches that key and calls addCategory again with the stored name.
 */
package addcategory

import android.os.Bundle
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import data.DataManager
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

class AddCategoryPresenter<V : AddCategoryMvpView>
@Inject constructor(dataManager: DataManager,
                    schedulerProvider: SchedulerProvider,
                    compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), AddCategoryMvpPresenter<V> {

    override fun addCategory(name: String?) {
        mvpView.showLoading()
        compositeDisposable.add(
                dataManager.addTag(dataManager.getUserId(), createNameRequest(name))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ model: NewAddedTagModel ->
                            if (isViewAttached) {
                                // The view is updated only while it is attached, since the request
                                // can finish after the view detaches.
                                mvpView.hideLoading()
                                mvpView.onTagAdded(model.tag.nameId)
                            }
                        },
                                { throwable ->
                                    if (isViewAttached) {
                                        // PARAM_NAME and ADD_CATEGORY_API must match what onRetry
                                        // reads, or a retry finds no name.
                                        val bundle = Bundle()
                                        bundle.putString(PARAM_NAME, name)

                                        if (throwable is RetrofitException) {
                                            handleError(throwable, bundle, ADD_CATEGORY_API)
                                        }

                                        // Loading is hidden for every error type, not only
                                        // RetrofitException.
                                        mvpView.hideLoading()
                                    }
                                })
        )
    }

    fun createNameRequest(name: String?): JsonObject {
        return JsonObject().apply {
            // A null name is written as a JSON null, giving {"name":null}.
            addProperty(KEY_NAME, name)
        }
    }

    companion object {
        private const val PARAM_NAME = "PARAM_NAME"
        private const val ADD_CATEGORY_API = "Add_Category_API"
        private const val KEY_NAME = "name"
    }


    // Repeats the failed request, using the name stored in the retry bundle
    override fun onRetry(bundle: Bundle?, feature: String?) {
        // Features other than ADD_CATEGORY_API are ignored.
        when (feature) {
            ADD_CATEGORY_API -> {
                addCategory(bundle?.getString(PARAM_NAME))
            }
        }
    }


}
