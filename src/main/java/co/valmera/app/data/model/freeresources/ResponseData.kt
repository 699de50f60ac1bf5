package co.valmera.app.data.model.freeresources

/**
 * One page of free tests and folders, with the count of all of them.
 */
class ResponseData {
    var testFolderList: ArrayList<TestFolderListItem>? = null
    /**
     * total counts every item, not just this page. It reads 0 when absent.
     */
    var total: Int = 0
}
