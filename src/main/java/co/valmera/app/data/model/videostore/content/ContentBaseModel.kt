package co.valmera.app.data.model.videostore.content

/**
 * One item of a course folder as the backend lists it: a video, a document, a test or a folder.
 */
class ContentBaseModel {
    var id: Int = 0
    var name: String? = null
    var description: String? = null
    var contentType: Int = 0
    var status: Int? = null
    var url: String? = null
    var vidKey: String? = null
    var duration: String? = null
    var durationInMiliSecond: Long = 0
    var courseName: String? = null
    var expiryDate: String? = null
    var originalCourseId: Int = 0
    var host: String? = null
    var lastSeek: Long = 0
    var videoCountAvailable: Int? = null
    var videoDurationAvailable: Long = 0
    /**
     * These default to -1 rather than 0, so a limit the server leaves out differs from a limit of
     * zero.
     */
    var videoMaxDuration: Long = -1
    var videoMaxCount: Int = -1
    var securedDownloads: Int = 0
    var isAllowOutSideAppPdfDownload: Int = 0
    var testId: Int = 0
}
