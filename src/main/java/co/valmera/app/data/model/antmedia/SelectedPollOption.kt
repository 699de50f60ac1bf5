package co.valmera.app.data.model.antmedia

/**
 * A student's answer to a poll: the chosen position (-1 for none) and, for a quiz, whether it was
 * right (AttendanceStatus YES, NO or INVALID).
 */
data class SelectedPollOption(val selection: Int?, val pollId: String, val isCorrect: Int?)
