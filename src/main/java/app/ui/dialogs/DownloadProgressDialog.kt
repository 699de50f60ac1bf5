/*
 * Shows a dialog that downloads a URL into the file returned by FileUtils.getDownloadFile and
 * reports the result through DownloadListener. onCreate builds the view and then starts the
 * download, so the download begins as soon as the dialog is created. Progress callbacks update the
 * bar and the percentage text. Completion, error and the cancel button each dismiss the dialog and
 * call one matching listener method.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import app.binding.DialogDownloadProgressBinding
import co.valmera.app.utils.FileUtils
import co.valmera.app.utils.ImageUtils
import co.lynde.xzgat.R
import java.io.File
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress

/**
 * The constructor is private, so instances come only from create.
 */
class DownloadProgressDialog private constructor(context: Context, private val fileName: String, private val url: String, val listener: DownloadListener) :
    Dialog(context) {
    interface DownloadListener {
        fun onError(message: String?, code: Int)
        fun onCancel()
        fun onSuccess(file: File)
    }

    private lateinit var binding: DialogDownloadProgressBinding
    /** The running download's id, which cancel stops. */
    private var downloadId = 0
    companion object {
        fun create(context: Context, fileName: String, url: String, listener: DownloadListener): DownloadProgressDialog {
            return DownloadProgressDialog(context, fileName, url, listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogDownloadProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Back presses and outside taps cannot close the dialog, so only the cancel button or the
        // end of the download dismisses it.
        setCancelable(false)
        (binding.progressBar.progressDrawable as LayerDrawable).also {
            // Only the progress layer of the bar's LayerDrawable is tinted; the background layer
            // keeps its own color.
            ImageUtils.tint(it.findDrawableByLayerId(android.R.id.progress), ContextCompat.getColor(context, R.color.progress_front))
        }

        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.percentText.text = "0%"
        startDownload()
    }

    private fun onCancelClick(view: View) {
        // The download is stopped before the dialog closes and before the listener hears onCancel.
        PRDownloader.cancel(downloadId)
        dismiss()
        listener.onCancel()
    }

    private fun updateProgress(download: Progress) {
        // Integer math truncates the result, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25, shown
        // as "25%".
        val progress = (download.currentBytes * 100.toLong() / download.totalBytes).toInt()
        binding.progressBar.progress = progress
        binding.percentText.text = "$progress%"
    }

    private fun startDownload() {
        // If no target file is returned, nothing starts, downloadId stays 0 and the cancel button
        // is the only way out.
        FileUtils.getDownloadFile(context, fileName)?.also {
            downloadId = PRDownloader.download(url, it.parent, it.name)
                .build()
                .setOnProgressListener { updateProgress(it) }
                .start(object : OnDownloadListener {
                    override fun onError(downloadError: Error?) {
                        // The code passed is always -1, and the message is null when the error or
                        // its server message is null.
                        listener.onError(downloadError?.serverErrorMessage, -1)
                        dismiss()
                    }

                    override fun onDownloadComplete() {
                        // Here it is the target File from the enclosing also, not a progress
                        // value.
                        listener.onSuccess(it)
                        dismiss()
                    }
                })
        }
    }
}
