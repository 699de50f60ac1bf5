package mvp

/**
 * A presenter of a screen that shows files: their names, kinds and links.
 */
interface MvpPresenter2<V> : MvpPresenter<V> {

    fun getFileName(attachment: String): String

    fun getFileExtension(attachment: String): String

    fun getDefaultUrl(): String?

    fun getDownloadUrl(fileUrl: String): String?
}
