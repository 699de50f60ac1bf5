package co.valmera.app.utils

/**
 * The outcome of the force-update check: whether it answered, and the update it asks for, if any.
 */
class ForceUpdateEvent<T>(val success: Boolean, val data: T?)
