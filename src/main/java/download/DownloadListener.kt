package download

/**
 * Told how a file download ended: the reason it failed, or the path of the downloaded file.
 */
interface DownloadListener {
    /**
     * Called on failure with a message saying why, in place of a path.
     */
    fun onDownloadFailed(errorMessage: String)

    /**
     * Called on success instead of onDownloadFailed, with where the file now is.
     */
    fun onDownloadSucceeded(downloadFilePath: String)
}
