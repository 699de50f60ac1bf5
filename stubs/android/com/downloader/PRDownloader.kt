/*
 * Stand-in for the PRDownloader file-download library (no registry here serves it): the members
 * that the app calls. It downloads the URL to the file on a thread of its own and reports progress,
 * completion and failure on the main thread.
 */
package com.downloader

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

object PRDownloader {
    fun download(url: String, dirPath: String, fileName: String) = DownloadRequestBuilder(url, File(dirPath, fileName))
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

    fun setOnProgressListener(listener: OnProgressListener) = apply { progressListener = listener }

    fun start(listener: OnDownloadListener): Int {
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                if (connection.responseCode !in 200..299) {
                    val message = connection.errorStream?.reader()?.readText()
                    main.post { listener.onError(Error(message)) }
                    return@Thread
                }
                val total = connection.contentLengthLong
                var done = 0L
                file.parentFile?.mkdirs()
                connection.inputStream.use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            val progress = Progress(done, total)
                            main.post { progressListener?.onProgress(progress) }
                        }
                    }
                }
                main.post { listener.onDownloadComplete() }
            } catch (e: Exception) {
                main.post { listener.onError(Error(e.message)) }
            }
        }.start()
        return file.hashCode()
    }
}
