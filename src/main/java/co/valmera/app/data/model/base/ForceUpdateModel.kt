package co.valmera.app.data.model.base

/**
 * The backend's answer to the force-update check: the version this app must update to, if any.
 */
class ForceUpdateModel {
    /**
     * Null when no update is required.
     */
    var forceUpdate: ForceUpdate? = null

    class ForceUpdate {
        var versionName: String? = null
    }
}
