package co.valmera.app.data.model.common.deeplink

/** Where a link in the app leads: its screen and parameters (for the category sheets, paramOne is a category id). */
class DeeplinkModel {
    var screen: String? = null
    /**
     * The params are strings, and what they hold depends on the screen.
     */
    var paramOne: String? = null
    var paramTwo: String? = null
}
