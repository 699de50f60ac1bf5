/*
 * fetchTopics shows the loader and requests topics with the stored access token. On the UI
 * scheduler it hides the loader and hands topics and subjects to the view; either may be null. On
 * failure it stores the subject in a bundle, so onRetry can repeat the same request.
 */
package topics

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import data.DataManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import javax.inject.Inject

/**
 * The topics that a new test can cover, all of them or those of one subject, with the subjects to
 * choose from.
 */
class TopicsPresenter<V : TopicsView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /** A null subject gives the topics of every subject. */
    fun fetchTopics(subjectId: Int?) {
        mvpView.showLoading()
        compositeDisposable.add(dataManager.getTopics(dataManager.getAccessToken(), subjectId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ topicsModel ->
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.updateTopics(topicsModel.data?.topics, topicsModel.data?.subjects)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                val bundle = Bundle()
                // A Bundle int cannot hold null, so a null subject is stored as -1; subject 12 is
                // stored as 12.
                bundle.putInt(PARAM_SUBJECT_ID, subjectId ?: -1)
                handleError(it as? RetrofitException, bundle, API_TOPICS)
            }))
    }

    override fun onRetry(bundle: Bundle?, feature: String?) {
        // -1 maps back to null, so retrying an all-subjects request asks for all subjects again.
        if (feature == API_TOPICS) fetchTopics(bundle?.getInt(PARAM_SUBJECT_ID)?.takeIf { it != -1 })
    }

    companion object {
        private const val API_TOPICS = "API_TOPICS"
        private const val PARAM_SUBJECT_ID = "PARAM_SUBJECT_ID"
    }
}
