package co.valmera.app.data.model.notices.history

/** A file attached to a homework or a notice. */
class Attachment(var url: String? = null, var fileName: String? = null, var id: Int? = null)
