package co.valmera.app.utils

object AppConstants {

    enum class AttendanceStatus(val value: Int) {
        NO(0),
        YES(1)
    }

    enum class Permission(val value: String) {
        CAN_MANAGE_STUDENTS("canManageStudents")
    }

    enum class LoginMode(val type: Int) {
        MODE_LOGGED_OUT(0)
    }
}
