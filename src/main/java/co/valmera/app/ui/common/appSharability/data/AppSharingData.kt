package co.valmera.app.ui.common.appSharability.data

/** What the app is shared with: a message and the app's link. */
class AppSharingData {
    /**
     * Both stay null until set, so readers must handle a missing text or link.
     */
    var shareText: String? = null
    var shareLink: String? = null
}
