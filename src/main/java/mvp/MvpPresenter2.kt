package mvp

/**
 * A presenter of a screen that shows or sends files: their names and kinds, and what the screen
 * shows of them; a presenter without remarks, thumbnails or links keeps the defaults.
 */
interface MvpPresenter2<V> : MvpPresenter<V> {

    fun getFileName(attachment: String): String

    fun getFileExtension(attachment: String): String

    /**
     * Null means the screen shows no remarks.
     */
    fun getRemarks(): String? = null

    /**
     * By default the file's own URL doubles as its thumbnail.
     */
    fun getAttachmentThumbnail(fileUrl: String): String = fileUrl

    fun getDefaultUrl(): String? = null

    /**
     * Null means there is no download link.
     */
    fun getDownloadUrl(fileUrl: String): String? = null
}
