/*
 * Contract a content screen uses to drive its presenter: paged loading with search, progress and
 * view logging, and control of offline downloads.
 */
package app.videostore

import co.valmera.app.data.model.videostore.content.ContentBaseModel
import mvp.MvpPresenter
import mvp.MvpView

interface VideoContentPresenter<V : MvpView> : MvpPresenter<V> {
  fun fetchContent(folderId: Int, courseId: Int?, isFreeContent: Int?)
  fun setSearchQuery(query: String?)
  fun resetPaging()

  fun deleteDownload(id: String)

  fun updateProgress(courseId: Int, contentId: Int, contentType: Int, folderId: Int)
  fun logContentView(courseId: Int, contentId: Int, contentType: Int)
  fun hasMore(): Boolean
  fun isLoading(): Boolean
  /**
   * A null path queues the item without an attachment file.
   */
  fun downloadContentOffline(contentBaseModel: ContentBaseModel, position: Int, path: String? = null)
  fun getDownloadStatus(id: String): Int
  fun getSearchQuery(): String?
}
