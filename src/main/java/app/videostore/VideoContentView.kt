/*
 * View side of ContentPresenter: receives each loaded page, progress hiding and server error
 * messages.
 */
package app.videostore

import co.valmera.app.data.model.videostore.content.GetBatchContentModel
import mvp.MvpView

interface VideoContentView : MvpView {
  fun showContent(apiResponse: GetBatchContentModel.BatchContentModel)
  fun hideProgress()
  fun showError(message: String)
}
