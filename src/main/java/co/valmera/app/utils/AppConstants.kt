package co.valmera.app.utils

object AppConstants {

    enum class AttendanceStatus(val value: Int) {
        NO(0),
        YES(1),
        INVALID(-1)
    }

    enum class PollType(val value: String) {
        POLL("poll")
    }

    enum class LoginMode(val type: Int) {
        MODE_LOGGED_OUT(0)
    }
}
