package co.valmera.app.utils

/**
 * How a batch's classes are held.
 */
object ContentMode {

    enum class ContentModeValue(val value: Int) {
        OFFLINE(1)
    }
}
