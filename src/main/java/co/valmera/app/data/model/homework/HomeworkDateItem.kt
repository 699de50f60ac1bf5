package co.valmera.app.data.model.homework

/** A homework in the list, or (isOnlyHeader) the header of a month's section. */
class HomeworkDateItem {
    var id: Int = 0
    var title: String? = null
    var category: String? = null
    /** GMT, yyyy-MM-dd'T'HH:mm:ss.SSS'Z' */
    var createdAt: String? = null
    /**
     * It reads false unless set, so parsed items are homework rows.
     */
    var isOnlyHeader: Boolean = false
}
