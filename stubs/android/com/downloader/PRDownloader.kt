/*
 * Stand-in for the PRDownloader file-download library (no registry here serves it): the members
 * that the app calls. It downloads the URL to the file on a thread of its own and reports progress,
 * completion and failure on the main thread; a cancelled one reports nothing and leaves no file.
 */
package com.downloader

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

object PRDownloader {
    /** The downloads running, by id. */
    internal val running = ConcurrentHashMap<Int, DownloadRequest>()

    fun download(url: String, dirPath: String, fileName: String) = DownloadRequestBuilder(url, File(dirPath, fileName))

    /** Stops the download [downloadId]: its listener hears nothing more and its partial file is deleted. */
    fun cancel(downloadId: Int) {
        running.remove(downloadId)?.cancel()
    }
}

class DownloadRequestBuilder(private val url: String, private val file: File) {
    fun build() = DownloadRequest(url, file)
}

class Progress(val currentBytes: Long, val totalBytes: Long)

class Error(val serverErrorMessage: String?)

fun interface OnProgressListener {
    fun onProgress(progress: Progress)
}

interface OnDownloadListener {
    fun onDownloadComplete()

    fun onError(error: Error?)
}

class DownloadRequest(private val url: String, private val file: File) {
    private var progressListener: OnProgressListener? = null
    private val main = Handler(Looper.getMainLooper())
    /**
     * The id hashes only the target file, where PRDownloader hashes URL, folder and name; a second
     * download to one file replaces the first.
     */
    private val id = file.hashCode()
    @Volatile private var cancelled = false
    @Volatile private var connection: HttpURLConnection? = null

    fun setOnProgressListener(listener: OnProgressListener) = apply { progressListener = listener }

    internal fun cancel() {
        cancelled = true
        connection?.disconnect()
    }

    /** Runs [report] on the main thread, unless the download was cancelled (then it deletes the file). */
    private fun post(done: Boolean, report: () -> Unit) = main.post {
        if (cancelled) file.delete()
        else {
            // Removing only this request keeps a newer one under the same id.
            if (done) PRDownloader.running.remove(id, this)
            report()
        }
    }

    fun start(listener: OnDownloadListener): Int {
        PRDownloader.running[id] = this
        Thread({
            try {
                val connection = (URL(url).openConnection() as HttpURLConnection).also { this@DownloadRequest.connection = it }
                if (connection.responseCode !in 200..299) {
                    val message = connection.errorStream?.reader()?.readText()
                    post(true) { listener.onError(Error(message)) }
                    return@Thread
                }
                val total = connection.contentLengthLong
                var done = 0L
                file.parentFile?.mkdirs()
                connection.inputStream.use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (!cancelled) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            val progress = Progress(done, total)
                            post(false) { progressListener?.onProgress(progress) }
                        }
                    }
                }
                if (cancelled) file.delete() else post(true) { listener.onDownloadComplete() }
            } catch (e: Exception) {
                if (cancelled) file.delete() else post(true) { listener.onError(Error(e.message)) }
            }
        }, "PRDownloader-$id").start()
        return id
    }
}
