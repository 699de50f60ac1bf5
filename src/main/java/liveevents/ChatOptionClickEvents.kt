package liveevents

/**
 * What a tutor picks on a chat message: pin it, or a chat option (block or unblock its sender).
 */
sealed class ChatOptionClickEvents {
    /**
     * Carries only the text of the message to pin, not its sender.
     */
    class PinnedMessage(val message: String) : ChatOptionClickEvents()
    class OptionSelected(val first: String, val second: String) : ChatOptionClickEvents()
}
