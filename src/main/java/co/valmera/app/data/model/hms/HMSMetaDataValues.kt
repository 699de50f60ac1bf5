package co.valmera.app.data.model.hms

/**
 * The live class's shared settings that the tutor sets: the pinned message (m, with its time t),
 * private chat (pc), blocked user ids, chat on or off, and hand raise (hr).
 */
data class HMSMetaDataValues(
    var pin: Pin? = null,
    var pc: Boolean = false,
    var blocked: ArrayList<String>? = null,
    var chat: Boolean? = null,
    var hr: Boolean = false,
) {
    /**
     * Pin is a data class, so two pins with the same message and time compare equal.
     */
    data class Pin(val m: String, val t: String)
}
