package co.valmera.app.data.model.freeresources

import java.io.Serializable

/**
 * A free test, or a folder of them, as the backend lists it; epoch times and attempts are unset
 * when null (attempts -1: unlimited).
 */
class TestFolderListItem : Serializable {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    var typeOfTest: Int? = null
    var testCategory: String? = null
    var epochStartTime: Long? = null
    var epochEndTime: Long? = null
    var testURL: String? = null
    var noOfAttempts: Int? = null
    var sharedTestid: String? = null
    /**
     * Link is Serializable too. A field that is not would make serializing the item throw.
     */
    var testPreview: Link? = null
    var testStats: Link? = null
    var whatsappShare: Link? = null

    /** Where a deeplink opens. */
    class Link : Serializable {
        var deeplink: String? = null
    }
}
