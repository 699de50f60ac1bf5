package mvp

/**
 * A presenter of a screen that sends attachments: what the screen shows of them.
 */
interface MvpPresenter2<V> : MvpPresenter<V> {

    fun getRemarks(): String?

    fun getAttachmentThumbnail(fileUrl: String): String

    fun getFileExtension(attachment: String): String

    fun getFileName(attachment: String): String
}
