/*
 * Holds the state of the study-material screen and loads two things for it: a resource status for
 * a given key and org, and the user's tag list. Each load publishes loading and then success or
 * error on its own LiveData, which observers read through getResourceStatus and getTags. Errors go
 * to the BaseView with a tag. For the status call they also carry a Bundle of the request
 * parameters, so onRetry can run the same request again.
 */
package app.studymaterial

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.tabs.StudyMaterialTabModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseView
import co.valmera.app.utils.AppConstants
import common.ApiErrorHandler
import common.Resource
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import schedulers.SchedulerProvider

class StudyMaterialViewModel @Inject constructor(
        private val dataManager: DataManager,
        private val compositeDisposable: CompositeDisposable,
        private val schedulerProvider: SchedulerProvider,
        private val base: BaseView) : ViewModel(), ApiErrorHandler {

    /**
     * Kept private and exposed read-only through the getters, so only this model publishes states.
     */
    private val resourceStatusLiveData: MutableLiveData<Resource<ResourceStatusResponseModel>> = MutableLiveData()
    private val tagsLiveData: MutableLiveData<Resource<ArrayList<NameId>>> = MutableLiveData()
    /**
     * These screen-state fields are public, and no method in this class reads or writes them.
     * Because they live in a ViewModel, they persist across configuration changes.
     */
    var tagList: ArrayList<NameId>? = null
    var primaryTab : StudyMaterialTabModel?= null
    var secondaryTab : StudyMaterialTabModel?= null
    var tertiaryTab : StudyMaterialTabModel?= null
    var tagFilter : String?= null
    var firstLoad = true

    companion object{
        private const val TAG_API_RESOURCE_STATUS = "API_RESOURCE_STATUS"
        private const val TAG_API_TAGS = "GET_TAGS_API"
        /**
         * These are Bundle keys that save the status request's arguments so onRetry can rebuild
         * the call.
         */
        private const val PARAM_YOUTUBE_KEY = "PARAM_YOUTUBE_KEY"
        private const val PARAM_ORG_ID = "PARAM_ORG_ID"
    }
    init {
        // Hands this model to the view at construction, before any load can run.
        base.bindViewModel(this)
    }

    fun getResourceStatus(): LiveData<Resource<ResourceStatusResponseModel>> = resourceStatusLiveData

    fun getTags(): LiveData<Resource<ArrayList<NameId>>> = tagsLiveData

    fun loadResourceStatus(youtubeKey: String?, orgId: Int) {
        // LiveData.setValue must run on the main thread, so this method has to be called from it.
        resourceStatusLiveData.setValue(Resource.loading())
        compositeDisposable.add(dataManager.getResourceStatus(dataManager.getUserId(), youtubeKey, "free", orgId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // Stamps the requested key on the result. When the key is null, the value that
                    // came with the response is kept.
                    if (youtubeKey != null) it.youtubeKey = youtubeKey
                    resourceStatusLiveData.setValue(Resource.success(it))
                }) {
                    // Observers see the error state before the handler runs. The `as?` cast passes
                    // null to the handler for errors that are not RetrofitException.
                    resourceStatusLiveData.setValue(Resource.error(null))
                    val extras = Bundle()
                    extras.putString(PARAM_YOUTUBE_KEY, youtubeKey)
                    extras.putInt(PARAM_ORG_ID, orgId)
                    this@StudyMaterialViewModel.handleError(it as? RetrofitException, extras, TAG_API_RESOURCE_STATUS)
                })
    }

    fun loadTags(){
        tagsLiveData.setValue(Resource.loading())
        compositeDisposable.add(dataManager.getTags(dataManager.getUserId(), AppConstants.AttendanceStatus.YES.value, null, null)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A null response or a null nested list yields success with null data, not an
                // error.
                tagsLiveData.setValue(Resource.success(it?.tagsList?.list))
            }){
                tagsLiveData.setValue(Resource.error(null))
                // No extras are needed here, because loadTags takes no arguments to replay.
                handleError(it as? RetrofitException, null, TAG_API_TAGS)
            })
    }

    fun onTagSelectionChanged(selectedTag: String?) {}

    override fun onRetry(bundle: Bundle?, tag: String?) {
        when (tag){
            TAG_API_TAGS -> loadTags()
            // Without a bundle the status call cannot be rebuilt, so the retry is ignored. A
            // missing key gives null from getString and 0 from getInt.
            TAG_API_RESOURCE_STATUS -> {
                if(bundle != null) loadResourceStatus(bundle.getString(PARAM_YOUTUBE_KEY), bundle.getInt(PARAM_ORG_ID))
            }
        }
    }

    /**
     * Passes the error, bundle and tag unchanged to the BaseView.
     */
    override fun handleError(throwable: RetrofitException?, bundle: Bundle?, tag: String?) {
        base.handleError(throwable, bundle, tag)
    }
}
