package co.valmera.app.data.model.freeresources

/**
 * The backend's answer to a list of free tests or folders.
 */
class TestFolderListResponse {
    /**
     * It reads null when the answer has none.
     */
    var responseData: ResponseData? = null
}
