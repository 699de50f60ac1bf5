package co.valmera.app.data.model.freeresources

import co.valmera.app.data.model.base.NameId

/**
 * The user's tags (the folders of study material).
 */
class TagListModel {
    /**
     * There are two nullable levels, and either may be null.
     */
    var tagsList: TagList? = null

    class TagList {
        var list: ArrayList<NameId>? = null
    }
}
