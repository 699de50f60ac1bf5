/*
 * Presenter contract for the batch detail screen: it loads tab settings, batch detail and resource
 * status, and reports the resources feature flag.
 */
package app.batch.detail

import mvp.MvpPresenter

interface BatchDetailPresenter <V : BatchDetailView> : MvpPresenter<V>{

    fun loadBatchTabSettings(batchCode: String)

    fun isResourcesFeatureEnabled(): Boolean

    fun loadBatchDetail(batchCode: String)

    fun loadResourceStatus(youtubeVideoId: String, batchCode: String)
}
