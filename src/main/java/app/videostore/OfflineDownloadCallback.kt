/*
 * Reacts to the end of a document download for one content item. On failure it shows a toast and
 * opens the PDF viewer with the attachment's remote url. On success it marks the model with status
 * 3 and queues it through the fragment's presenter as an offline item carrying the local file
 * path. It then opens the file either in the app's viewer or through FileUtils, as the model's
 * flag decides.
 */
package app.videostore

import android.content.Context
import android.content.Intent
import android.widget.Toast
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import co.valmera.app.ui.common.videostore.batchdetail.content.ContentFragment
import co.valmera.app.utils.FileUtils
import co.lynde.xzgat.R
import download.DownloadListener
import java.io.File
import e9.ValidationUtils

class OfflineDownloadCallback(
  private val context: Context,
  private val model: ContentBaseModel,
  private val fragment: ContentFragment,
  private val document: Attachment
) : DownloadListener {

  override fun onDownloadFailed(errorMessage: String) {
    Toast.makeText(context, context.getString(R.string.downloading_failed_try_again), Toast.LENGTH_SHORT).show()
    context.startActivity(
      Intent(
        context,
        PdfViewerActivity::class.java
      ).apply {
        putExtra(
          "PARAM_DOC_URL",
          document.url
        )
      })
  }

  override fun onDownloadSucceeded(downloadFilePath: String) {
    Toast.makeText(context, context.getString(R.string.file_successfully_downloaded_msg), Toast.LENGTH_SHORT).show()
    // Set before downloadContentOffline, so the stored ContentItem takes status 3 from the model.
    model.status = 3
    // The fragment's folder id fills the position argument.
    fragment.presenter.downloadContentOffline(model, fragment.getFolderId(), downloadFilePath)
    // Unless the flag allows outside apps, the app's own PDF viewer opens the local file; otherwise
    // the file goes to an outside app.
    if (!ValidationUtils.checkFlag(model.isAllowOutSideAppPdfDownload)) {
      context.startActivity(
        Intent(
          context,
          PdfViewerActivity::class.java
        ).apply {
          putExtra(
            "PARAM_DOC_NAME",
            model.name
          )
          putExtra(
            "PARAM_DOC_DESCRIPTION",
            model.description
          )
          putExtra(
            "PARAM_DOC_FILE",
            downloadFilePath
          )
        })
    } else {
      FileUtils.openFile(
        context,
        File(downloadFilePath)
      )
    }
  }
}
