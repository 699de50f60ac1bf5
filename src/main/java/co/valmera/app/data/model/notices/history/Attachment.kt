package co.valmera.app.data.model.notices.history

/**
 * A file attached to an item (a homework, a notice), by its address.
 */
class Attachment(var url: String?, var fileName: String? = null, var id: Int? = null)
