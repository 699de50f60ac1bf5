package app.utils

/**
 * Durations as the backend writes them.
 */
object DurationUtils {

    /** "HH:MM:SS", "MM:SS" or "SS" in milliseconds; throws when the text is none of these. */
    fun parseDuration(duration: String?): Long =
        duration!!.split(':').map { it.trim().toLong() }.also { require(it.size <= 3) }
            .fold(0L) { total, part -> total * 60 + part } * 1000
}
