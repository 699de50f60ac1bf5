/*
 * Loads a batch's tab order settings, its detail and a video resource's status through the data
 * manager, each as an Rx request run on the io scheduler and delivered on the ui scheduler. Each
 * request is added to the shared composite disposable. Every load shows loading first, then on
 * either outcome returns early if no view is attached, otherwise hides loading. On failure it
 * packs the call's arguments into a Bundle under an API tag for handleError. onRetry reads that
 * tag and bundle back to reissue the matching load.
 */
package app.batch.detail

import android.os.Bundle

import co.valmera.app.data.model.splash.OrgSettings
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter

import javax.inject.Inject

import e9.ValidationUtils
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider

class BatchDetailPresenterImpl<V: BatchDetailView> @Inject constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchDetailPresenter<V> {

    /**
     * A null settings result still hides loading, but the view's tabs are not updated.
     */
    override fun loadBatchTabSettings(batchCode: String) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getBatchTabSettings(
                dataManager.getAccessToken(),
                batchCode
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { batchTabsOrderSettings ->
                        if (!isViewAttached)
                            // Returning here also skips hideLoading, since there is no view to
                            // update.
                            return@subscribe
                        mvpView.hideLoading()
                        batchTabsOrderSettings?.let {
                            mvpView.showTabSettings(batchTabsOrderSettings)
                        }
                    },
                    {
                        if (!isViewAttached)
                            return@subscribe
                        mvpView.hideLoading()
                        // Errors that are not a RetrofitException become null here, so handleError
                        // then gets only the bundle and tag with a null exception.
                        val retrofitException = it as? RetrofitException
                        // The bundle holds exactly what onRetry needs to repeat this call under
                        // the tag "API_TAB_SETTINGS".
                        val bundle = Bundle()
                        bundle.putString("PARAM_BATCH_CODE", batchCode)
                        handleError(
                            retrofitException,
                            bundle,
                            "API_TAB_SETTINGS"
                        )
                    }
                )
        )
    }

    /**
     * Returns false when organization settings are absent; otherwise the isResourcesFeature value
     * decides through ValidationUtils.isEnabled.
     */
    override fun isResourcesFeatureEnabled(): Boolean {
        val organizationDetails: OrgSettings? = getOrganizationDetails()
        return organizationDetails != null && ValidationUtils.isEnabled(organizationDetails.isResourcesFeature)
    }

    /**
     * Follows the same flow as loadBatchTabSettings, adding the selected user id: a stored 42 is
     * sent as 42, and a stored -1 is sent as null.
     */
    override fun loadBatchDetail(batchCode: String) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getBatchDetail(
                dataManager.getAccessToken(),
                batchCode,
                // -1 means no id is stored, so none is sent
                if (dataManager.getSelectedUserId() == -1) null else dataManager.getSelectedUserId()
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        if (!isViewAttached)
                            return@subscribe
                        mvpView.hideLoading()
                        // Only the response's data field reaches the view, so a response with null
                        // data hides loading and shows nothing.
                        it.data?.let { data ->
                            mvpView.showBatchDetail(data)
                        }
                    },
                    {
                        if (!isViewAttached)
                            return@subscribe
                        mvpView.hideLoading()
                        val retrofitException = it as? RetrofitException
                        val bundle = Bundle()
                        bundle.putString("PARAM_BATCH_CODE", batchCode)
                        handleError(
                            retrofitException,
                            bundle,
                            "API_BATCH_DETAIL"
                        )
                    }
                )
        )
    }

    /**
     * The video id comes before the batch code here and in the data manager call, and onRetry must
     * keep that order.
     */
    override fun loadResourceStatus(youtubeVideoId: String, batchCode: String) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getResourceStatus(
                dataManager.getAccessToken(),
                youtubeVideoId,
                batchCode
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        if (!isViewAttached)
                            return@subscribe
                        mvpView.hideLoading()
                        it?.let {
                            // The response is stamped with the requested video id before display,
                            // so the view gets the id together with its status.
                            it.youtubeKey = youtubeVideoId
                            mvpView.showResourceStatus(it)
                        }
                    },
                    {
                        if (!isViewAttached)
                            return@subscribe
                        mvpView.hideLoading()
                        val retrofitException = it as? RetrofitException
                        val bundle = Bundle()
                        bundle.putString("PARAM_BATCH_CODE", batchCode)
                        // Both keys are stored because onRetry reissues this call only when both
                        // are present.
                        bundle.putString("PARAM_YOUTUBE_KEY", youtubeVideoId)
                        handleError(
                            retrofitException,
                            bundle,
                            "API_RESOURCE_STATUS"
                        )
                    }
                )
        )
    }

    /**
     * The tags are distinct, so at most one branch runs. An unknown tag or a null bundle does
     * nothing.
     */
    override fun onRetry(bundle: Bundle?, apiTag: String?) {
        if ("API_TAB_SETTINGS" == apiTag) {
            val key = bundle?.getString("PARAM_BATCH_CODE")
            key?.let { loadBatchTabSettings(it)
            }
        }

        if ("API_BATCH_DETAIL" == apiTag) {
            bundle?.let {
                // A key that is present can still map to null, and key?.let then skips the retry.
                if (it.containsKey("PARAM_BATCH_CODE")) {
                    val key = bundle.getString("PARAM_BATCH_CODE")
                    key?.let { loadBatchDetail(it) }
                }
            }
        }

        if ("API_RESOURCE_STATUS" == apiTag) {
            bundle?.let {
                var batchCode: String? = null
                var videoKey: String? = null
                // If either key is missing, both values stay null and no retry happens.
                if (it.containsKey("PARAM_BATCH_CODE") && it.containsKey("PARAM_YOUTUBE_KEY")) {
                    batchCode = bundle.getString("PARAM_BATCH_CODE")
                    videoKey = bundle.getString("PARAM_YOUTUBE_KEY")
                }
                if (batchCode != null && videoKey != null) {
                    // The arguments are passed in the order video key, then batch code, to match
                    // the signature of loadResourceStatus.
                    loadResourceStatus(videoKey, batchCode)
                }
            }
        }
    }
}
