package events

/** The tutor turned the live class's chat on. */
class ChatEnabledEvent

/** The tutor turned the live class's chat off. */
class ChatDisabledEvent
