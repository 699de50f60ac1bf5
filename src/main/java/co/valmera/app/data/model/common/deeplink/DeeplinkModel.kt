package co.valmera.app.data.model.common.deeplink

/**
 * A deeplink: the screen it names and up to two parameters for it.
 */
class DeeplinkModel {
    var screen: String? = null
    var paramOne: String? = null
    var paramTwo: String? = null
}
