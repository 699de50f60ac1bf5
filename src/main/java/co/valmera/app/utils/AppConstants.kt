package co.valmera.app.utils

object AppConstants {

    enum class AttendanceStatus(val value: Int) {
        NO(0),
        YES(1)
    }

    enum class ConversationType(val value: Int) {
        GROUP(2),
        BROADCAST(3)
    }

    enum class LoginMode(val type: Int) {
        MODE_LOGGED_OUT(0)
    }
}
