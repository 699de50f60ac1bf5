package co.valmera.app.data.model.freeresources

/**
 * Where a shared test opens.
 */
class CmsUrlModel {
    /**
     * It reads null when the answer has no url.
     */
    var url: String? = null
}
