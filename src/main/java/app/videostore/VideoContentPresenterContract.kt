/*
 * Callbacks for download progress, lock and download flags, and empty or progress states on a
 * content list.
 */
package app.videostore

import co.valmera.app.data.model.videostore.content.ContentBaseModel

interface VideoContentPresenterContract {
  fun onDownloadQueued(position: Int, model: ContentBaseModel, downloadId: Long, path: String)
  fun hideProgress()
  fun showEmptyState()
  fun canDownload(): Boolean
  fun isOfflineEnabled(): Boolean
  fun getCachedDuration(): Long?
  fun onDownloadStarted()
  fun isDownloadInProgress(): Boolean
  fun onDownloadUpdate(position: Int, id: Long, status: Int, reason: String)
  fun setLocked(id: String?, locked: Boolean)
  fun setDownloadable(id: String?, downloadable: Boolean)
}
