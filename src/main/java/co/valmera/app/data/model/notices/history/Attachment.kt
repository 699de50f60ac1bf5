package co.valmera.app.data.model.notices.history

/**
 * A file attached to an item, by its address.
 */
class Attachment(var url: String?)
