package co.valmera.app.data.model.antmedia

/**
 * A person in a live class; connectionID is their user id in the room.
 */
data class RoomParticipants(
    val connectionID: String,
    val name: String,
    val isTutor: Boolean,
    val studentMetaData: StudentMetaData? = null,
) {
    /** A student's hand-raise state, a HandRaiseState name. */
    data class StudentMetaData(val handraiseStatus: String)
}
