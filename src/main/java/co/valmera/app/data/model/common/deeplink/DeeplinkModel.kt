package co.valmera.app.data.model.common.deeplink

/** Where a link in the app leads; paramOne is its parameter (for the category sheets, a category id). */
class DeeplinkModel {
    var paramOne: String? = null
}
