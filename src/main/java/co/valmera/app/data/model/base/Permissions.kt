package co.valmera.app.data.model.base

/**
 * A permission the app asks for: the name of its icon, its title and why it is needed.
 */
class Permissions(var permissionImage: String? = null, var permissionTitle: String? = null, var permissionText: String? = null)
