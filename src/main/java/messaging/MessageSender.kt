package messaging

import co.valmera.app.data.model.antmedia.Messages
import livesession.LiveSessionManager

/**
 * Sends a chat message of the live class to its room; a private one reaches only the tutors.
 */
object MessageSender {

    fun send(message: Messages, isPrivate: Boolean, isTutor: Boolean) {
        // A tutor's message always goes public, even when isPrivate is set.
        LiveSessionManager.instance.send(message.text, isPrivate && !isTutor)
    }
}
