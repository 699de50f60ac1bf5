package co.valmera.app.utils

object AppConstants {

    enum class AttendanceStatus(val value: Int) {
        NO(0),
        YES(1)
    }

    enum class LoginMode(val type: Int) {
        MODE_LOGGED_OUT(0)
    }

    enum class UserType(val value: Int) {
        TUTOR(1),
        STUDENT(2)
    }

    enum class ContentType(val value: Int) {
        VIDEO(1),
        DOCUMENT(2)
    }

    enum class LiveClassType(val liveClassType: Int) {
        AGORA(1)
    }
}
