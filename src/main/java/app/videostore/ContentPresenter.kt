/*
 * Loads paged folder content and records purchases, progress events and content views for a
 * content screen, and queues offline downloads. Each network call passes the access token to the
 * data manager, runs on the io scheduler, is observed on the ui scheduler and joins the shared
 * composite disposable. Result handlers first check that the view is still attached. Failed
 * purchase, progress and content calls pack their arguments into a Bundle with a tag for
 * handleError, and onRetry reads that Bundle back by tag to repeat the call, so the keys written
 * and read must match. fetchContent updates the paging state in pageOffset, hasMore and isLoading.
 */
package app.videostore

import android.os.Build
import android.os.Bundle
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.AppConstants
import data.DataManager
import javax.inject.Inject
import offline.ContentItem
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonObject
import schedulers.SchedulerProvider
import app.utils.DurationUtils

/**
 * presenter responsible for fetching video content
 */
class ContentPresenter<V : VideoContentView> @Inject constructor(
  dataManager: DataManager,
  schedulerProvider: SchedulerProvider,
  compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VideoContentPresenter<V> {

  // used in call to api
  private var searchQuery: String? = null
  /**
   * Used both as the page size requested from the server and as the test for whether another page
   * exists.
   */
  private val pageSize = 20
  /**
   * Offset of the next page to request; it advances only after a full page succeeds, and
   * resetPaging sets it back to 0.
   */
  private var pageOffset: Int = 0
  /**
   * True from the start of fetchContent until its result or error arrives, and exposed through
   * isLoading().
   */
  private var isLoading: Boolean = false
  /**
   * Becomes false once a page comes back shorter than pageSize.
   */
  private var hasMore = true

  /**
   * Bundle keys and retry tags shared by the error handlers and onRetry, where the tag selects the
   * branch.
   */
  companion object {
    const val PARAM_ORDER_ID = "PARAM_ORDER_ID"
    const val PARAM_TRANSACTION_ID = "PARAM_TRANSACTION_ID"
    const val PARAM_AMOUNT = "PARAM_AMOUNT"
    const val PARAM_SET_DEF = "PARAM_SET_DEF"
    const val PARAM_SELECTED_STATE_NAME = "PARAM_SELECTED_STATE_NAME"
    const val PARAM_SELECTED_STATE_KEY = "PARAM_SELECTED_STATE_KEY"
    const val PARAM_CONTENT_TYPE = "PARAM_CONTENT_TYPE"
    const val PARAM_CONTENT_ID = "PARAM_CONTENT_ID"
    const val API_POST_COURSE_EVENT = "API_POST_COURSE_EVENT"
    const val API_GET_CONTENT = "API_GET_CONTENT"
    const val API_PURCHASE_COURSE = "API_PURCHASE_COURSE"
  }

  override fun getSearchQuery(): String? {
    return searchQuery
  }

  override fun setSearchQuery(query: String?) {
    searchQuery = query
  }

  /**
   * Posts a completed payment. On success it hides loading, stores the selected state under key
   * only when isDefault is true, and then hides progress. On failure every argument goes into a
   * Bundle tagged API_PURCHASE_COURSE, so onRetry can repeat the call with the same values.
   */
  fun purchaseCourse(
    orderId: String,
    razorpayTransactionId: String,
    amount: Long,
    isDefault: Boolean,
    selectedState: String,
    key: String?
  ) {
    mvpView.showLoading()
    compositeDisposable.add(
      dataManager.postCoursePurchase(
        dataManager.getAccessToken(),
        buildPurchaseParams(
          orderId,
          razorpayTransactionId,
          amount,
          selectedState
        )
      )
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .subscribe({ response ->
          if (isViewAttached.not()) {
            return@subscribe
          }
          mvpView.hideLoading()
          // key may be null and is passed through unchanged.
          if (isDefault) {
            dataManager.saveSelectedState(
              key,
              selectedState
            )
          }
          mvpView.hideProgress()
        }, { throwable ->
          if (isViewAttached.not()) {
            return@subscribe
          }
          mvpView.hideLoading()
          // These keys must match the reads in the API_PURCHASE_COURSE branch of onRetry.
          val extra = Bundle().apply {
            putString(
              PARAM_ORDER_ID,
              orderId
            )
            putString(
              PARAM_TRANSACTION_ID,
              razorpayTransactionId
            )
            putLong(
              PARAM_AMOUNT,
              amount
            )
            putBoolean(
              PARAM_SET_DEF,
              isDefault
            )
            putString(
              PARAM_SELECTED_STATE_NAME,
              selectedState
            )
            putString(
              PARAM_SELECTED_STATE_KEY,
              key
            )
          }
          // The safe cast turns any throwable that is not a RetrofitException into null before it
          // reaches handleError.
          handleError(
            throwable as? RetrofitException,
            extra,
            API_PURCHASE_COURSE
          )
        })
    )
  }

  /**
   * Request body for the purchase. isCouponApplied is always sent as 0, and state may be null.
   */
  private fun buildPurchaseParams(
    orderId: String,
    paymentTransactionId: String,
    totalAmount: Long,
    state: String?
  ) = JsonObject().apply {
    addProperty(
      "orderId",
      orderId
    )
    addProperty(
      "paymentTransactionId",
      paymentTransactionId
    )
    addProperty(
      "totalAmount",
      totalAmount
    )
    addProperty(
      "state",
      state
    )
    addProperty(
      "isCouponApplied",
      0
    )
  }

  /**
   * Body of a course event. The courseId goes to postCourseEvent as a separate argument and is not
   * part of this JSON.
   */
  private fun buildCourseEventParams(folderId: Int, contentId: Int, contentType: Int) =
    JsonObject().apply {
      addProperty(
        "folderId",
        folderId
      )
      addProperty(
        "contentId",
        contentId
      )
      addProperty(
        "contentType",
        contentType
      )
    }

  /**
   * Records progress on one piece of content. Success needs no action beyond the attached check,
   * and a failure stores the four ids for the API_POST_COURSE_EVENT branch of onRetry.
   */
  override fun updateProgress(courseId: Int, contentId: Int, contentType: Int, folderId: Int) {
    compositeDisposable.add(
      dataManager.postCourseEvent(
        dataManager.getAccessToken(),
        courseId,
        buildCourseEventParams(
          folderId,
          contentId,
          contentType
        )
      )
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .subscribe({ response ->
          if (isViewAttached.not()) {
            return@subscribe
          }
        }, { throwable ->
          if (isViewAttached.not()) {
            return@subscribe
          }
          val extra = Bundle().apply {
            // "PARAM_COURSE_ID" and "PARAM_FOLDER_ID" are literal strings, not companion
            // constants, and onRetry reads the same literals.
            putInt(
              "PARAM_COURSE_ID",
              courseId
            )
            putInt(
              "PARAM_FOLDER_ID",
              folderId
            )
            putInt(
              PARAM_CONTENT_ID,
              contentId
            )
            putInt(
              PARAM_CONTENT_TYPE,
              contentType
            )
          }
          handleError(
            throwable as? RetrofitException,
            extra,
            API_POST_COURSE_EVENT
          )
        })
    )
  }

  /**
   * Logs a view of content and sends the device model as deviceName. Both handlers are empty, so a
   * failure is dropped and never reaches handleError or onRetry.
   */
  override fun logContentView(courseId: Int, contentId: Int, contentType: Int) {
    compositeDisposable.add(
      dataManager.postContentView(
        dataManager.getAccessToken(),
        JsonObject().apply {
          addProperty(
            "courseId",
            courseId
          )
          addProperty(
            "contentId",
            contentId
          )
          addProperty(
            "deviceName",
            Build.MODEL
          )
          addProperty(
            "contentType",
            contentType
          )
        })
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .subscribe({ response ->
        }, { throwable ->
        })
    )
  }

  /**
   * Requests one page at the current pageOffset with the current searchQuery. A folderId of -1 is
   * sent as null, and isFreeContent is sent only when it equals 1, otherwise null. Example:
   * fetchContent(-1, 5, 0) asks for course 5 with no folder and no free-content filter.
   */
  override fun fetchContent(folderId: Int, courseId: Int?, isFreeContent: Int?) {
    isLoading = true
    mvpView.showLoading()
    compositeDisposable.add(
      dataManager.getBatchContent(
        dataManager.getAccessToken(),
        if (folderId == -1) null else folderId,
        pageSize,
        pageOffset,
        searchQuery,
        courseId,
        if (isFreeContent == 1) isFreeContent else null
      )
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .subscribe({ response ->
          if (isViewAttached.not()) {
            return@subscribe
          }
          isLoading = false
          mvpView.hideLoading()
          response.apply {
            // Requires both the batch model and its content list to be present; a null throws
            // NullPointerException inside this handler.
            val contentList = response.batchContentModel!!.contentList!!
            // With pageSize 20, a page of 20 items at offset 0 sets hasMore true and moves the
            // offset to 20, while a page of 7 sets hasMore false and leaves the offset at 0.
            hasMore = contentList.size >= pageSize
            if (hasMore) {
              pageOffset += pageSize
            }
            mvpView.showContent(batchContentModel)
          }
        }, { throwable ->
          if (isViewAttached.not()) {
            return@subscribe
          }
          isLoading = false
          mvpView.hideLoading()
          val retrofitException = throwable as? RetrofitException
          // 406: the server sends a message to show instead of a retry
          if (retrofitException != null && retrofitException.statusCode == 406) {
            mvpView.showError(retrofitException.errorMessage.orEmpty())
          } else {
            // The raw folderId, even -1, is stored, because fetchContent maps it again on retry.
            // courseId and isFreeContent are stored only when non-null, so onRetry can restore
            // null through containsKey.
            val extra = Bundle().apply {
              putInt(
                "PARAM_FOLDER_ID",
                folderId
              )
              courseId?.let {
                putInt(
                  "PARAM_COURSE_ID",
                  it
                )
              }
              isFreeContent?.let {
                putInt(
                  "PARAM_IS_FREE_CONTENT",
                  it
                )
              }
            }
            handleError(
              retrofitException,
              extra,
              API_GET_CONTENT
            )
          }
        })
    )
  }

  /**
   * Only the offset is reset; hasMore and isLoading keep their current values.
   */
  override fun resetPaging() {
    pageOffset = 0
  }

  override fun deleteDownload(id: String) {
    dataManager.removeDownload(id)
  }

  override fun hasMore(): Boolean = hasMore
  override fun isLoading(): Boolean = isLoading

  /**
   * Converts the content into a ContentItem and hands it to the data manager's download store.
   */
  override fun downloadContentOffline(
    contentBaseModel: ContentBaseModel,
    position: Int,
    filePath: String?,
  ) {
    dataManager.addDownload(
      buildDownloadRequest(
        contentBaseModel,
        position,
        filePath
      )
    )
  }

  override fun getDownloadStatus(id: String) = dataManager.getDownloadState(id)


  /**
   * Maps content to a ContentItem. The duration is parsed from it.duration, and any exception
   * falls back to durationInMiliSecond. A missing status or videoCountAvailable becomes -1, and
   * the content type is always VIDEO.
   */
  private fun buildDownloadRequest(
    it: ContentBaseModel,
    position: Int,
    filePath: String?
  ): ContentItem {
    var mDuration: Long
    try {
      mDuration = DurationUtils.parseDuration(it.duration)
    } catch (e: Exception) {
      mDuration = it.durationInMiliSecond
    }

    val downloadItem = ContentItem(
      it.id.toString(),
      it.name,
      it.description,
      it.status ?: -1,
      AppConstants.ContentType.VIDEO.value.toString(),
      it.url,
      position,
      it.vidKey,
      mDuration,
      it.courseName,
      it.expiryDate,
      0,
      0L,
      it.originalCourseId
    ).apply {
      setHost(it.host)
      setLastSeek(it.lastSeek)
      setVideoCountAvailable(it.videoCountAvailable ?: -1)
      setVideoDurationAvailable(it.videoDurationAvailable)
      setVideoMaxDuration(it.videoMaxDuration)
      setVideoMaxCount(it.videoMaxCount)
      // 1 unless the limit is -1
      setHasVideoCountLimit(if (it.videoMaxCount != -1) 1 else 0)
      // Same rule for the duration cap, compared against -1L.
      setHasVideoDurationLimit(if (it.videoMaxDuration != -1L) 1 else 0)
      setSecuredDownloads(it.securedDownloads)
    }
    // for pdf download
    downloadItem.setAttachmentStatus(-1)
    downloadItem.setAttachmentDownloadId(-1L)
    downloadItem.setAttachmentName("-1")
    downloadItem.setAttachmentUrl("-1")
    downloadItem.setAttachmentDescription("-1")
    downloadItem.setAttachmentKey("-1")
    filePath?.let { path ->
      downloadItem.setAttachmentPath(path)
      downloadItem.setAttachmentType(AppConstants.ContentType.DOCUMENT.value.toString())
      downloadItem.setAllowOutsideAppPdfDownload(it.isAllowOutSideAppPdfDownload)
    }
    return downloadItem
  }

  /**
   * Repeats a failed call, chosen by tag, from the Bundle saved by its error handler, and an
   * unknown tag does nothing. The purchase and course-event branches are skipped when extra is
   * null, while the content branch requires it to be non-null. Missing strings read as "", and
   * missing numbers or flags read as Bundle's defaults of 0 or false.
   */
  override fun onRetry(extra: Bundle?, tag: String?) {
    when (tag) {
      API_PURCHASE_COURSE -> {
        extra?.apply {
          val orderId = getString(
            PARAM_ORDER_ID,
            ""
          )
          val transactionId = getString(
            PARAM_TRANSACTION_ID,
            ""
          )
          val amount = getLong(PARAM_AMOUNT)
          val isDefault = getBoolean(PARAM_SET_DEF)
          val name = getString(
            PARAM_SELECTED_STATE_NAME,
            ""
          )
          purchaseCourse(
            orderId,
            transactionId,
            amount,
            isDefault,
            name,
            getString(PARAM_SELECTED_STATE_KEY)
          )
        }
      }
      API_POST_COURSE_EVENT -> {
        extra?.apply {
          updateProgress(
            getInt("PARAM_COURSE_ID"),
            getInt(PARAM_CONTENT_ID),
            getInt(PARAM_CONTENT_TYPE),
            getInt("PARAM_FOLDER_ID")
          )
        }
      }
      API_GET_CONTENT -> {
        val bundle = extra!!
        // The retry uses the current pageOffset and searchQuery fields, not values from the
        // Bundle. Because the offset advances only on success, the same page is requested again.
        fetchContent(
          bundle.getInt("PARAM_FOLDER_ID"),
          if (bundle.containsKey("PARAM_COURSE_ID")) bundle.getInt("PARAM_COURSE_ID") else null,
          if (bundle.containsKey("PARAM_IS_FREE_CONTENT")) bundle.getInt(
            "PARAM_IS_FREE_CONTENT"
          ) else null
        )
      }
    }
  }
}
